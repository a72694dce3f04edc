/*
 * Combines Hilt's ActivityRetainedComponent with the activity component builder and
 * retained-lifecycle entry points into one bodiless abstract component type.
 */
package co.talvelin.app;

public abstract class ActivityComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
