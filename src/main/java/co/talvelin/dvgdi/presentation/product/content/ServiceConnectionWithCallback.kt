/*
 * Stores the bound download service in ContentFragment's shared field and then runs the given
 * callback, so the callback sees the field already set. Disconnect clears the field.
 */
package co.talvelin.dvgdi.presentation.product.content

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import co.talvelin.dvgdi.data.worker.MyDownloadService

class ServiceConnectionWithCallback(
    private val callback: () -> Unit
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as? MyDownloadService.LocalBinder
        ContentFragment.downloadService = binder?.getService()
        // This runs even when the cast failed, so the callback must handle a null service.
        callback()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        ContentFragment.downloadService = null
    }
}
