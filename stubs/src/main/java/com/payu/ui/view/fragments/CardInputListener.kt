// Stand-in for a PayU CheckoutPro UI type (com.payu.ui.view.fragments) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name: told of each change of a card form
// field (its text and the field's view id).
package com.payu.ui.view.fragments

interface CardInputListener {
    fun onInputChanged(input: String, editTextId: Int)
}
