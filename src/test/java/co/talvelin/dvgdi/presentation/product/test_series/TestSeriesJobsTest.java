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
@org.robolectric.annotation.Config(qualifiers = "w411dp-h914dp")
public class TestSeriesJobsTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    @Before
    public void user() throws Exception {
        AppHost.signedIn("9876500023", Map.of("name", "Tess", "preferred_category", "cat-ssc"), Duration.ofDays(5));
        AppHost.online(true);
    }

    @org.junit.After
    public void oneFirebaseAppPerApplication() {
        com.google.firebase.FirebaseApp.clearInstancesForTest();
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
        tap(start);
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        tap(start);
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
        assertEquals(screen.getString(R.string.error_msg_confirm_data_tick), ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cbConsent)).setChecked(true);
        tap(start);
        Intent test = AppHost.nextStarted(screen, Duration.ofSeconds(5));
        assertNotNull(test);
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
    }

    /** Starts the attempt from the instructions, as a user does. */
    private static Activity attempt(String testRef) {
        Activity screen = Start.open(instructions(testRef));
        co.talvelin.dvgdi.presentation.components.LoadingButton start = screen.findViewById(R.id.btnSubmit);
        AppHost.runUntil(() -> screen.getString(R.string.ready_to_begin).contentEquals(start.getText()), Duration.ofSeconds(10));
        tap(start);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        ((CheckBox) screen.findViewById(R.id.cbConsent)).setChecked(true);
        tap(start);
        return Start.open(AppHost.nextStarted(screen, Duration.ofSeconds(5)));
    }

    @Test
    public void anAnsweredQuestionCountsAsAttemptedInTheSubmitSummary() {
        Activity attempt = attempt("ts-202");
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        layout(attempt);
        option(attempt, "New Delhi").performClick();
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        attempt.findViewById(R.id.btnSubmit).performClick();
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        android.app.Dialog summary = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tvAttempted)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tvUnattempted)).getText().toString());
    }

    private static void layout(Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
    }

    private static java.util.List<String> textsOf(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The option row whose text is the given one. */
    private static android.view.View option(Activity a, String text) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(new java.util.ArrayList<>(), "x", 0);
        collectOptions(a.getWindow().getDecorView(), found);
        for (android.view.View v : found) {
            if (textsOf(v).toString().contains(text)) return v;
        }
        throw new AssertionError("no option " + text);
    }

    private static void collectOptions(android.view.View v, java.util.List<android.view.View> out) {
        if (v.getId() == R.id.option) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectOptions(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
