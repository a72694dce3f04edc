/*
 * Drives the dashboard's notes and quiz cards and its current affairs tab. It checks that the PDFs
 * they open are fetched from the stub server and actually drawn. Public static helpers for signing
 * in, the current tab's fragment, layout and server-filled lists are shared with other tests. rows
 * waits until a list has laid out real rows. assertReads reads the PDF viewer's rendered page
 * bitmaps through reflection. The quiz tests follow one test series from Attempt through Resume to
 * Results, using direct server calls and a reused mobile number.
 */
package co.talvelin.dvgdi.presentation.studyMaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Study material and current affairs from the dashboard, and the PDF reader they open. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** A user of category cat-ssc with a whole profile, signed in on an earlier run: the token. */
    public static String signedIn(String mobile) throws Exception {
        // Returns the token that AppHost.signedIn gives, so a test can call the server as this
        // user.
        return AppHost.signedIn(mobile, Map.of("name", "Asha", "email", "asha@example.com", "dob", "1999-04-12",
                "state_name", "Delhi", "preferred_category", "cat-ssc"), Duration.ofDays(20));
    }

    /** A signed-in user of category cat-ssc on the dashboard (MainActivity, home tab). */
    public static Activity dashboard(String mobile) throws Exception {
        signedIn(mobile);
        return Start.launch();
    }

    public static Fragment shown(Activity main) {
        // The navigation host sits in fragmentContainerView. The primary navigation fragment of
        // its child manager is the fragment of the tab now showing.
        Fragment host = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the window lay itself out on the device's screen, so lists and pagers make their rows. */
    public static void layout(Activity screen) {
        // isLayoutRequested turns false once a layout pass has run, so lists and pagers have made
        // their child views.
        AppHost.runUntil(() -> !screen.getWindow().getDecorView().isLayoutRequested(), Duration.ofSeconds(2));
    }

    /** The list with the given id once it shows rows from the server, laid out. */
    public static RecyclerView rows(Activity screen, int id) {
        // The id is wrapped in a supplier, so the view is looked up again on every check.
        return rows(screen, () -> screen.findViewById(id));
    }

    /** The list once it shows rows from the server, laid out. */
    public static RecyclerView rows(Activity screen, java.util.function.Supplier<View> find) {
        // Each check lays the window out first, then requires a shown RecyclerView with an adapter
        // and at least one child view. An adapter with items but no laid-out rows is not enough.
        AppHost.runUntil(() -> {
            layout(screen);
            View list = find.get();
            return list instanceof RecyclerView && list.isShown() && ((RecyclerView) list).getAdapter() != null
                    && ((RecyclerView) list).getChildCount() > 0;
        }, Duration.ofSeconds(10));
        return (RecyclerView) find.get();
    }

    private static Activity next(Activity from) {
        Intent intent = AppHost.nextStarted(from, Duration.ofSeconds(5));
        // A screen that started nothing within five seconds fails with that screen's name.
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return Start.open(intent);
    }

    /** The PDF reader fetched the document (a failed download closes it) from the stub server and drew its page. */
    private static void assertReads(Activity pdf, String url) {
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        com.github.barteksc.pdfviewer.PDFView view = pdf.findViewById(R.id.pdfView);
        // The wait ends on either outcome, a closed viewer or dark pixels, so a failed download
        // does not cost the full ten seconds.
        AppHost.runUntil(() -> { layout(pdf); return pdf.isFinishing() || pixels(view, true) > 0; }, Duration.ofSeconds(10));
        assertEquals(url, ((PdfViewerActivity) pdf).getPdfUrl());
        assertFalse(pdf.isFinishing());
        assertEquals(1, view.getPageCount());
        assertTrue(pixels(view, true) > 0);
        // Light pixels must outnumber dark ones, which a page of text on white paper gives.
        assertTrue("the page is not drawn on white", pixels(view, false) > pixels(view, true));
    }

    /** The dark (text) or light (paper) pixels of the page parts the viewer has drawn and cached. */
    private static int pixels(com.github.barteksc.pdfviewer.PDFView view, boolean dark) {
        try {
            // cacheManager is a private field of the viewer, so it is reached by reflection and
            // opened with setAccessible.
            java.lang.reflect.Field cache = view.getClass().getDeclaredField("cacheManager");
            cache.setAccessible(true);
            int count = 0;
            // getPageParts is looked up on the field's declared type and invoked on that field's
            // value in this viewer.
            java.lang.reflect.Method parts = cache.getType().getMethod("getPageParts");
            parts.setAccessible(true);
            for (Object part : (java.util.List<?>) parts.invoke(cache.get(view))) {
                android.graphics.Bitmap b = ((com.github.barteksc.pdfviewer.model.PagePart) part).getRenderedBitmap();
                int[] px = new int[b.getWidth() * b.getHeight()];
                b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
                // In an Android ARGB int, the low byte is the blue channel. Black 0xFF000000 gives
                // 0 and counts as dark, and white 0xFFFFFFFF gives 255 and counts as light.
                for (int c : px) if (((c & 0xFF) < 128) == dark) count++;
            }
            return count;
        } catch (ReflectiveOperationException e) {
            // A missing field or method fails the test as an assertion error with its cause
            // attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void notesFromTheDashboardOpenTheirPdf() throws Exception {
        Activity main = dashboard("9876500161");
        AppHost.tap(shown(main).requireView().findViewById(R.id.cvNotes));
        Activity notes = next(main);
        // The notes card opens the study-material list with type NOTES.
        assertEquals("NOTES", notes.getIntent().getStringExtra("study_material_type"));
        RecyclerView list = rows(notes, R.id.rvView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(notes).containsAll(java.util.List.of("Notes", "CGL syllabus")));
        AppHost.tap(list.getChildAt(0));
        assertReads(next(notes), AppHost.server().baseUrl() + "media/notes-1.pdf");
        // The row's download icon must open the same PDF as the row itself.
        AppHost.tap(list.getChildAt(0).findViewById(R.id.ivDownload));
        assertReads(next(notes), AppHost.server().baseUrl() + "media/notes-1.pdf");
    }

    @Test
    public void aQuizFromTheDashboardOpensItsInstructions() throws Exception {
        Activity main = dashboard("9876500162");
        AppHost.tap(shown(main).requireView().findViewById(R.id.cvQuiz));
        Activity quizzes = next(main);
        RecyclerView list = rows(quizzes, R.id.rvView);
        assertTrue(AppHost.texts(quizzes).contains("Free Quiz"));
        android.widget.Button attempt = list.getChildAt(0).findViewById(R.id.btnSubmit);
        // A quiz the user has not started offers Attempt.
        assertEquals("Attempt", attempt.getText().toString());
        AppHost.tap(attempt);
        Activity instructions = next(quizzes);
        assertEquals("TestInstructionsActivity", instructions.getClass().getSimpleName());
        // The instructions screen receives the quiz's test series reference, ts-202.
        assertEquals("ts-202", instructions.getIntent().getStringExtra("test_series_reference_number"));
    }

    @Test
    public void aStartedQuizResumesThroughItsInstructions() throws Exception {
        Activity main = dashboard("9876500165");
        AppHost.tap(shown(main).requireView().findViewById(R.id.cvQuiz));
        Activity quizzes = next(main);
        AppHost.tap(rows(quizzes, R.id.rvView).getChildAt(0).findViewById(R.id.btnSubmit));
        Activity test = co.talvelin.dvgdi.presentation.product.test_series.TestSeriesJobsTest.begin(next(quizzes));
        // The condition is never true, so this only lets the full two seconds pass for the started
        // test to reach the server.
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals("TestActivity", test.getClass().getSimpleName());

        // The same mobile number is reused, so the server-side quiz state from the first half
        // carries over.
        Activity home = dashboard("9876500165");
        AppHost.tap(shown(home).requireView().findViewById(R.id.cvQuiz));
        Activity again = next(home);
        RecyclerView list = rows(again, R.id.rvView);
        android.widget.Button resume = list.getChildAt(0).findViewById(R.id.btnSubmit);
        assertEquals("Resume", resume.getText().toString());
        AppHost.tap(resume);
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        Activity resumed = next(again);
        assertEquals("TestInstructionsActivity", resumed.getClass().getSimpleName());
        // Resume goes through the instructions screen with resume_test set.
        assertTrue(resumed.getIntent().getBooleanExtra("resume_test", false));
        assertEquals("ts-202", resumed.getIntent().getStringExtra("test_series_reference_number"));
    }

    @Test
    public void aFinishedQuizShowsItsResult() throws Exception {
        // The user is only signed in, not launched, so the quiz can be started and submitted
        // directly on the server first.
        String token = signedIn("9876500166");
        // start-test returns, under data, the score reference that the submit call needs.
        String score = co.talvelin.dvgdi.presentation.product.test_series.TestSeriesJobsTest.post(token, "api/v2/start-test",
                "{\"test_series_reference_number\":\"ts-202\",\"test_language\":\"English\",\"entity_reference_number\":\"combo-301\",\"consent\":true}")
                .getAsJsonObject("data").get("score_reference_number").getAsString();
        // The submit ends the test (test_end true) with one answer, which the result screen must
        // score as 1 out of 1.
        co.talvelin.dvgdi.presentation.product.test_series.TestSeriesJobsTest.post(token, "api/v2/submit-test", "{\"score_reference_number\":\"" + score
                + "\",\"test_series_reference_number\":\"ts-202\",\"test_end\":true,\"user_answers\":{\"q-4\":{\"opted_option\":\"D\"}}}");
        // Launching now shows the dashboard for the session seeded above.
        Activity main = Start.launch();
        AppHost.tap(shown(main).requireView().findViewById(R.id.cvQuiz));
        Activity quizzes = next(main);
        android.widget.Button results = rows(quizzes, R.id.rvView).getChildAt(0).findViewById(R.id.btnSubmit);
        assertEquals("Results", results.getText().toString());
        AppHost.tap(results);
        Activity result = next(quizzes);
        assertEquals("TestResultActivity", result.getClass().getSimpleName());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(result).contains("1 out of 1"), Duration.ofSeconds(5)));
    }

    @Test
    public void theLanguageToggleListsTheOtherLanguagesArticles() throws Exception {
        Activity main = dashboard("9876500164");
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentAffairs);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        rows(main, R.id.rvView);
        assertTrue(AppHost.texts(main).contains("Budget highlights"));
        AppHost.tap(main.findViewById(R.id.ivLang));
        // After the toggle, the list must show the other language's headline in place of the
        // English one.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main).contains("\u092c\u091c\u091f \u0915\u0940 \u092e\u0941\u0916\u094d\u092f \u092c\u093e\u0924\u0947\u0902"), Duration.ofSeconds(5)));
        assertFalse(AppHost.texts(main).contains("Budget highlights"));
        AppHost.tap(main.findViewById(R.id.ivLang));
        // Toggling again brings back the English list; the result is not asserted.
        AppHost.runUntil(() -> AppHost.texts(main).contains("Budget highlights"), Duration.ofSeconds(5));
    }

    @Test
    public void aCurrentAffairsArticleAndItsPdf() throws Exception {
        Activity main = dashboard("9876500163");
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentAffairs);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        RecyclerView list = rows(main, R.id.rvView);
        assertTrue(AppHost.texts(main).contains("Budget highlights"));
        AppHost.tap(list.getChildAt(0));
        Activity article = next(main);
        // The first article row opens the article with reference ca-701.
        assertEquals("ca-701", article.getIntent().getStringExtra("affair_reference_number"));
        AppHost.runUntil(() -> AppHost.texts(article).contains("Budget highlights"), Duration.ofSeconds(5));
        assertTrue(AppHost.texts(article).contains("Key numbers"));
        AppHost.tap(article.findViewById(R.id.ivPdf));
        // The article's PDF icon opens the same PDF file as the notes.
        assertReads(next(article), AppHost.server().baseUrl() + "media/notes-1.pdf");
    }
}
