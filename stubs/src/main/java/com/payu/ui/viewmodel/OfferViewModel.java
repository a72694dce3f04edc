// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.viewmodel) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name: the offers of a payment. No offers
// exist here.
package com.payu.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class OfferViewModel extends ViewModel {
}
