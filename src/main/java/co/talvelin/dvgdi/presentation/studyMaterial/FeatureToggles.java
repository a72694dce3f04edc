package co.talvelin.dvgdi.presentation.studyMaterial;

/**
 * Holds no state; isEnabled takes no input and never returns false.
 */
public abstract class FeatureToggles {

    /**
     * Returns whether the feature toggle is enabled; always {@code true}.
     * @return {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }
}
