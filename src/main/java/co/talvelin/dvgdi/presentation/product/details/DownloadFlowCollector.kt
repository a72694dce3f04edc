/*
 * Collects Download updates and attaches each one to the matching video speed option of the
 * activity, then pushes the whole option list back to the details adapter.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadFlowCollector(
    private val activity: ContentActivity
) : FlowCollector<Download> {
    override suspend fun emit(value: Download) = onDownloadUpdate(value)

    private fun onDownloadUpdate(download: Download) {
        // An option matches only if its attributeType is VIDEO in any case and its streamingUrl
        // equals the download's request URI.
        val matchingInfo = activity.speedOptions
            ?.filterNotNull()
            ?.firstOrNull { it.attributeType.equals("VIDEO", ignoreCase = true) && download.request.uri.toString() ==it.streamingUrl}
        matchingInfo?.let {
            it.download = download
        }
        // Runs even when no option matched, so the list refreshes on every update.
        activity.contentDetails?.replaceList(activity.speedOptions)
    }
}
