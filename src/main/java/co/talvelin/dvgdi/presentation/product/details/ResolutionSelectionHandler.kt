package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.common.TrackSelectionParameters
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Helper class ResolutionSelectionHandler managing logic for ContentActivity.
 */
class ResolutionSelectionHandler(private val activity: ContentActivity, private val label: TextView, private val list: RecyclerView) : (String, TrackSelectionParameters.Builder) -> Unit {
    override fun invoke(selectedQuality: String, quality: TrackSelectionParameters.Builder) {
        activity.getPlayer()?.trackSelectionParameters = quality.build()
        // "1280 x 720" becomes "720p", taken from the height. A label without "x " gets "p"
        // appended to its whole text.
        label.text = selectedQuality.substringAfter("x ").plus("p")
        ViewUtils2.hide(list)
    }
}
