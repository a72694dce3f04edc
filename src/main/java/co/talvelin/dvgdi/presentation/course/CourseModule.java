/*
 * Declares an empty abstract class with no members for the course package.
 */
package co.talvelin.dvgdi.presentation.course;

public abstract class CourseModule {
}
