/*
 * Static helper that stores a HiltWorkerFactory into MyApp's workerFactory field.
 */
package co.talvelin.app;

public abstract class WorkerFactoryInjector {

    public static void injectWorkerFactory(MyApp app, androidx.hilt.work.HiltWorkerFactory factory) {
        app.workerFactory = factory;
    }
}
