/*
 * Reports whether the course feature is on; isEnabled always returns true.
 */
package co.talvelin.dvgdi.presentation.course;

public abstract class CourseFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
