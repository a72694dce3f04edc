/*
 * Returns the activity's view model store each time it is invoked.
 */
package co.talvelin.dvgdi.presentation.address

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
