/*
 * Supplies view model creation extras, using the given producer's result when there is one and
 * otherwise the activity's defaults.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function0CreationExtras = extrasProducer?.invoke()
        // A missing producer and a producer that returns null both fall back to the activity
        // defaults.
        return if (function0CreationExtras != null) {
            function0CreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
