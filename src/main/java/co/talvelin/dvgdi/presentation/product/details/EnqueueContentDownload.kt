/*
 * Hands the current content to the shared download service, building the request from activity and
 * companion values. The service reports back through a callback whose second argument says another
 * download is already in progress. In both cases the screen is re-enabled on the main thread. Then
 * either a toast asks the user to wait or one content item is refreshed. Nothing is enqueued if
 * the service is null.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.lifecycle.lifecycleScope
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Enqueues a download of the current content through the shared download service.
 */
internal suspend fun enqueueContentDownload(activity: ContentActivity) {
    // A missing URL or file name becomes an empty string. The fileName argument joins the
    // subtitle, video title and video URL with no separator.
    ContentActivity.downloadService?.enqueueDownload(
        url = activity.getContentUrl() ?: "",
        fileName = activity.getSubtitle() + ContentActivity.getVideoTitle() + ContentActivity.getVideoUrl(),
        fileType = activity.getFileName() ?: "",
        callback = { result, st ->
            if (st) {
                // View work is launched on Dispatchers.Main in the activity's lifecycle scope, so
                // it is cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.binding?.root?.let { root ->
                        ViewUtils2.setEnabledRecursively(root, true)
                    }
                    MessageHelper.showShortToast(
                        activity,
                        "Please wait until other download completes"
                    )
                }
            } else {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.binding?.root?.let { root ->
                        ViewUtils2.setEnabledRecursively(root, true)
                    }
                    // The !! throws if getFileSizeBytes returns null.
                    activity.getContentDetails()?.notifyItemChanged(activity.getFileSizeBytes()!!)
                }
            }
        },
        cookie = ContentActivity.downloadProgressMap?.get("Cookie"),
        isFromContentActivity = true, entity = activity.getEntity(),
        attributeRefNo = activity.getContentTitle(),
        contentType = "class"
    )
}
