// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.viewmodel) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name: the state of a payment form, as the
// first commit's com/payu handlers observe it (mobile number field).
package com.payu.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FormViewModel extends ViewModel {
    public final MutableLiveData<Boolean> mobileProgressVisible = new MutableLiveData<>(false);
    public final MutableLiveData<String> mobileNumberLabel = new MutableLiveData<>();
    public final MutableLiveData<String> mobileNumberError = new MutableLiveData<>();

    /** The label floats above the field while it has focus or text. */
    public void onMobileFocusChanged(boolean hasFocus, String mobile) {
        mobileNumberLabel.setValue(hasFocus || (mobile != null && !mobile.isEmpty()) ? "Mobile Number" : "");
    }
}
