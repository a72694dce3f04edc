/*
 * Applies a chosen playback speed. The player gets the new speed, the label shows the choice, and
 * the quality list is hidden.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.PlaybackParameters
import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Helper class SpeedLabelHandler managing logic for ContentActivity.
 */
class SpeedLabelHandler(private val view: TextView?, private val activity: ContentActivity) : (String, Float) -> Unit {
    override fun invoke(selectedQuality: String, speedValue: Float) {
        val playbackParameters = PlaybackParameters(speedValue)
        // Adds an "x" unless the text already contains one, so "1.5" shows as "1.5x" and "2x"
        // stays "2x".
        view?.text = if (!selectedQuality.contains("x")) selectedQuality + "x" else selectedQuality
        activity.getPlayer()?.playbackParameters = playbackParameters
        ViewUtils2.hide(activity.getQualityList())
    }
}
