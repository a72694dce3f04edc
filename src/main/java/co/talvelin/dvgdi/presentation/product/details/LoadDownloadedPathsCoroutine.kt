/*
 * Saves the current course reference number, which is empty when there is no entity. Then it logs
 * and returns the download tracker's downloaded paths.
 */
package co.talvelin.dvgdi.presentation.product.details

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MediaDownloadManager

/**
 * downloadResultCoroutine calls this on Dispatchers.IO and stores the result in
 * activity.downloadedFiles.
 */
internal suspend fun loadDownloadedPathsCoroutine(activity: ContentActivity) = run {
    // The tracker reads the paths of the course saved under this preference.
    AppPreferences.saveString("course_reference_number", activity.getEntity()?.referenceNumber ?: "")
    val downloadTracker = MediaDownloadManager.getDownloadTracker(activity)
    val paths = downloadTracker.getDownloadedPaths()
    AppLogger.logInfoWithTag("userDownloadedPaths1", paths.toString())
    paths
}
