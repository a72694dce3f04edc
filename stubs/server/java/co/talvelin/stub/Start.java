package co.talvelin.stub;

import android.app.Activity;
import android.content.Intent;
import co.talvelin.dvgdi.presentation.splash.SplashActivity;
import java.io.File;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as its host would run it: the stub backend, then under Robolectric the
 * application from the manifest (MyApp) and the launcher SplashActivity, which routes; the screen it
 * routes to is shown: its texts are printed and a picture is written to target/screenshots/start.png.
 * Run it with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** Launches the splash and returns the screen it routes to, created and resumed. */
    public static Activity launch() {
        AppHost.online(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppHost.nextStarted(splash, Duration.ofSeconds(20));
        if (next == null) throw new IllegalStateException("the splash routed nowhere");
        return open(next);
    }

    /** Creates and resumes the activity an intent names, as Android would on startActivity. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            AppHost.runUntil(() -> false, Duration.ofSeconds(1));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen)) System.out.println("  " + text);
        File png = AppHost.screenshot(screen, new File("target/screenshots/start.png"));
        System.out.println("Picture: " + png.getPath());
    }
}
