package co.talvelin.dvgdi.presentation.coupon;

/**
 * Marks CouponViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class CouponKeyModule {
    public static boolean provide() {
        return true;
    }
}
