/*
 * Applies a chosen playback speed the same way as SpeedLabelHandler. The only difference is that
 * the selected text goes on the label unchanged, with no "x" added.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.PlaybackParameters
import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Helper class SpeedSelectionHandler managing logic for ContentActivity.
 */
class SpeedSelectionHandler(private val view: TextView?, private val activity: ContentActivity) : (String, Float) -> Unit {
    override fun invoke(selectedSpeed: String, speedValue: Float) {
        val playbackParameters = PlaybackParameters(speedValue)
        view?.text = selectedSpeed
        // Skipped without a player. The label still updates and the quality list is still hidden.
        activity.getPlayer()?.playbackParameters = playbackParameters
        ViewUtils2.hide(activity.getQualityList())
    }
}
