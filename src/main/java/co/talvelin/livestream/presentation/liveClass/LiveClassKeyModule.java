package co.talvelin.livestream.presentation.liveClass;

/**
 * Marks ChatViewModel2 as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class LiveClassKeyModule {
    public static boolean provide() {
        return true;
    }
}
