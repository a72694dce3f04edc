/*
 * Waits three seconds on the IO dispatcher, then dismisses the dialog back in the caller's
 * coroutine context.
 */
package co.talvelin.dvgdi.presentation.payment

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DismissDialogCoroutine(dialog: AlertDialog) {
    withContext(Dispatchers.IO) {
        DismissDelayCoroutine()
    }
    dialog.dismiss()
}
