package co.talvelin.app;

import co.talvelin.dvgdi.common.helpers.DownloadHelper;

/**
 * Implements AppInjector, the type Hilt_MyApp casts its component to.
 */
public abstract class AppEntryPoint implements
        AppInjector,
        DownloadHelper.DownloadCallback,
        dagger.hilt.android.flags.a_2.a_3,
        dagger.hilt.android.internal.managers.b.b_2,
        dagger.hilt.android.internal.managers.h.a_2,
        dagger.hilt.internal.a_2 {
}
