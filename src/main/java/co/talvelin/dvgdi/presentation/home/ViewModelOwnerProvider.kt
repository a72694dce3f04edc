package co.talvelin.dvgdi.presentation.home

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A wrapper for a ViewModelStoreOwner provider.
 *
 * @param viewModelStoreOwner A function providing the ViewModelStoreOwner instance.
 */
internal class ViewModelOwnerProvider(private val viewModelStoreOwner: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {

    /**
     * Invokes the provided function to obtain the ViewModelStoreOwner instance.
     *
     * @return The obtained ViewModelStoreOwner instance.
     */
    override fun invoke(): ViewModelStoreOwner {
        // Calls the wrapped function on each invoke with no caching here, so any reuse of the
        // owner depends on that function.
        return viewModelStoreOwner.invoke()
    }
}
