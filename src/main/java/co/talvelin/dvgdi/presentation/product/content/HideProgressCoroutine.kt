/*
 * Re-enables the fragment's root view tree, and does nothing when binding is null.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.setEnabledRecursively

fun ContentFragment.hideProgress() {

    binding?.root?.setEnabledRecursively(true)
}
