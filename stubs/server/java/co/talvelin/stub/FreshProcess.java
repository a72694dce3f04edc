package co.talvelin.stub;

import com.google.firebase.FirebaseApp;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new application for every test in one JVM, where a device starts a new
 * process: before each one, the libraries' per-process state that the application's onCreate sets
 * up again is dropped (FirebaseApp.initializeApp accepts the default app once per process).
 * Registered in src/test/resources/META-INF/services.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
    }
}
