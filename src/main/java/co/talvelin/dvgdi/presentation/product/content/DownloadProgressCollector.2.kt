package co.talvelin.dvgdi.presentation.product.content

import androidx.media3.exoplayer.offline.Download
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Handles each emitted download list in order; a null contentList means no active download is ever
 * shown, but updateDownloads still runs.
 */
internal class DownloadProgressCollector(
    private val fragment: ContentFragment,
    private val contentList: List<CourseContentDtoNew.Data.ContentList?>?
) : FlowCollector<List<Download>> {

    override suspend fun emit(value: List<Download>) {
        handleProgress(value)
    }

    private suspend fun handleProgress(list: List<Download>) {
        with(fragment) {
            // Stop the previous progress work before handling the new list
            while (progressScope().isActive)
                progressScope().cancel()
            AppLogger.logInfoWithTag(
                "samnew",
                "downloads progresses -> " + list.map { it.b() })

            // First download below 99% whose g field is 0, if it belongs to this content list
            list.firstOrNull { it.b() < 99 && it.g == 0 }
                ?.let { inProgress ->
                    contentList?.any { it?.streamingUrl == inProgress.a.b.toString() }?.takeIf { it }
                        ?.let {
                            showActiveDownload(inProgress.a.b)
                        }
                }
            // Runs on every emission, whether or not an active download was shown above.
            updateDownloads(list, contentList)
        }
    }
}
