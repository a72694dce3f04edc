package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.d0
import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Helper class SpeedSelectionHandler managing logic for ContentActivity.
 */
class SpeedSelectionHandler(private val view: TextView?, private val activity: ContentActivity) : (String, Float) -> Unit {
    /**
     * The label is shown unchanged. The speed is applied only when a player exists, and the
     * quality list is then hidden.
     */
    override fun invoke(selectedSpeed: String, speedValue: Float) {
        val playbackParameters = d0(speedValue)
        view?.text = selectedSpeed
        activity.getPlayer()?.c(playbackParameters)
        ViewUtils2.hide(activity.getQualityList())
    }
}
