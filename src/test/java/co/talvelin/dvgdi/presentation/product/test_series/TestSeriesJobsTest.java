package co.talvelin.dvgdi.presentation.product.test_series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import co.talvelin.app.R;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 23: a test series' instructions and consent, the attempt, the result and the solutions. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesJobsTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    @Before
    public void user() throws Exception {
        AppHost.signedIn("9876500023", Map.of("name", "Tess", "preferred_category", "cat-ssc"), Duration.ofDays(5));
        AppHost.online(true);
    }

    /** A finger's tap: LoadingButton answers the touch, not performClick. */
    private static void tap(android.view.View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The extras TestSeriesFragment.launchTestActivity sends for an Attempt. */
    private static Intent instructions(String testRef) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TestInstructionsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("test_series_reference_number", testRef);
        extras.putString("entity_reference_number", "combo-301");
        extras.putString("course_reference_number", "");
        extras.putBoolean("is_course", false);
        extras.putString("entity_type", "TEST_SERIES");
        intent.putExtras(extras);
        return intent;
    }

    @Test
    public void consentUncheckedShowsItsMessageThenCheckedStartsTheTest() {
        Activity screen = Start.open(instructions("ts-202"));
        co.talvelin.dvgdi.presentation.components.LoadingButton start = screen.findViewById(R.id.btnSubmit);
        assertTrue(AppHost.runUntil(() -> screen.getString(R.string.ready_to_begin).contentEquals(start.getText()), Duration.ofSeconds(10)));
        for (String t : AppHost.texts(screen)) System.out.println("  " + t);
        tap(start);
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        for (String t : AppHost.texts(screen)) System.out.println("  " + t);
        tap(start);
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
        assertEquals(screen.getString(R.string.error_msg_confirm_data_tick), ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cbConsent)).setChecked(true);
        tap(start);
        Intent test = AppHost.nextStarted(screen, Duration.ofSeconds(5));
        assertNotNull(test);
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        Activity attempt = Start.open(test);
        AppHost.runUntil(() -> false, Duration.ofSeconds(3));
        for (String t : AppHost.texts(attempt)) System.out.println("  " + t);
    }
}
