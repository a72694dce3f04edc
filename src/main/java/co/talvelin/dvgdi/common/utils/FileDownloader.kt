/*
 * Downloads files in two ways. downloadFile uses PRDownloader to save a video or PDF under the
 * app's external files directory, and reports start, pause, cancel, progress and the outcome
 * through the caller's callbacks. openPdf hands a PDF link to the system DownloadManager on
 * Android 10 and later, or to an external viewer before that. All progress reports share one
 * timestamp held in this object, so the throttling applies across every running download.
 */
package co.talvelin.dvgdi.common.utils

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileDownloader {

    /**
     * The accessors are renamed because the default setter, setDownloading(boolean), would have
     * the same JVM signature as the function below.
     */
    var downloading: Boolean =  false
        @JvmName("downloadingValue") get
        @JvmName("setDownloadingValue") set

    fun setDownloading(value: Boolean) {
        downloading = value
    }

    fun isDownloading(): Boolean = downloading
    var maxRetries = 5
    /**
     * Starts at 0, so the first event with a known total passes the one-second check.
     */
    private var lastProgressUpdateMillis = 0L
    fun invokeOnStart(msg: () -> Unit){
        msg.invoke()
    }

    fun invokeOnResume(msg: () -> Unit){
        msg.invoke()
    }

    fun noOp(){}

    /**
     * Reports at most once a second, and only when the total size is known. The percentage uses
     * integer division before the +1, so 512 of 2048 bytes gives 25 + 1 = 26. Events in between
     * are dropped, not queued.
     */
    fun onDownloadProgress(onProgress:((Int)->Unit?),progress: Progress){
        val currentTimeMillis = System.currentTimeMillis()
        if (progress.totalBytes > 0 && currentTimeMillis - lastProgressUpdateMillis >= 1000) {
            val newProgress = (progress.currentBytes * 100 / progress.totalBytes).toInt() + 1
            onProgress.invoke(newProgress)
            lastProgressUpdateMillis = currentTimeMillis
            AppLogger.logInfoWithTag("alexdownload", "download progress -> $newProgress")
        }
    }

    fun openPdf(context: Context, url: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A URL with no path segment gives null here, so the file is saved as "invoice".
            val fileNameFromUrl = Uri.parse(url).lastPathSegment
            enqueueDownload(url,context,fileNameFromUrl ?: "invoice")
            MessageHelper.showShortToast(context, "Invoice Downloading...!")
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), "application/pdf")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                MessageHelper.showShortToast(context, "No pdf viewer app found")
            }
        }
    }

    /**
     * Saves to <external files>/Videos or /PDFs and returns PRDownloader's download id. The suffix
     * is stripped from fileName and added back, so "notes" and "notes.pdf" both become notes.pdf.
     */
    suspend fun downloadFile(
        context: Context,
        fileName: String,
        url: String,
        fileType:String,
        onComplete: (downloaded: Boolean, filePath: String, fileName: String, fileType: String, negativeSuccess: Boolean?) -> Unit,
        onProgress: (Int) -> Unit,
        onPause: () -> Unit,
        onCancel: () -> Unit,
        onIsWatermarking: () -> Unit,
        cookie: String?,
        isFromContentActivity: Boolean?
    ): Int {
        // Any fileType other than "VIDEO" is treated as a PDF.
        val suffix = if(fileType=="VIDEO") ".mp4" else ".pdf"
        val externalFilesDir = context.getExternalFilesDir(null)
        val file =
            File("${externalFilesDir?.absolutePath}/${if(fileType=="VIDEO") "Videos" else "PDFs"}/${fileName.replace(suffix,"")}$suffix")

        // A null cookie still sends a Cookie header, with an empty value. onIsWatermarking runs on
        // both start and resume.
        return PRDownloader
            .download(
                url,
                "${context.getExternalFilesDir(null)?.absolutePath}/${if(fileType=="VIDEO") "Videos" else "PDFs"}/",
                "${fileName.replace(suffix,"")}$suffix")
            .setHeader("Cookie", cookie ?: "")
            .build()
            .setOnStartOrResumeListener { invokeOnStart(onIsWatermarking) }
            .setOnPauseListener { invokeOnResume(onPause) }
            .setOnCancelListener { onCancel() }
            .setOnProgressListener { progress -> onDownloadProgress(onProgress, progress) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // onComplete runs on an IO thread here, so callers must switch to the main
                    // thread before touching views. isFromContentActivity fills its
                    // negativeSuccess slot.
                    GlobalScope.launch(Dispatchers.IO) {
                        onComplete(true, "${externalFilesDir?.absolutePath}/${if(fileType=="VIDEO") "Videos" else "PDFs"}/${fileName.replace(suffix,"")}$suffix", "${fileName.replace(suffix,"")}$suffix",fileType, isFromContentActivity ?: false)
                    }
                }

                override fun onError(error: Error?) {
                    // Failure reports an empty path, name and type, and is called directly rather
                    // than through a coroutine.
                    onComplete(false, "", "", "", isFromContentActivity ?: false)
                    AppLogger.logInfoWithTag("DownloadError", error?.serverErrorMessage.toString())
                }
            })
    }

    /**
     * The file goes to the public Downloads folder under the given name, with a notification shown
     * while it runs and after it completes. The id returned by enqueue is not kept.
     */
    fun enqueueDownload(url: String, context: Context, fileName: String) {
        if (url.isNullOrEmpty()) {
            MessageHelper.showShortToast(context, "Invalid Url")
            return
        }
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(fileName)
            setMimeType("application/pdf")
            setDescription("Downloading pdf...")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
