package co.talvelin.dvgdi.presentation.product.content

import androidx.media3.exoplayer.offline.Download
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects either one download's updates (updateProgress) or the tracker's whole download list
 * (handleProgress). For lists, a null contentList means no active download is ever shown, but
 * updateDownloads still runs.
 */
class DownloadProgressCollector(
    private val fragment: ContentFragment,
    private val contentList: List<CourseContentDtoNew.Data.ContentList?>? = null
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        if (value is Download) updateProgress(value) else handleProgress(value as List<Download>)
    }

    private suspend fun updateProgress(download: Download?) {
        // Only VIDEO items, matched case-insensitively, whose streamingUrl equals the download's
        // request URI; the first match wins.
        val item =
            fragment.getContentList()?.firstOrNull { it?.attributeType.equals("VIDEO", true) && it?.streamingUrl == download?.request?.uri?.toString() }
        item?.download = download
        // The downloading flag clears only for a completed download above 99 percent; any other
        // state, or no match, sets it.
        if (item?.download?.state == Download.STATE_COMPLETED) {
            if ((item.download?.percentDownloaded ?: 0f) > 99f) FileDownloader.downloading = false
            else FileDownloader.downloading = true
        } else FileDownloader.downloading = true
        AppLogger.logWarningWithTag("robin", "startCurrentDownloadProgressFlow-> ${FileDownloader.downloading}")
        // The whole list is pushed to the adapter on every emission, even when nothing matched.
        fragment.getAdapter()?.replaceList(fragment.getContentList())
    }

    private suspend fun handleProgress(list: List<Download>) {
        with(fragment) {
            // Stop the previous progress work before handling the new list
            while (progressScope().isActive)
                progressScope().cancel()
            AppLogger.logInfoWithTag(
                "samnew",
                "downloads progresses -> " + list.map { it.percentDownloaded })
            // First download below 99% that has not failed, if it belongs to this content list
            list.firstOrNull { it.percentDownloaded < 99 && it.failureReason == Download.FAILURE_REASON_NONE }
                ?.let { inProgress ->
                    contentList?.any { it?.streamingUrl == inProgress.request.uri.toString() }?.takeIf { it }
                        ?.let {
                            showActiveDownload(inProgress.request.uri)
                        }
                }
            // Runs on every emission, whether or not an active download was shown above.
            updateDownloads(list, contentList)
        }
    }
}
