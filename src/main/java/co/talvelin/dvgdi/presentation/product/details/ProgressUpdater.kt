/*
 * Writes a progress value into the progress bar of the activity's shared overlay view. A null
 * value is shown as 0.
 */
package co.talvelin.dvgdi.presentation.product.details

import com.google.android.material.progressindicator.CircularProgressIndicator
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger

/**
 * Helper class ProgressUpdater managing logic for ContentActivity.
 */
object ProgressUpdater : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        val overlay = ContentActivity.overlayView
        val progressBar = overlay?.findViewById<CircularProgressIndicator>(R.id.progressBar)
        // If the overlay or its progress bar is missing, nothing is drawn and a fixed message is
        // logged instead.
        if (progressBar != null) {
            progressBar.setProgress(it ?: 0)
        } else {
            AppLogger.logInfoWithTag("Progress", "ProgrsNul")
        }
    }
}
