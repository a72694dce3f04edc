/*
 * Handles the result of enqueueing a download for one list row. It re-enables the fragment's root
 * view tree on the main thread, then either warns that another download is running or refreshes
 * that row.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.lifecycleScope
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadResultHandler(
    private val fragment: ContentFragment,
    private val position: Int
) {
    fun handleDownloadResult(isInternetError: Boolean, isDownloading: Boolean) {
        // When the downloader is busy, only the toast is shown and the row is not refreshed.
        if (isDownloading) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.getBinding()?.root?.setEnabledRecursively(enabled = true)
                MessageHelper.showShortToast(fragment.requireContext(), "Please wait until other download completes")
            }
            return
        }
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.getBinding()?.root?.setEnabledRecursively(enabled = true)
            fragment.getAdapter()?.notifyItemChanged(position)
        }
    }
}
