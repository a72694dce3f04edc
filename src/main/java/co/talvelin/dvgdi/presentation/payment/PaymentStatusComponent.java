/*
 * The injector that Hilt_PaymentStatusActivity calls to fill PaymentStatusActivity's fields.
 */
package co.talvelin.dvgdi.presentation.payment;

public interface PaymentStatusComponent {
    public void inject(PaymentStatusActivity activity);

}
