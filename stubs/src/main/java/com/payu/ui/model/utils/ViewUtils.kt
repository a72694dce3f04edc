// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.model.utils) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name: view helpers of the payment forms.
package com.payu.ui.model.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    fun showSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
