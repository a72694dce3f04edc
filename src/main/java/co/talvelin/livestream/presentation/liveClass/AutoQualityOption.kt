/*
 * Switches video quality back to automatic by labelling the selector "Auto", hiding the quality
 * list and resetting the player's track selection.
 */
package co.talvelin.livestream.presentation.liveClass

import android.widget.TextView
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.hide

class AutoQualityOption(
    private val textView: TextView,
    private val recyclerView: RecyclerView,
    private val activity: LiveClassActivity
) : () -> Unit {
    override fun invoke() {
        textView.text = "Auto"
        hide(recyclerView)
        // A newly built default parameter set replaces any earlier resolution limits; nothing is
        // set when there is no player.
        activity.playerOf()?.setTrackSelectionParameters(DefaultTrackSelector.Parameters.Builder().build())
    }
}
