/*
 * Pairs the download and ExoPlayer service injector interfaces with Hilt's ServiceComponent, so
 * one component object serves both services' injection.
 */
package co.talvelin.app;

import co.talvelin.dvgdi.data.worker.MyDownloadServiceInjector;
import co.talvelin.dvgdi.data.worker.MyExoplayerServiceInjector;

public abstract class WorkerComponentBase implements
        MyDownloadServiceInjector, MyExoplayerServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
}
