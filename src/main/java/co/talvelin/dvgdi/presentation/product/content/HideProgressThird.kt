/*
 * Calls setEnabledRecursively(true) on the fragment's root view, and skips this if the binding is
 * null.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.setEnabledRecursively

class HideProgressThird(
    private val fragment: ContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBinding()?.root?.setEnabledRecursively(true)
    }
}
