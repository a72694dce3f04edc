/*
 * Answers a download request by re-enabling the fragment's whole view tree on the main thread,
 * then either warns or redraws one row.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.lifecycleScope
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadConfirmLambda(
    private val fragment: ContentFragment,
    private val position: Int
): (Boolean, Boolean) -> Unit {
    override operator fun invoke(isExisting: Boolean, isAnotherDownloading: Boolean) {
        // When another download is running, the user gets a toast and no row is refreshed.
        if (isAnotherDownloading) {
            // The Main dispatcher is needed here because this block touches views and shows a
            // toast.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding?.root?.setEnabledRecursively(true)
                MessageHelper.showShortToast(fragment.requireContext(), "Please wait until other download completes")
            }
        } else {
            // Otherwise only the row at position is redrawn, so the adapter can show its new
            // state.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding?.root?.setEnabledRecursively(true)
                fragment.downloadingVideoAdapter?.notifyItemChanged(position)
            }
        }
    }
}
