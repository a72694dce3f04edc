package co.talvelin.dvgdi.presentation.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A wrapper for a ViewModelStore provider.
 *
 * @param viewModelStoreOwnerLazy A Lazy delegate providing the ViewModelStoreOwner instance.
 */
internal class ViewModelStoreProvider(private val viewModelStoreOwnerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    /**
     * Invokes the lazy delegate to obtain the ViewModelStoreOwner instance and returns its ViewModelStore.
     *
     * @return The obtained ViewModelStore.
     */
    override fun invoke(): ViewModelStore {
        // The owner is resolved on first access only; later calls reuse the same owner, so its
        // store is returned consistently.
        val viewModelStoreOwner = viewModelStoreOwnerLazy.value
        return viewModelStoreOwner.viewModelStore
    }
}
