/*
 * Component contract whose single method injects a PaymentGatewayFragment instance.
 */
package co.talvelin.dvgdi.presentation.payment.fragments;

public interface PaymentGatewayFragmentInjector {
    void injectPaymentGatewayFragment(PaymentGatewayFragment fragment);
}
