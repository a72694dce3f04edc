/*
 * Supplies the activity's default ViewModel factory on each call, wrapped as a no-argument
 * function so it can be passed where a factory producer is expected.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
