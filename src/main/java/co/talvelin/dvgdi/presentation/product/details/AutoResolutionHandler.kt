/*
 * Resets video quality to automatic: the label reads "Auto", the quality list closes and the
 * player gets default track selection parameters, which drops any fixed resolution.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.widget.TextView
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.ViewUtils2

/**
 * Helper class AutoResolutionHandler managing logic for ContentActivity.
 */
class AutoResolutionHandler(private val label: TextView, private val list: RecyclerView, private val activity: ContentActivity) : () -> Unit {
    override fun invoke() {
        label.text = "Auto"
        ViewUtils2.hide(list)
        // Skipped when the activity has no player.
        activity.getPlayer()?.trackSelectionParameters = DefaultTrackSelector.Parameters.Builder().build()
    }
}
