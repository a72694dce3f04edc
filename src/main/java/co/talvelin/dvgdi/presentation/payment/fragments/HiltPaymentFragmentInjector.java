/*
 * Component contract whose single method injects an UpiAppsFragment instance.
 */
package co.talvelin.dvgdi.presentation.payment.fragments;

public interface HiltPaymentFragmentInjector {
    void injectFragment(UpiAppsFragment fragment);
}
