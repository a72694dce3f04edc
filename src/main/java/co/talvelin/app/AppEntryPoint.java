/*
 * Joins AppInjector, the type Hilt_MyApp casts the app component to, with DownloadHelper's
 * callback and Hilt's fragment-context-fix, activity-retained and service builder entry points.
 */
package co.talvelin.app;

import co.talvelin.dvgdi.common.helpers.DownloadHelper;

public abstract class AppEntryPoint implements
        AppInjector,
        DownloadHelper.DownloadCallback,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
