/*
 * Returns the activity's default view model factory, read again on each call rather than stored
 * when the object is built.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
