// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.view) that the served payu-checkout-pro-ui
// 1.8.0 does not have under this name: watches a card form field, groups its characters with the
// separator (a group is groupSize - 1 characters; '\u0000' = no grouping) and reports each change
// to the listener with the field's id.
package com.payu.ui.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.payu.ui.view.fragments.CardInputListener

class CardTextWatcher(
    private val editText: EditText?,
    private val groupSize: Int,
    private val separator: Char,
    private val listener: CardInputListener,
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        if (separator != '\u0000' && groupSize > 1) {
            val plain = s.toString().replace(separator.toString(), "")
            val grouped = plain.chunked(groupSize - 1).joinToString(separator.toString())
            if (grouped != s.toString()) {
                formatting = true
                s.replace(0, s.length, grouped)
                formatting = false
            }
        }
        listener.onInputChanged(s.toString(), editText?.id ?: 0)
    }
}
