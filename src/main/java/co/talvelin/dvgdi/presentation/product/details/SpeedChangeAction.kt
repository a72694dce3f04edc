/*
 * Applies a chosen playback speed to the player, updates the label, and hides the list that it
 * fetches from the activity.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.PlaybackParameters
import co.talvelin.dvgdi.common.utils.ViewUtils2

internal class SpeedChangeAction(
    private val view: TextView?,
    private val activity: ProductDetailsActivity
) : Function2<String, Float, Unit> {
    override fun invoke(p1: String, p2: Float) {
        activity.let { activity ->
            val playbackParameters = PlaybackParameters(p2)
            // Adds an x only when the label has none anywhere, so "1.5" becomes "1.5x" and "2x"
            // stays as it is.
            view?.text =
                if (!p1.contains("x")) {
                    "${p1}x"
                } else {
                    p1
                }
            // PlaybackParameters built from a speed alone keep normal pitch, and media3 rejects a
            // speed of zero or below. With no player, only the label and list change.
            ProductDetailsActivity.getExoPlayer(activity)?.playbackParameters = playbackParameters
            val recyclerView = ProductDetailsActivity.getRecyclerView(activity)
            ViewUtils2.hide(recyclerView)
        }
    }

}
