/*
 * The injector that Hilt_UPIPaymentWaitingActivity calls to fill UPIPaymentWaitingActivity's
 * fields.
 */
package co.talvelin.dvgdi.presentation.payment;

public interface PaymentUpiWaitingComponent {
    public void inject(UPIPaymentWaitingActivity activity);

}
