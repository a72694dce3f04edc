// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.model.utils) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name (issuer images).
package com.payu.ui.model.utils

object ImageViewUtils
