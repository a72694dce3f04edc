package co.talvelin.dvgdi.presentation.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A wrapper for a CreationExtras provider.
 *
 * @param creationExtrasProvider A function providing the CreationExtras instance.
 * @param viewModelStoreOwnerLazy A Lazy delegate providing the ViewModelStoreOwner instance.
 */
internal class CreationExtrasProvider(
    private val creationExtrasProvider: Function0<CreationExtras>?,
    private val viewModelStoreOwnerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * Invokes the provided CreationExtras provider if available.
     * Otherwise, obtains the ViewModelStoreOwner instance and returns its CreationExtras.
     *
     * @return The obtained CreationExtras.
     */
    override fun invoke(): CreationExtras {
        // Check if creationExtrasProvider is not null and its invocation returns a non-null value
        creationExtrasProvider?.invoke()?.let { creationExtras ->
            return creationExtras
        }

        // Obtain the ViewModelStoreOwner instance
        val viewModelStoreOwner = viewModelStoreOwnerLazy.value

        // Check if viewModelStoreOwner implements HasDefaultViewModelProviderFactory and has default CreationExtras
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            // The owner's lazy is read only when no custom provider was passed, so passing one
            // means the owner is never resolved here. The owner's default extras are used only
            // when it also supplies a default factory.
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            // If not, return empty CreationExtras
            CreationExtras.Empty
        }
    }
}
