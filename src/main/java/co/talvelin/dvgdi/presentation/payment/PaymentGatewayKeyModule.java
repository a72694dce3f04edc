package co.talvelin.dvgdi.presentation.payment;

/**
 * Marks UpiCollectViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class PaymentGatewayKeyModule {
    public static boolean provide() {
        return true;
    }
}
