/*
 * Component contract whose single method injects an UpiPaymentFragment instance.
 */
package co.talvelin.dvgdi.presentation.payment.fragments;

public interface HiltPaymentFragmentHostInjector {
    void injectFragmentHost(UpiPaymentFragment fragment);
}
