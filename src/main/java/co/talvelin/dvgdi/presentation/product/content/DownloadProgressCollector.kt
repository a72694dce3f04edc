package co.talvelin.dvgdi.presentation.product.content

import androidx.media3.exoplayer.offline.Download
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.FileDownloader
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(
    private val fragment: ContentFragment
) : FlowCollector<Download> {
    override suspend fun emit(value: Download) {
        updateProgress(value)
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
            if ((item.download?.percentDownloaded ?: 0f) > 99f) FileDownloader.setDownloading(false)
            else FileDownloader.setDownloading(true)
        } else FileDownloader.setDownloading(true)
        AppLogger.logWarningWithTag("robin", "startCurrentDownloadProgressFlow-> ${FileDownloader.isDownloading()}")
        // The whole list is pushed to the adapter on every emission, even when nothing matched.
        fragment.getAdapter()?.replaceList(fragment.getContentList())
    }
}
