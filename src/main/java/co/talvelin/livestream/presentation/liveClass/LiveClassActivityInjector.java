package co.talvelin.livestream.presentation.liveClass;

/** Injects the members of LiveClassActivity. */
public interface LiveClassActivityInjector {
    /**
     * Hilt_LiveClassActivity.inject casts the result of y() to this type.
     */
    void inject(LiveClassActivity activity);
}
