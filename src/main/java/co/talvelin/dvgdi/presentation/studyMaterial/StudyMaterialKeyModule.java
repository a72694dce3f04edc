package co.talvelin.dvgdi.presentation.studyMaterial;

/**
 * Marks StudyMaterialViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class StudyMaterialKeyModule {
    public static boolean provide() {
        return true;
    }
}
