/*
 * Returns the caller's extras producer result when one is given, and otherwise falls back to the
 * activity's default ViewModel creation extras.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras

    }

}
