/*
 * Finishes a download result delivered as an Intent. It re-enables the screen, reloads the
 * downloaded paths off the main thread, and records status and progress. Depending on the
 * download_successful extra, it then either marks the pending row as downloaded or cancels it and
 * resumes the queue.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.content.Intent
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import com.downloader.PRDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadResultCoroutine(activity: ContentActivity, intent: Intent) {
    activity.binding?.root?.let { ViewUtils2.setEnabledRecursively(it, true) }

    val paths = withContext(Dispatchers.IO) { loadDownloadedPathsCoroutine(activity) }
    activity.downloadedFiles = paths

    // A missing stored id falls back to 0, and the status is only logged.
    val downloadId = AppPreferences.getInt("current_download_id", 0) ?: 0
    val downloadStatus = PRDownloader.getStatus(downloadId).name
    AppLogger.logInfoWithTag("Download Status", "$downloadStatus")

    // A null LiveData value is saved as progress 0.
    val progress = activity.detailsLiveData.value ?: 0
    AppPreferences.saveInt("current_download_progress", progress)

    val isSuccessful = intent.getBooleanExtra("download_successful", false)

    if (isSuccessful) {
        val filePath = intent.getStringExtra("download_path")

        ContentActivity.activeView = null
        activity.downloadingId = null
        // Any exception from dismissing or updating is logged and swallowed, so the file path
        // check below still runs.
        try {
            ContentActivity.qualityMenu?.dismiss()
            activity.contentDetails?.apply {
                updateDownloadState(pendingPosition, true, activity.downloadedFiles)
            }
        } catch (e: Exception) {
            AppLogger.logInfo(e.message)
        }

        val context = activity

        if (filePath.isNullOrBlank()) {
            MessageHelper.showLongToast(context, "File not found")
        }

    } else {

        // A missing extra counts as failure, and a null pending position cancels row 0.
        activity.contentDetails?.cancelDownload(activity.contentDetails?.pendingPosition ?: 0)
        activity.resumeDownload()
    }
}
