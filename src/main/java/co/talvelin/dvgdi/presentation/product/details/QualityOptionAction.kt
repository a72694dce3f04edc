/*
 * Applies a chosen video quality. It sets the player's track selection parameters from the given
 * builder, labels the choice, and hides the quality list.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.TrackSelectionParameters
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.ViewUtils2

internal class QualityOptionAction(
    private val activity: ProductDetailsActivity,
    private val textView: TextView,
    private val recyclerView: RecyclerView
) : Function2<String, TrackSelectionParameters.Builder, Unit> {
    override fun invoke(p1: String, p2: TrackSelectionParameters.Builder) {
        activity.let {
            ProductDetailsActivity.getExoPlayer(it)?.trackSelectionParameters = p2.build()
            // Keeps the text after "x " and adds "p", so "1920 x 1080" becomes "1080p". A label
            // without "x " is kept whole, so "720" becomes "720p".
            textView.text = "${p1.substringAfter("x ")}p"
            ViewUtils2.hide(recyclerView)
        }
    }

}
