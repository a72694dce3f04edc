/*
 * Starts the given service, as a foreground service from Android O (API 26) onward.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.content.Context
import android.content.Intent
import android.os.Build

internal suspend fun startForegroundServiceCoroutine(context: Context, serviceIntent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(serviceIntent)
    } else {
        // Older versions have no startForegroundService, so plain startService is used.
        context.startService(serviceIntent)
    }
}
