/*
 * Binds to the download service and, once connected, stores it in ContentFragment's shared
 * downloadService field, then enqueues a course download built from ContentFragment's shared
 * fields on an IO coroutine. The file name joins courseId, languageCode and fileExtension, and the
 * completion callback ignores both results. On disconnect it shows a toast and clears the shared
 * field, so later null-safe calls on it do nothing.
 */
package co.talvelin.dvgdi.presentation.product.content

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.data.worker.MyDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddDownloadConnection(
    private val context: Context
):ServiceConnection{
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // If the binder is of another type, this yields null and the enqueue below is skipped.
        val binder = service as? MyDownloadService.LocalBinder
        ContentFragment.downloadService = binder?.getService()
        AppLogger.logInfo("AddDownloadCalled 9")
        GlobalScope.launch(Dispatchers.IO) {
            ContentFragment.downloadService?.enqueueDownload(
                ContentFragment.contentUrl,
                ContentFragment.courseId + ContentFragment.languageCode + ContentFragment.fileExtension,
                ContentFragment.title,
                { success, cancelled -> },
                true,
                ContentFragment.headers?.get("Cookie"),
                false,
                ContentFragment.entity,
                ContentFragment.fileName,
                "course"
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        MessageHelper.showShortToast(context, "Disconnected 2");
        ContentFragment.downloadService = null
    }
}
