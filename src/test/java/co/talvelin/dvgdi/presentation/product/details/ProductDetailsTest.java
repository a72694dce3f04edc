/*
 * Robolectric tests start from the launched home screen and tap a product row. They open the
 * activity the tap starts, then check the product screen's texts, tabs, preview player and buy
 * state. Before each test, a WebView provider is registered with Robolectric's shadows, then a
 * user signs in. open() turns the next started intent into a running activity and waits for it to
 * show more than three texts, then one more second. webView, tapRow and tabs are public static
 * helpers shared with other test classes; tapRow reaches rows through ContentTest.row.
 */
package co.talvelin.dvgdi.presentation.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.course.ExploreCourseActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the home a user opens a course, a test series and a book, and "view all" lists and filters. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    /**
     * The profile sent with each sign-in in this class. The course owner test also reuses it under
     * another number.
     */
    private static final Map<String, String> PROFILE = Map.of("name", "Asha", "email", "asha@example.com",
            "dob", "2000-01-01", "state_name", "Delhi", "preferred_category", "cat-ssc");

    @BeforeClass
    public static void host() throws Exception {
        // Run once before the class's tests.
        AppHost.server();
    }

    @Before
    public void signedIn() throws Exception {
        // The WebView provider is registered before sign-in and before any screen is launched.
        webView();
        // The session is given twenty-five days.
        AppHost.signedIn("9876500020", PROFILE, Duration.ofDays(25));
    }

    /** The device's WebView provider, installed and enabled (the product screens open only then). */
    public static void webView() {
        // The package needs an ApplicationInfo carrying the same package name. Only then is it
        // installed through the shadow package manager and made the current WebView package.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.applicationInfo = new android.content.pm.ApplicationInfo();
        webView.applicationInfo.packageName = webView.packageName;
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(webView);
        // ShadowWebView.setCurrentWebViewPackage makes this package the one
        // WebView.getCurrentWebViewPackage reports.
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /** Lays a list out and taps its row at position. */
    public static void tapRow(RecyclerView list, int position) {
        // Waits until the adapter has a row at position. Without this, ContentTest.row would
        // scroll to a position that does not exist yet.
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, Duration.ofSeconds(10));
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(list, position));
    }

    public static List<String> tabs(Activity details) {
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        // String.valueOf turns a tab with no text into "null" instead of throwing, so tab titles
        // are compared as plain strings.
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    private static Activity open(Activity from) {
        // The message names the activity nothing started from, which tells which tap failed.
        Intent next = AppHost.nextStarted(from, Duration.ofSeconds(5));
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        Activity screen = Start.open(next);
        // More than three texts is taken as the screen having loaded its data. The following wait
        // then lets one more second of posted work run.
        AppHost.runUntil(() -> AppHost.texts(screen).size() > 3, Duration.ofSeconds(10));
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void aCourseFromTheHomeShowsItsOverviewPricesValiditiesTabsAndPreview() {
        Activity home = Start.launch();
        // The first best-selling row on the home screen is the course used in the other course
        // tests.
        tapRow(home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView), 0);
        Activity details = open(home);
        List<String> texts = AppHost.texts(details);
        assertTrue(texts.toString(), texts.contains("SSC CGL Complete Course"));
        // Prices are matched by substring, so the currency symbol and formatting around 999 and
        // 1,499 do not matter.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("999")));
        assertTrue(texts.toString(), texts.contains("All subjects of SSC CGL tier 1 and 2."));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("6 months")) && texts.stream().anyMatch(t -> t.contains("1,499")));
        assertEquals(List.of("Overview", "Content", "Live Class"), tabs(details));
        // The player is read through the activity class's Kotlin companion, given the activity
        // instance.
        ExoPlayer player = ProductDetailsActivity.Companion.getExoPlayer((ProductDetailsActivity) details);
        assertNotNull(player);
        // The preview plays the stub server's /media/intro.wav.
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/intro.wav"));
    }

    @Test
    public void aTestSeriesFromTheHomeShowsItsPriceAndTests() {
        Activity home = Start.launch();
        // The first row of the home's test-series list.
        tapRow(home.findViewById(R.id.clTestSeries).findViewById(R.id.rvView), 0);
        Activity details = open(home);
        List<String> texts = AppHost.texts(details);
        assertTrue(texts.toString(), texts.contains("CGL Mock Test Series"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("199")));
        assertEquals(List.of("Overview", "Test Series"), tabs(details));
    }

    @Test
    public void theBooksViewAllListsFiltersAndOpensABook() {
        Activity home = Start.launch();
        // The books card opens the "view all" listing, which must be ExploreCourseActivity.
        AppHost.tap(home.findViewById(R.id.cvBooks));
        Activity explore = open(home);
        assertEquals(ExploreCourseActivity.class, explore.getClass());
        RecyclerView list = explore.findViewById(R.id.rvView);
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, Duration.ofSeconds(10));
        assertEquals(1, list.getAdapter().getItemCount());
        EditText search = explore.findViewById(R.id.etSearch);
        // The counts are asserted right after setText with no wait, so the list must filter
        // synchronously as the search text changes. "mock" matches no book, and "book" matches the
        // one listed.
        search.setText("mock");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("book");
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Activity details = open(explore);
        assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).contains("CGL Book Set"));
        assertEquals(List.of("Overview", "Books"), tabs(details));
    }

    @Test
    public void aCoursesOnlyBookOpensTheBooksScreen() {
        Activity home = Start.launch();
        tapRow(home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView), 0);
        Activity course = open(home);
        // The course screen's book link starts the books screen. Its first item then opens the
        // book's own product screen.
        AppHost.tap(course.findViewById(R.id.clBook));
        Activity books = Start.open(AppHost.nextStarted(course, Duration.ofSeconds(5)));
        Activity book = open(books);
        assertTrue(AppHost.texts(book).toString(), AppHost.texts(book).contains("CGL Book Set"));
        assertEquals(List.of("Overview", "Books"), tabs(book));
        // The course activity is still at hand after the books screens opened, so its test-series
        // link is tapped on it directly.
        AppHost.tap(course.findViewById(R.id.clTest));   // its test series link
        Activity tests = Start.open(AppHost.nextStarted(course, Duration.ofSeconds(5)));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(tests).contains("CGL Mock Test Series"), Duration.ofSeconds(5)));
    }

    @Test
    public void aFreeRelatedCourseIsEnrolledFromItsScreen() {
        Activity home = Start.launch();
        tapRow(home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView), 0);
        Activity paid = open(home);
        // The first "also like" row on the paid course is the free course.
        tapRow(paid.findViewById(R.id.rvAlsoLike), 0);
        Activity free = open(paid);
        assertTrue(AppHost.texts(free).toString(), AppHost.texts(free).contains("Banking Basics (free)"));
        assertTrue(AppHost.texts(free).toString(), AppHost.texts(free).contains("Enroll Now"));
        // On a free course the buy button reads Enroll Now, and one tap enrolls without payment.
        AppHost.tap(free.findViewById(R.id.btBuyNow));
        // The footer hiding is the sign the enrollment finished. The toast, the shown validity and
        // the hidden button are then checked.
        AppHost.runUntil(() -> !free.findViewById(R.id.clFooter).isShown(), Duration.ofSeconds(10));
        assertEquals("You have successfully enrolled for Banking Basics (free)", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(free.findViewById(R.id.tvValidityValue).isShown());
        assertFalse(free.findViewById(R.id.btBuyNow).isShown());
    }

    @Test
    public void aCourseOwnerIsOfferedNoBuyNowAndNoCountdown() throws Exception {
        // A second sign-in with another number replaces the @Before session, so this fresh user
        // owns the course before the home launches.
        String token = AppHost.signedIn("9876500424", PROFILE, Duration.ofDays(25));
        co.talvelin.dvgdi.presentation.product.content.ContentTest.buy(token, "course-101", "val-101-6m");
        Activity home = Start.launch();
        tapRow(home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView), 0);
        Activity details = open(home);
        // The validity value showing means the ownership has loaded. Only after that are the buy
        // button and the countdown checked as hidden.
        assertTrue(AppHost.runUntil(() -> details.findViewById(R.id.tvValidityValue).isShown(), Duration.ofSeconds(10)));
        assertFalse(details.findViewById(R.id.btBuyNow).isShown());
        assertFalse(details.findViewById(R.id.tvTimer).isShown());
    }
}
