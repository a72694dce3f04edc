/*
 * Handles the result of a download request on the main thread. Both branches first re-enable the
 * whole screen. Then one branch warns that another download is running, and the other refreshes
 * one item of the content list.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.lifecycle.lifecycleScope
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helper class DownloadResultHandler managing logic for ContentActivity.
 */
class DownloadResultHandler(private val activity: ContentActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(isOpeningDialog: Boolean, isThereDownloadInProgress: Boolean) {
        // Re-enabling comes first in each branch, so the disabled root view becomes usable again
        // whatever the result.
        if (isThereDownloadInProgress) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding?.root?.let { root ->
                    ViewUtils2.setEnabledRecursively(root, true)
                }
                MessageHelper.showShortToast(activity, "Please wait until other download completes")
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding?.root?.let { root ->
                    ViewUtils2.setEnabledRecursively(root, true)
                }
                // The item position is the activity's file size value, and the !! throws if
                // getFileSizeBytes returns null.
                activity.getContentDetails()?.notifyItemChanged(activity.getFileSizeBytes()!!)
            }
        }
    }
}
