package co.talvelin.dvgdi.common.utils.components.otpview

import android.content.Context
import android.util.TypedValue

/**
 * Sizes of the OTP boxes (ItemView): dp values converted to pixels with the screen's density.
 */
object SectionNavigator {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun intDpToPx(context: Context, dp: Int): Float = dpToPx(context, dp.toFloat())
}
