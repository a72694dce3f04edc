/*
 * Hands out the activity's view model store, read at the moment it is invoked.
 */
package co.talvelin.livestream.presentation.liveClass

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
