/*
 * Calls setEnabledRecursively(true) on the fragment's root view; it does nothing when there is no
 * binding.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.setEnabledRecursively

class HideProgressSecond(
    private val fragment: ContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBinding()?.root?.setEnabledRecursively(true)
    }
}
