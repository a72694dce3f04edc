package co.talvelin.dvgdi.common.utils

import android.view.View
import co.talvelin.dvgdi.databinding.RedeemCardBinding

/**
 * The view helpers of ViewUtils2 under the names the no-internet, download and current-affairs
 * screens call them.
 */
object ViewUtils {
    @JvmStatic fun show(view: View?) = co.talvelin.dvgdi.common.utils.show(view)

    @JvmStatic fun hide(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)

    @JvmStatic fun makeInvisible(view: View?) = co.talvelin.dvgdi.common.utils.makeInvisible(view)

    @JvmStatic fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    @JvmStatic fun bindAltItemView(view: RedeemCardBinding, imageRes: Int, title: String, description: String) =
        co.talvelin.dvgdi.common.utils.bindAltItemView(view, imageRes, title, description)
}
