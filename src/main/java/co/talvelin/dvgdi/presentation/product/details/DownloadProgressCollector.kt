/*
 * Handles each list of downloads from a flow. It stops the activity's previous download job and
 * picks the first queued download still under 99 percent. If that download's URI belongs to this
 * course's content list, it tells the activity to switch to it. It then hands every download to
 * the activity's list update.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.media3.exoplayer.offline.Download
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal class DownloadProgressCollector(
    private val activity: ContentActivity,
    private val contentList: List<CourseContentDtoNew.Data.ContentList?>?
) : FlowCollector<List<Download>> {
    override suspend fun emit(value: List<Download>) = processProgress(value)

    private fun processProgress(downloads: List<Download>) {
        // Cancel previous download observer if active
        while (activity.downloadJob.isActive) {
            activity.downloadJob.cancel()
        }
        AppLogger.logInfoWithTag(
            "samnew",
            "downloads progresses -> " + downloads.map { it.percentDownloaded })
        // Get the first queued download that is not complete
        val isUriChanged =
            downloads.firstOrNull { it.percentDownloaded < 99f && it.state==Download.STATE_QUEUED }

        // A download at 98.5 percent in STATE_QUEUED is picked, while one at 99.0, or one not
        // queued, is skipped; a null or empty content list skips the switch.
        isUriChanged?.let { downloadProgress ->
            if (!contentList.isNullOrEmpty()) {
                val uri = downloadProgress.request.uri.toString()
                if (contentList.any { it?.streamingUrl == uri }) {
                    activity.handleUriChange(downloadProgress.request.uri)
                }
            }
        }

        activity.updateDownloadLists(downloads, contentList)
    }
}
