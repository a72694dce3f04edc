/*
 * The injector that Hilt_PaymentSummaryActivity calls to fill PaymentSummaryActivity's fields.
 */
package co.talvelin.dvgdi.presentation.payment;

public interface PaymentSummaryComponent {
    public void inject(PaymentSummaryActivity activity);
}
