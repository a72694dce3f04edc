/*
 * Returns the activity's ViewModel store on each call, exposed as a no-argument function for code
 * expecting a store producer.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore  {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
