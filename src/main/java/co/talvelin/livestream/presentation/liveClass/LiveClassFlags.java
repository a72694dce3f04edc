package co.talvelin.livestream.presentation.liveClass;

/**
 * Holds only a static check; abstract, so never instantiated directly.
 */
public abstract class LiveClassFlags {
    
    /**
     * Check if Live Class feature is enabled; always true.
     */
    public static boolean isLiveClassEnabled() {
        return true;
    }
}
