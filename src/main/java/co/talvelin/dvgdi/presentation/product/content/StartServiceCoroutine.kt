/*
 * Starts the service as a foreground service on API 26 and above, where it must then call
 * startForeground promptly, and as a plain service below that.
 */
package co.talvelin.dvgdi.presentation.product.content

import android.content.Context
import android.content.Intent
import android.os.Build

fun Context.startServiceCoroutine(serviceIntent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(serviceIntent)
    } else {
        startService(serviceIntent)
    }
}
