/*
 * Declares the one method Hilt_ExploreCourseActivity calls to inject an ExploreCourseActivity.
 */
package co.talvelin.dvgdi.presentation.course;

public interface ExploreCourseInjector {
    void injectExploreCourseActivity(ExploreCourseActivity activity);
}
