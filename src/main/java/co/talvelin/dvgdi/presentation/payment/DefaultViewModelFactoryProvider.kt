/*
 * Returns the activity's default ViewModel factory, read at each invoke rather than at
 * construction.
 */
package co.talvelin.dvgdi.presentation.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
