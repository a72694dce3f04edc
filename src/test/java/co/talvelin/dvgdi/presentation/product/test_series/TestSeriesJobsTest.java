/*
 * Robolectric tests run a test series against the stub server. They cover the instructions
 * screen's language and consent checks, and on the attempt screen the answering, palette, section
 * tabs, pause, report and submit sheets. They then check the result and solutions screens. Most
 * flows start with instructions() and begin(), pick options by their text with option(), and read
 * sheets with sheet(), the latest dialog shown. Server state is set up or checked over HTTP:
 * buyer() buys combo-301, post() calls start-test and submit-test, and status() and opted() read
 * ts-201's stored attempt. Fixed pauses are runUntil calls whose condition is never true.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** A test series' instructions and consent, the attempt, the result and the solutions. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h914dp")
public class TestSeriesJobsTest {

    @BeforeClass
    public static void host() throws Exception {
        // The stub server starts before any test, and any FirebaseApp left from an earlier class
        // is dropped.
        AppHost.server();
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    @Before
    public void user() throws Exception {
        // The default user for tests that do not sign in a buyer of their own.
        AppHost.signedIn("9876500023", Map.of("name", "Tess", "preferred_category", "cat-ssc"), Duration.ofDays(5));
        // Network is switched back on before each test, since the offline test turns it off.
        AppHost.online(true);
    }

    @org.junit.After
    public void oneFirebaseAppPerApplication() {
        // Robolectric builds a new application for each test, so FirebaseApp instances are cleared
        // after each one. The next application then initialises its own app.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }


    /** The extras TestSeriesFragment.launchTestActivity sends for an Attempt. */
    private static Intent instructions(String testRef) {
        // The series is TEST_SERIES combo-301, not part of a course, and only the test reference
        // varies between calls.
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
        // The button's label changing to ready_to_begin is the sign the instructions have loaded.
        assertTrue(AppHost.runUntil(() -> screen.getString(R.string.ready_to_begin).contentEquals(start.getText()), Duration.ofSeconds(10)));
        // As in begin, the first tap raises no error. The second tap, with consent unchecked,
        // produces the toast checked below.
        AppHost.tap(start);
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        AppHost.tap(start);
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
        assertEquals(screen.getString(R.string.error_msg_confirm_data_tick), ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.cbConsent)).setChecked(true);
        AppHost.tap(start);
        Intent test = AppHost.nextStarted(screen, Duration.ofSeconds(5));
        assertNotNull(test);
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
    }

    @Test
    public void noErrorShowsBeforeAMistakeAndTheLanguageErrorAfterOne() {
        Activity screen = Start.open(instructions("ts-201"));
        // Both views are looked up once and read again after each tap.
        android.view.View start = screen.findViewById(R.id.btnSubmit), language = screen.findViewById(R.id.tvLanguageError);
        assertTrue(AppHost.runUntil(() -> screen.findViewById(R.id.tvName).isShown(), Duration.ofSeconds(10)));
        // Neither the language error nor the consent error shows before any tap.
        assertFalse(language.isShown() || screen.findViewById(R.id.tvConsentError).isShown());
        AppHost.tap(start);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        // After the first tap, still no error shows.
        assertFalse(language.isShown() || screen.findViewById(R.id.tvConsentError).isShown());
        AppHost.tap(start);   // Start now with no language picked
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
        // Only the language error is required here. The consent error is not checked after the
        // second tap.
        assertTrue(language.isShown());
    }

    /** Starts the attempt from the instructions, as a user does. */
    private static Activity attempt(String testRef) {
        // begin starts the test screen from the opened instructions and returns it.
        return begin(Start.open(instructions(testRef)));
    }

    /** On the instructions: a tap, the language and the consent, then a tap starts the test screen. */
    public static Activity begin(Activity screen) {
        // Public so other test classes can start an attempt the same way.
        co.talvelin.dvgdi.presentation.components.LoadingButton start = screen.findViewById(R.id.btnSubmit);
        // Waits for the ready_to_begin label before the first tap, as on a fresh instructions
        // screen.
        AppHost.runUntil(() -> screen.getString(R.string.ready_to_begin).contentEquals(start.getText()), Duration.ofSeconds(10));
        AppHost.tap(start);
        // The pause after the first tap lets the screen react before the language and consent are
        // set.
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        ((co.talvelin.dvgdi.presentation.components.MaterialSpinner) screen.findViewById(R.id.spnLanguage)).setSelection(0);
        ((CheckBox) screen.findViewById(R.id.cbConsent)).setChecked(true);
        AppHost.tap(start);
        // The started intent opens the test screen as a running activity.
        return Start.open(AppHost.nextStarted(screen, Duration.ofSeconds(5)));
    }

    @Test
    public void anAnsweredQuestionCountsAsAttemptedInTheSubmitSummary() {
        Activity attempt = attempt("ts-202");
        // Two seconds let the first question load before the screen is read.
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        layout(attempt);
        AppHost.tap(option(attempt, "New Delhi"));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        AppHost.tap(attempt.findViewById(R.id.btnSubmit));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        // After submit, the latest dialog is the submit summary.
        android.app.Dialog summary = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        // One option picked on ts-202 makes the counts 1 attempted and 0 unattempted.
        assertEquals("1", ((TextView) summary.findViewById(R.id.tvAttempted)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.tvUnattempted)).getText().toString());
        assertFalse(summary.findViewById(R.id.loader).isShown()); // nothing loads before Yes
    }

    @Test
    public void theReportAndLeaveSheetsOpenWithTheirWordsAndNothingLoading() {
        Activity attempt = attempt("ts-202");
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        // The report button opens a sheet whose title is report_a_problem.
        AppHost.tap(attempt.findViewById(R.id.btnReport));
        android.app.Dialog report = sheet();
        assertEquals(attempt.getString(R.string.report_a_problem), ((TextView) report.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(report.findViewById(R.id.loader).isShown());
        report.dismiss();
        ((androidx.activity.ComponentActivity) attempt).getOnBackPressedDispatcher().onBackPressed();
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        // After back, sheet() returns the newer exit sheet, titled exit_test_title.
        assertEquals(attempt.getString(R.string.exit_test_title), ((TextView) sheet().findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(sheet().findViewById(R.id.loader).isShown());
    }

    /** A user who bought combo-301 (tests ts-201, ts-202): the token. */
    private static String buyer(String mobile) throws Exception {
        // Signing in makes this user the app's session, and the purchase then goes through
        // MyPurchasesTest.buy.
        String token = AppHost.signedIn(mobile, Map.of("name", "Tara", "preferred_category", "cat-ssc"), Duration.ofDays(5));
        co.talvelin.dvgdi.presentation.purchases.MyPurchasesTest.buy(token, "combo-301", "val-301-6m", false);
        return token;
    }

    /** Picks the option, then taps the button (Save & Next, Mark & Next). */
    private static void answer(Activity attempt, String option, int button) {
        // The pauses let the selection register before the button, then the next question load
        // before the caller continues.
        layout(attempt);
        AppHost.tap(option(attempt, option));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        AppHost.tap(attempt.findViewById(button));
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
    }

    private static android.app.Dialog sheet() {
        // Whichever dialog opened last, so each call must follow the tap that opens the wanted
        // sheet.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void twoRightOneWrongAndOneMarkedTheResultShowsTheScoreTheServerComputed() throws Exception {
        // The expected scores fit two marks per right answer and half a mark off per wrong one,
        // out of 6 for three questions. Here that is 2 + 2 − 0.5 = 3.5.
        buyer("9876500231");
        Activity attempt = attempt("ts-201");
        answer(attempt, "20", R.id.btnNext);     // q-1: B, right
        answer(attempt, "45", R.id.btnNext);     // q-2: A, wrong (C)
        answer(attempt, "32", R.id.btnMarkNext); // q-3: A, right, marked for review
        AppHost.tap(attempt.findViewById(R.id.btnSubmit));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        // The summary counts all three answers, including the marked one, as attempted, and counts
        // one as marked.
        assertEquals("3", ((TextView) sheet().findViewById(R.id.tvAttempted)).getText().toString());
        assertEquals("1", ((TextView) sheet().findViewById(R.id.tvMarked)).getText().toString());
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        // The same sheet changes to "Test submitted" after Yes. Its texts are collected with
        // textsOf, since AppHost.texts takes an activity.
        assertTrue(AppHost.runUntil(() -> textsOf(sheet().getWindow().getDecorView()).contains("Test submitted") && sheet().isShowing(), Duration.ofSeconds(5)));
        // The sheet's submit button starts the result screen from the attempt activity.
        AppHost.tap(sheet().findViewById(R.id.btnSubmit));
        Activity result = Start.open(AppHost.nextStarted(attempt, Duration.ofSeconds(5)));
        assertTrue(AppHost.texts(result).toString(), AppHost.runUntil(() -> AppHost.texts(result).contains("3.5 out of 6"), Duration.ofSeconds(5)));
    }

    /** What the test screen posts (start-test, submit-test): the answer's data. */
    public static com.google.gson.JsonObject post(String token, String path, String body) throws Exception {
        // Returns the whole parsed reply, so callers read its data object themselves. An error
        // status makes getInputStream throw, which fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The combo's product screen, its Test Series tab: the list. */
    private static androidx.recyclerview.widget.RecyclerView testList(androidx.fragment.app.FragmentActivity[] screen) {
        // Opens the same product screen the home would, for TEST_SERIES combo-301. It then waits
        // for page 1's fragment, tagged "f1", to show at least one test in its rvView list.
        co.talvelin.dvgdi.presentation.product.details.ProductDetailsTest.webView();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity.class)
                .putExtra("product_type", "TEST_SERIES").putExtra("reference_number", "combo-301");
        screen[0] = (androidx.fragment.app.FragmentActivity) Start.open(intent);
        androidx.viewpager2.widget.ViewPager2 pager = screen[0].findViewById(R.id.viewPager);
        AppHost.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1, Duration.ofSeconds(10));
        pager.setCurrentItem(1, false);
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        AppHost.runUntil(() -> {
            androidx.fragment.app.Fragment f = screen[0].getSupportFragmentManager().findFragmentByTag("f1");
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rvView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        }, Duration.ofSeconds(10));
        return list[0];
    }

    @Test
    public void aResultOpenedFromTheListShowsAndItsSolutionsColourRightAndWrong() throws Exception {
        String token = buyer("9876500232");
        // start-test returns the score_reference_number that submit-test needs to identify this
        // attempt.
        String score = post(token, "api/v2/start-test", "{\"test_series_reference_number\":\"ts-201\",\"test_language\":\"English\",\"entity_reference_number\":\"combo-301\",\"consent\":true}")
                .getAsJsonObject("data").get("score_reference_number").getAsString();
        // Only q-1 (right) and q-2 (wrong) are sent and q-3 is left out. The result is 2 − 0.5 =
        // 1.5 out of 6.
        post(token, "api/v2/submit-test", "{\"score_reference_number\":\"" + score + "\",\"test_series_reference_number\":\"ts-201\",\"test_end\":true,"
                + "\"user_answers\":{\"q-1\":{\"opted_option\":\"B\"},\"q-2\":{\"opted_option\":\"A\"}}}");
        androidx.fragment.app.FragmentActivity[] details = new androidx.fragment.app.FragmentActivity[1];
        androidx.recyclerview.widget.RecyclerView list = testList(details);
        android.view.View row = co.talvelin.dvgdi.presentation.product.content.ContentTest.row(list, 0);
        // A submitted test's row button reads Result.
        assertEquals("Result", co.talvelin.dvgdi.presentation.product.content.ContentTest.text(row, R.id.btnSubmit));
        AppHost.tap(row.findViewById(R.id.btnSubmit));
        Activity result = Start.open(AppHost.nextStarted(details[0], Duration.ofSeconds(5)));
        assertTrue(AppHost.texts(result).toString(), AppHost.runUntil(() -> AppHost.texts(result).contains("1.5 out of 6"), Duration.ofSeconds(5)));
        AppHost.tap(result.findViewById(R.id.btnSolution));
        Activity solution = Start.open(AppHost.nextStarted(result, Duration.ofSeconds(5)));
        layout(solution);
        // The colour is checked through the drawable resource behind the option's parent, read by
        // background().
        assertEquals(R.drawable.border_green_1, background(option(solution, "20")));     // q-1: B, right
        // Next moves the solutions to q-2, where the wrong pick and the key are both coloured.
        AppHost.tap(solution.findViewById(R.id.btnNext));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        layout(solution);
        assertEquals(R.drawable.border_sizzling_red_1, background(option(solution, "45"))); // q-2: A, wrong
        assertEquals(R.drawable.border_green_1, background(option(solution, "60")));        // its key, C
    }

    @Test
    public void aPausedTestResumesFromTheListWithItsAnswersAndTimeLeft() throws Exception {
        String token = buyer("9876500233");
        Activity attempt = attempt("ts-201");
        answer(attempt, "20", R.id.btnNext);     // q-1: B
        // Pause opens a sheet whose summary is pause_test_title, and Yes closes the attempt.
        AppHost.tap(attempt.findViewById(R.id.ivPause));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(attempt.getString(R.string.pause_test_title), ((TextView) sheet().findViewById(R.id.tvSummary)).getText().toString());
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        assertTrue(AppHost.runUntil(attempt::isFinishing, Duration.ofSeconds(5)));
        // the paused time reaches the server (SubmitTestWorker)
        assertTrue(AppHost.runUntil(() -> status(token).get("time_left").getAsLong() < 600, Duration.ofSeconds(10)));
        androidx.fragment.app.FragmentActivity[] details = new androidx.fragment.app.FragmentActivity[1];
        android.view.View row = co.talvelin.dvgdi.presentation.product.content.ContentTest.row(testList(details), 0);
        // A paused test's row button reads Resume, and its tap opens a sheet summarising the saved
        // attempt.
        assertEquals("Resume", co.talvelin.dvgdi.presentation.product.content.ContentTest.text(row, R.id.btnSubmit));
        AppHost.tap(row.findViewById(R.id.btnSubmit));
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals("1", ((TextView) sheet().findViewById(R.id.tvAttempted)).getText().toString());
        String left = ((TextView) sheet().findViewById(R.id.tvTimeLeft)).getText().toString();
        // The sheet's time left must equal the server's time_left, formatted with the app's own
        // DateUtils.formatDuration.
        assertEquals(co.talvelin.dvgdi.common.utils.DateUtils.INSTANCE.formatDuration(status(token).get("time_left").getAsLong()), left);
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        // Yes starts the instructions, which start the test screen without any tap. The
        // instructions screen stays open.
        Activity instructions = Start.open(AppHost.nextStarted(details[0], Duration.ofSeconds(5)));
        Activity resumed = Start.open(AppHost.nextStarted(instructions, Duration.ofSeconds(5)));
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        assertFalse(instructions.isFinishing());
        layout(resumed);
        // The answer given before the pause comes back checked.
        assertTrue(((android.widget.CompoundButton) option(resumed, "20")).isChecked());
    }

    @Test
    public void answersGivenBeforeAPauseCountAreScoredAndShowInTheSolutions() throws Exception {
        buyer("9876500235");
        Activity attempt = attempt("ts-201");
        // q-1 and q-2 both wrong and q-3 right give −0.5 − 0.5 + 2 = 1 out of 6, with the two
        // wrong answers kept across the pause.
        answer(attempt, "10", R.id.btnNext);     // q-1: A, wrong
        answer(attempt, "50", R.id.btnMarkNext); // q-2: B, wrong, marked for review
        AppHost.tap(attempt.findViewById(R.id.ivPause));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        assertTrue(AppHost.runUntil(attempt::isFinishing, Duration.ofSeconds(5)));
        androidx.fragment.app.FragmentActivity[] details = new androidx.fragment.app.FragmentActivity[1];
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(testList(details), 0).findViewById(R.id.btnSubmit));
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        Activity instructions = Start.open(AppHost.nextStarted(details[0], Duration.ofSeconds(5)));
        Activity resumed = Start.open(AppHost.nextStarted(instructions, Duration.ofSeconds(5)));
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        layout(resumed);                         // resumed on q-1: the second section's tab opens q-3
        // Child 1 of the section tab list is the second section, Reasoning.
        AppHost.tap(((androidx.recyclerview.widget.RecyclerView) resumed.findViewById(R.id.rvSection)).getChildAt(1));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        answer(resumed, "32", R.id.btnNext);     // q-3: A, right
        AppHost.tap(resumed.findViewById(R.id.btnSubmit));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        // All three answers count, the two from before the pause included.
        assertEquals("3", ((TextView) sheet().findViewById(R.id.tvAttempted)).getText().toString());
        AppHost.tap(sheet().findViewById(R.id.btnYes));
        assertTrue(AppHost.runUntil(() -> textsOf(sheet().getWindow().getDecorView()).contains("Test submitted") && sheet().isShowing(), Duration.ofSeconds(5)));
        AppHost.tap(sheet().findViewById(R.id.btnSubmit));
        Activity result = Start.open(AppHost.nextStarted(resumed, Duration.ofSeconds(5)));
        assertTrue(AppHost.texts(result).toString(), AppHost.runUntil(() -> AppHost.texts(result).contains("1 out of 6"), Duration.ofSeconds(5)));
        AppHost.tap(result.findViewById(R.id.btnSolution));
        Activity solution = Start.open(AppHost.nextStarted(result, Duration.ofSeconds(5)));
        AppHost.tap(solution.findViewById(R.id.btnNext));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        layout(solution);
        // Next on the solutions moves to q-2, where the pre-pause pick B shows as wrong.
        assertEquals(R.drawable.border_sizzling_red_1, background(option(solution, "50"))); // q-2: B, wrong
    }

    @Test
    public void answersGivenOfflineAreSentLaterFromHome() throws Exception {
        // This test uses its own profile and a twenty-day session.
        String token = AppHost.signedIn("9876500234", co.talvelin.app.presentation.dashboard.DashboardTest.PROFILE, Duration.ofDays(20));
        co.talvelin.dvgdi.presentation.purchases.MyPurchasesTest.buy(token, "combo-301", "val-301-6m", false);
        Activity attempt = attempt("ts-201");
        // The network goes off after the attempt has started, so the two answers cannot reach the
        // server while they are given.
        AppHost.online(false);
        answer(attempt, "20", R.id.btnNext);     // q-1: B
        answer(attempt, "60", R.id.btnNext);     // q-2: C
        // Home is launched with the network still off. The poll then requires the server's
        // attempted count to reach 2 within ten seconds.
        co.talvelin.app.presentation.dashboard.DashboardTest.webViewInstalled();
        Start.launch();
        assertTrue(AppHost.runUntil(() -> attempted(token) == 2, Duration.ofSeconds(10)));
    }

    private static int attempted(String token) {
        // The number of answered questions the server holds for ts-201.
        return status(token).get("attempted_count").getAsInt();
    }

    /** ts-201's attempt-status, as the server answers it. */
    private static com.google.gson.JsonObject status(String token) {
        return ts201(token, "attempt-status");
    }

    /** The option the server holds for one of the first section's questions (q-1, q-2). */
    private static String opted(String token, int question) {
        // question is a zero-based index into the first section's list: 0 is q-1 and 1 is q-2.
        // getAsString throws if the server holds no option for it.
        return ts201(token, "section-details?section_reference_number=sec-201-1").getAsJsonArray("section_questions")
                .get(question).getAsJsonObject().get("user_opted_option").getAsString();
    }

    private static com.google.gson.JsonObject ts201(String token, String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().baseUrl() + "api/v2/test-series/ts-201/" + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            // Returns only the reply's data object.
            return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // IOException is wrapped in AssertionError because status and opted are called inside
            // runUntil lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static int background(android.view.View option) {
        // The shadow reports the resource id the parent's background drawable was created from,
        // for comparison with R.drawable ids.
        return org.robolectric.Shadows.shadowOf(((android.view.View) option.getParent()).getBackground()).getCreatedFromResId();
    }

    private static void layout(Activity a) {
        // Three hundred milliseconds of looper time let pending layout and posted work run. The
        // activity is not read.
        AppHost.runUntil(() -> false, Duration.ofMillis(300));
    }

    /**
     * A depth-first walk that includes the view itself. Any TextView subclass, such as a Button,
     * adds its text.
     */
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
        // Collects every option view inside the window from the decor view down.
        collectOptions(a.getWindow().getDecorView(), found);
        for (android.view.View v : found) {
            // The first option in tree order whose texts contain the given string wins. A short
            // text such as "20" can match inside a longer one.
            if (textsOf(v).toString().contains(text)) return v;
        }
        throw new AssertionError("no option " + text);
    }

    private static void collectOptions(android.view.View v, java.util.List<android.view.View> out) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Options on a neighbouring question sit a full window width to the side. A page to the
        // right starts at x equal to the window width and fails at[0] < width; one to the left has
        // negative x.
        if (v.getId() == R.id.option && at[0] >= 0 && at[0] < v.getRootView().getWidth()) out.add(v);   // on the question shown
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectOptions(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void thePaletteOpensByATapAndASectionIsPickedInIt() throws Exception {
        buyer("9876500238");
        Activity attempt = attempt("ts-201");
        // The two-section palette is opened and its second entry picked.
        co.talvelin.dvgdi.presentation.components.MaterialSpinner sections = pickReasoning(attempt);
        assertTrue(AppHost.runUntil(() -> "Reasoning".contentEquals(sections.getEditText().getText()), Duration.ofSeconds(2)));
        androidx.recyclerview.widget.RecyclerView grid = attempt.findViewById(R.id.drawer).findViewById(R.id.rvQuestions);
        // The question grid then lists Reasoning's single question.
        assertTrue(AppHost.runUntil(() -> grid.getAdapter().getItemCount() == 1, Duration.ofSeconds(5))); // its one question
    }

    /** Opens the palette by a tap and picks Reasoning, the second section, in its list. */
    private static co.talvelin.dvgdi.presentation.components.MaterialSpinner pickReasoning(Activity attempt) {
        layout(attempt);
        // A tap on the category icon opens the palette drawer holding the section spinner.
        AppHost.tap(attempt.findViewById(R.id.ivCategory));
        co.talvelin.dvgdi.presentation.components.MaterialSpinner sections = attempt.findViewById(R.id.spnSection);
        AppHost.tap(sections.getEditText());
        // The spinner's choices show in a popup, and Robolectric's latest popup window gives the
        // ListView inside it.
        android.widget.ListView list = (android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Two rows are awaited, one per section, before child 1 is tapped.
        AppHost.runUntil(() -> list.getChildCount() == 2, Duration.ofSeconds(5));
        AppHost.tap(list.getChildAt(1));
        return sections;
    }

    @Test
    public void aSectionPickedInThePaletteLeavesTheCurrentOneToBeAnswered() throws Exception {
        String token = buyer("9876500239");
        Activity attempt = attempt("ts-201");
        pickReasoning(attempt);
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        // The drawer is closed so the answers below go to the question on screen.
        AppHost.tap(attempt.findViewById(R.id.drawer).findViewById(R.id.btnClose));
        answer(attempt, "20", R.id.btnNext);     // q-1: B
        // After q-2, Next moves on to Reasoning's q-3, whose option "32" must be on screen.
        answer(attempt, "60", R.id.btnNext);     // q-2: C, then on to Reasoning's q-3
        assertNotNull(option(attempt, "32"));
        // Both answers from the first section reach the server, although the palette had picked
        // Reasoning earlier.
        assertTrue(AppHost.runUntil(() -> "B".equals(opted(token, 0)) && "C".equals(opted(token, 1)), Duration.ofSeconds(10)));
    }

    @Test
    public void aSectionTabOpensThatSectionAndTheFirstTabReturnsToItsLastQuestion() throws Exception {
        buyer("9876500240");
        Activity attempt = attempt("ts-201");
        answer(attempt, "20", R.id.btnNext);     // q-1: B, now on q-2, the second of Quant
        androidx.recyclerview.widget.RecyclerView tabs = attempt.findViewById(R.id.rvSection);
        // Child 1 is the Reasoning tab.
        AppHost.tap(tabs.getChildAt(1));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertNotNull(option(attempt, "32"));    // Reasoning's only question, q-3
        // Child 0 returns to the first section at its last question, q-2, not at q-1.
        AppHost.tap(tabs.getChildAt(0));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertNotNull(option(attempt, "45"));    // back on q-2
    }

    @Test
    public void eachUsersResultShowsOnlyTheirOwnAttemptAndScore() throws Exception {
        // The first user scores 2 − 0.5 + 2 = 3.5 and the second −0.5 − 0.5 − 0.5 = −1.5. buyer
        // signs each one in, so the screen afterwards belongs to the second user.
        for (String[] user : new String[][] {{"9876500236", "B", "A", "A"}, {"9876500237", "A", "A", "B"}}) { // 3.5, then -1.5
            String token = buyer(user[0]);
            String score = post(token, "api/v2/start-test", "{\"test_series_reference_number\":\"ts-201\",\"test_language\":\"English\",\"entity_reference_number\":\"combo-301\",\"consent\":true}")
                    .getAsJsonObject("data").get("score_reference_number").getAsString();
            post(token, "api/v2/submit-test", "{\"score_reference_number\":\"" + score + "\",\"test_series_reference_number\":\"ts-201\",\"test_end\":true,\"user_answers\":{"
                    + "\"q-1\":{\"opted_option\":\"" + user[1] + "\"},\"q-2\":{\"opted_option\":\"" + user[2] + "\"},\"q-3\":{\"opted_option\":\"" + user[3] + "\"}}}");
        }
        androidx.fragment.app.FragmentActivity[] details = new androidx.fragment.app.FragmentActivity[1];
        // The row's button opens the result for the session's user.
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(testList(details), 0).findViewById(R.id.btnSubmit));
        Activity result = Start.open(AppHost.nextStarted(details[0], Duration.ofSeconds(5)));
        assertTrue(AppHost.texts(result).toString(), AppHost.runUntil(() -> AppHost.texts(result).contains("-1.5 out of 6"), Duration.ofSeconds(5)));
        // Only one attempt is listed, so the first user's attempt does not appear here.
        assertTrue(AppHost.texts(result).toString(), AppHost.texts(result).contains("Attempt 1") && !AppHost.texts(result).contains("Attempt 2"));
    }
}
