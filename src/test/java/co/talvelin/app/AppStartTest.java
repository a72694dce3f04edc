/*
 * Starts the app the way its host starts it and checks that a user with no session lands on the
 * login screen, which the application also records as its current activity.
 */
package co.talvelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import co.talvelin.dvgdi.presentation.login.LoginActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts as its host starts it: MyApp, the real component, the splash, its routing. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void host() throws Exception {
        // Runs once for the class, before any test launches the app.
        AppHost.server();
    }

    @Test
    public void aNewUserIsRoutedToTheLoginScreen() {
        Activity screen = Start.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        // Identity comparison: the tracked activity must be the very instance that was launched,
        // not just one of the same class.
        assertTrue(MyApp.getInstance().getCurrentActivity() == screen);
    }
}
