/*
 * Calls setEnabledRecursively(true) on the fragment's root view; it does nothing while the binding
 * is null.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.setEnabledRecursively

class HideProgressFirst(
    private val fragment: ContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBinding()?.root?.setEnabledRecursively(true)
    }
}
