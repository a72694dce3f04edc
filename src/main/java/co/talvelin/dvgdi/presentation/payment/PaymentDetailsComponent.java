/*
 * The injector that Hilt_PaymentDetailsActivity calls to fill PaymentDetailsActivity's fields.
 */
package co.talvelin.dvgdi.presentation.payment;

public interface PaymentDetailsComponent {
    public void inject(PaymentDetailsActivity activity);

}
