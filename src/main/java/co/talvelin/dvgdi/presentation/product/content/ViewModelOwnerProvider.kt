/*
 * Calls the wrapped provider on every invocation, without caching the owner.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
