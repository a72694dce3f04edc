/*
 * Connection used for redownloads. Once bound, it stores the service in the activity's shared
 * field, logs the stored download details and enqueues the download again on an IO coroutine.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.worker.MyDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RedownloadServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        AppLogger.logInfoWithTag("sajdjasd11", "onServiceConnected")
        val localBinder = binder as? MyDownloadService.LocalBinder
        // A binder of another type leaves the service null, so the later enqueue is skipped.
        ContentActivity.downloadService = localBinder?.getService()
        AppLogger.logInfo("AddDownloadCalled 9")
        AppLogger.logInfoWithTag("RedownloadDetails", ContentActivity.downloadUrl + " \n "  + ContentActivity.fileName + " \n " + ContentActivity.title + " \n " + ContentActivity.thumbnailUrl)
        // GlobalScope ties this launch to no lifecycle, so it runs even if the activity has gone.
        GlobalScope.launch(Dispatchers.IO) {
            redownloadCoroutine()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        ContentActivity.downloadService = null
        AppLogger.logInfoWithTag("sajdjasd11", "onServiceDisconnected")
    }
}
