/*
 * Switches a LoadingButton between two looks, marked and mark-next. Each style sets the text
 * colour, background drawable and label from app resources, resolved against the button's own
 * context. The show functions only delegate to the matching style function. Both styles overwrite
 * the same colour, background and text, so either can be applied over the other.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.core.content.ContextCompat
import co.talvelin.app.R

object MarkButtons {
    fun showMarked(button: co.talvelin.dvgdi.presentation.components.LoadingButton){
        styleMarked(button)
    }
    fun showMarkNext(button: co.talvelin.dvgdi.presentation.components.LoadingButton){
        styleMarkNext(button)
    }
    /**
     * Unlike styleMarkNext, this path also calls clearIcon and the no-argument drawable setters
     * before it sets the label.
     */
    fun styleMarked(button: co.talvelin.dvgdi.presentation.components.LoadingButton){
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                R.color.purple
            )
        )
        button.setButtonBackground(
            ContextCompat.getDrawable(
                button.context,
                co.talvelin.app.R.drawable.border_purple_1_radius_10_all
            )
        )
        button.clearIcon()
        button.setCompoundDrawablesWithIntrinsicBounds()
        button.setCompoundDrawables()
        button.text = button.context.getString(co.talvelin.app.R.string.marked)
    }

    fun styleMarkNext(button: co.talvelin.dvgdi.presentation.components.LoadingButton){
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                R.color.colorPrimary
            )
        )
        button.setButtonBackground(
            ContextCompat.getDrawable(
                button.context,
                co.talvelin.app.R.drawable.border_primary_1_radius_10_all
            )
        )
        // The arrow drawable is passed in the third of four positions, and the other three are
        // null.
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                button.context,
                co.talvelin.app.R.drawable.arrow_blue
            ),
            null
        )
        button.text = button.context.getString(co.talvelin.app.R.string.mark_next)
    }
}
