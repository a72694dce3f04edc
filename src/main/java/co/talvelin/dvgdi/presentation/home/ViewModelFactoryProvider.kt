package co.talvelin.dvgdi.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A wrapper for a ViewModelProvider Factory provider.
 *
 * @param fragment The parent Fragment instance.
 * @param viewModelStoreOwnerLazy A Lazy delegate providing the ViewModelStoreOwner instance.
 */
internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val viewModelStoreOwnerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    /**
     * Returns the default ViewModelProvider Factory of the ViewModelStoreOwner if it has one.
     * Otherwise, returns the defaultViewModelProviderFactory of the fragment.
     *
     * @return The obtained ViewModelProvider Factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy here forces the owner into existence when the factory is first
        // requested.
        val viewModelStoreOwner = viewModelStoreOwnerLazy.value
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelProviderFactory
        } else {
            // An owner without its own default factory falls back to this fragment's factory, so a
            // factory is always returned.
            fragment.defaultViewModelProviderFactory
        }
    }
}
