/*
 * Declares the one method Hilt_CouponsActivity calls to inject a CouponsActivity.
 */
package co.talvelin.dvgdi.presentation.coupon;

public interface CouponsActivityInjector {
    void injectCouponsActivity(CouponsActivity activity);
}
