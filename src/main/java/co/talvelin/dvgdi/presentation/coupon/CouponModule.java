/*
 * Declares an empty abstract class with no members for the coupon package.
 */
package co.talvelin.dvgdi.presentation.coupon;

public abstract class CouponModule {
}
