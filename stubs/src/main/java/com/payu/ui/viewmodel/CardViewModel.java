// Stand-in for a PayU CheckoutPro UI class (com.payu.ui.viewmodel) that the served
// payu-checkout-pro-ui 1.8.0 does not have under this name: the card payment form, with the mobile
// number check the first commit's MobileNumberHandler calls.
package com.payu.ui.viewmodel;

public class CardViewModel extends FormViewModel {
    public String mobileNumber = "";
    public boolean isMobileNumberValid;

    /** A mobile number is 10 digits, the first one 6 to 9. */
    public void validateMobileNumber(String mobile) {
        isMobileNumberValid = mobile != null && mobile.matches("[6-9][0-9]{9}");
        mobileNumberError.setValue(isMobileNumberValid || mobile == null || mobile.length() < 10 ? null : "Enter a valid mobile number");
    }
}
