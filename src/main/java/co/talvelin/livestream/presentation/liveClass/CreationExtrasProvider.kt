/*
 * Supplies creation extras for a view model lookup, using the caller's provider when one is given
 * and otherwise the activity's default extras.
 */
package co.talvelin.livestream.presentation.liveClass

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
