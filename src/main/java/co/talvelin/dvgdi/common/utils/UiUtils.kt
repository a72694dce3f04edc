package co.talvelin.dvgdi.common.utils

import android.view.View

/**
 * The view helpers of ViewUtils2 under the names the study-material list calls them.
 */
object UiUtils {
    @JvmStatic fun show(view: View?) = co.talvelin.dvgdi.common.utils.show(view)

    @JvmStatic fun hide(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)

    @JvmStatic fun setClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    /** "100.0" gives "100". */
    @JvmStatic fun formatNumber(number: String?): String? = number.stripDecimalZeros()
}
