/*
 * Binds the download service, stores it in the activity's shared static field, then runs the given
 * callback.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import co.talvelin.dvgdi.data.worker.MyDownloadService

internal class DownloadServiceConnection(
    private val onConnected: () -> Unit
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // A binder of another type leaves the field null, yet onConnected still runs.
        ContentActivity.downloadService = (binder as? MyDownloadService.LocalBinder)?.getService()
        onConnected()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        ContentActivity.downloadService = null
    }
}
