package co.talvelin.dvgdi.presentation.product.content

import android.content.Intent
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import com.downloader.PRDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContentFragment.handleDownloadResult(intent: Intent) {

    binding?.root?.setEnabledRecursively(true)

    // The tracker is read on IO, and the result is assigned back on the caller's dispatcher.
    // The tracker reads the paths of the course saved under this preference.
    AppPreferences.saveString("course_reference_number", getEntity()?.referenceNumber ?: "")
    userDownloadedPaths = withContext(Dispatchers.IO) {
        val tracker = MediaDownloadManager.getDownloadTracker(requireContext())
        val downloadedPaths = tracker.getDownloadedPaths()
        AppLogger.logInfoWithTag("userDownloadedPaths1", downloadedPaths.toString())
        downloadedPaths
    }
    AppLogger.logInfoWithTag("Download Status", PRDownloader.getStatus(AppPreferences.getInt("current_download_id", 0) ?: 0).name)
    // Saved before branching, so success and failure both record it. A null progress saves 0.
    AppPreferences.saveInt("current_download_progress", ContentFragment.progress?.value ?: 0)
    // A missing extra counts as failure.
    if (intent?.getBooleanExtra("download_successful", false) == true) {
        try {
            ContentFragment.downloadMenu?.dismiss()
            AppLogger.logInfoWithTag("userDownloadedPaths2", userDownloadedPaths.toString())
            downloadingVideoAdapter?.updateDownloadState(
                downloadingVideoAdapter?.pendingPosition ?: 0, true, userDownloadedPaths
            )
        } catch (e: Exception) {
            AppLogger.logInfo(e.message)
        }
        // Cleared only after the row is updated; the adapter stays for the next download.
        ContentFragment.downloadMenu = null
        ContentFragment.setDownloadingPdfHolder(null)
    } else {
        // With no pending position, row 0 is the one cancelled.
        downloadingVideoAdapter?.cancelDownload(downloadingVideoAdapter?.pendingPosition ?: 0)
        onDownloadFailed()
    }
}
