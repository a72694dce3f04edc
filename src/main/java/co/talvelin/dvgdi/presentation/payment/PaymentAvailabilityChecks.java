/*
 * A feature check whose isEnabled returns true unconditionally.
 */
package co.talvelin.dvgdi.presentation.payment;

public  abstract class PaymentAvailabilityChecks {

    public static boolean isEnabled() { return true; }
}
