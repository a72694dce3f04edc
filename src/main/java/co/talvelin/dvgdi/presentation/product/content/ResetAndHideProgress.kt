/*
 * Resets the fragment's download state first, then re-enables its root view tree if a binding
 * exists.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.setEnabledRecursively

class ResetAndHideProgress(
    private val fragment: ContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.resetDownloadState()
        fragment.getBinding()?.root?.setEnabledRecursively(true)
    }
}
