/*
 * Reports whether the coupon feature is on; isEnabled always returns true.
 */
package co.talvelin.dvgdi.presentation.coupon;

public abstract class CouponFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
