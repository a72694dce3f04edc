/*
 * Resets video quality to automatic: sets the label to "Auto", hides the quality list, and gives
 * the player newly built default track selection parameters, which carry no resolution limits.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.ViewUtils2

internal class AutoQualityAction(
    private val textView: TextView,
    private val recyclerView: RecyclerView,
    private val activity: ProductDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        textView.text = "Auto"
        ViewUtils2.hide(recyclerView)

        activity.let {
            // When the activity has no player yet, this assignment is skipped, but the label and
            // list have already changed.
            ProductDetailsActivity.getExoPlayer(activity)?.trackSelectionParameters =
                DefaultTrackSelector.Parameters.Builder().build()
        }
    }

}
