// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.model.models) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name (a tool-tip's content).
package com.payu.ui.model.models

class ToolTipModel
