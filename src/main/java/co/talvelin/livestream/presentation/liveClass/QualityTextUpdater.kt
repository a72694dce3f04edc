package co.talvelin.livestream.presentation.liveClass

import android.widget.TextView
import androidx.media3.common.TrackSelectionParameters
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.hide

class QualityTextUpdater(
    private val activity: LiveClassActivity,
    private val textView: TextView,
    private val recyclerView: RecyclerView
) : (String, TrackSelectionParameters.Builder) -> Unit {
    override fun invoke(label: String, builder: TrackSelectionParameters.Builder) {
        updateQualityLabel(label, builder)
    }

    /**
     * The player gets the new parameters before the label changes and the list hides. With no
     * player, only the label and list are updated.
     */
    private fun updateQualityLabel(
        label: String,
        builder: TrackSelectionParameters.Builder
    ) {
        val tracks = builder
        activity.playerOf()?.setTrackSelectionParameters(tracks.build())
        // Keeps the text after the first "x " (the height) and appends "p"; a label without "x "
        // is used whole.
        textView.text = "${label.substringAfter("x ")}p"
        hide(recyclerView)
    }
}
