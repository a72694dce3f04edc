/*
 * Reads the activity's ViewModelStore at each invoke, for code that needs it supplied as a
 * function.
 */
package co.talvelin.dvgdi.presentation.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
