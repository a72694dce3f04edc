package co.talvelin.dvgdi.presentation.course;

/**
 * Marks CourseViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class CourseKeyModule {
    public static boolean provide() {
        return true;
    }
}
