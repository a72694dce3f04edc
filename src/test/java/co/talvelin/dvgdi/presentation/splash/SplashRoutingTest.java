/*
 * Launches the launcher splash activity under different sessions, network states, remote-config
 * values and launch intents, and checks where it routes: to the dashboard for a valid session, to
 * login for an expired token or a new user, or to the maintenance or no-internet screens. It also
 * checks that a forced update holds the user on the splash. It also tests the technical-error
 * screen that server errors open. The helpers at the end read and click Compose content by walking
 * the semantics tree of every Compose root in the window, because those screens are found without
 * view ids. Preferences and the maintenance flag are reset before and after every test.
 */
package co.talvelin.dvgdi.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.presentation.TechnicalErrorActivity;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity;
import co.talvelin.dvgdi.presentation.maintenance.MaintenanceActivity;
import co.talvelin.dvgdi.presentation.noInternet.NoInternetActivity;
import co.talvelin.dvgdi.presentation.login.LoginActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Where the launcher SplashActivity routes, and the screens it routes to. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    /**
     * A complete profile, so the routing is never sent aside to fill in missing details; it is
     * package-private for reuse.
     */
    static final Map<String, String> PROFILE = Map.of("name", "Asha Rao", "email", "asha@example.com",
            "dob", "01-02-2000", "state_name", "Delhi", "preferred_category", "cat-ssc");

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** A fresh install: the app's preferences object outlives one test's application. */
    @Before
    @After
    public void freshInstall() {
        AppPreferences.INSTANCE.getEditor().clear().commit();
        // The maintenance value is reset to off, so a test that turns maintenance on does not leak
        // into the next one.
        FirebaseRemoteConfig.getInstance().setValueForTest("under_maintenance", "{\"is_maintenance\":false}");
    }

    @Test
    public void aUserWithAValidTokenAndCategoryReachesTheDashboard() throws Exception {
        AppHost.signedIn("9876500001", PROFILE, Duration.ofDays(30));
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        // A shown decor view means the dashboard window is attached and visible, not merely
        // created.
        assertTrue(screen.getWindow().getDecorView().isShown());
    }

    @Test
    public void aTokenNearExpiryIsRefreshedThroughTheServerThenHome() throws Exception {
        // A token five days from expiry; signedIn returns it so the test can check that launching
        // replaced it.
        String old = AppHost.signedIn("9876500002", PROFILE, Duration.ofDays(5));
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        String token = AppPreferences.INSTANCE.getUserToken();
        assertNotEquals(old, token);
        // The expiry stored on the device must be the one the server issued for the new token.
        assertEquals(AppHost.server().expiryOf(token), AppPreferences.INSTANCE.getUserTokenExpiry());
        LocalDateTime expiry = LocalDateTime.parse(AppPreferences.INSTANCE.getUserTokenExpiry(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The stored expiry is parsed with the pattern it is saved in. It must fall more than 15
        // days out, which the old 5-day expiry could not.
        assertTrue(expiry.isAfter(LocalDateTime.now().plusDays(15)));
    }

    @Test
    public void anExpiredTokenGoesToLogin() throws Exception {
        // A negative duration seeds a token that expired a day ago.
        AppHost.signedIn("9876500003", PROFILE, Duration.ofDays(-1));
        assertEquals(LoginActivity.class, Start.launch().getClass());
    }

    @Test
    public void aRequiredUpdateHoldsTheUserAtTheUpdateCheckInsteadOfTheLogin() throws Exception {
        // The server's onload value is raised for this test and set back to "1" in the finally
        // block, because the server is shared by every test in the class.
        AppHost.server().onload("ANDROID_FORCE_UPDATE", "2010");
        try {
            AppHost.online(true);
            // setup() takes the activity through create, start and resume, so the splash's launch
            // flow begins.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The immediate flow needs the Play Store, which this host lacks (install error -9):
            // the user is held at the splash, not let through to the login.
            assertEquals(null, AppHost.nextStarted(splash, Duration.ofSeconds(8)));
            // The splash stores the required version from the onload reply.
            assertEquals("2010", AppPreferences.INSTANCE.getMaxAndroidVersion());
        } finally {
            AppHost.server().onload("ANDROID_FORCE_UPDATE", "1");
        }
    }

    @Test
    public void aRequiredUpdateHoldsASignedInUserAtTheSplashWithoutClosingIt() throws Exception {
        AppHost.signedIn("9876500008", PROFILE, Duration.ofDays(30));
        AppHost.server().onload("ANDROID_FORCE_UPDATE", "2010");
        try {
            AppHost.online(true);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(null, AppHost.nextStarted(splash, Duration.ofSeconds(8)));
            // For a signed-in user, the splash must also stay open rather than finish.
            assertFalse(splash.isFinishing());
        } finally {
            AppHost.server().onload("ANDROID_FORCE_UPDATE", "1");
        }
    }

    @Test
    public void aDeepLinkIsStoredForTheScreensAfterTheLogin() {
        AppHost.online(true);
        // The deep link's query parameters are read by the splash, which a new user leaves for the
        // login.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://app.example/open?tab=courses&source_reference_number=course-101"
                        + "&entity_type=COURSE&referral_code=ASHA50"))).setup().get();
        Intent next = AppHost.nextStarted(splash, Duration.ofSeconds(10));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = AppPreferences.INSTANCE;
        assertEquals("courses", prefs.getString("tab", null));
        assertEquals("course-101", prefs.getString("source_reference_number", null));
        // The entity_type parameter is stored under the product_type key.
        assertEquals("COURSE", prefs.getString("product_type", null));
        assertEquals("ASHA50", prefs.getString("referral_code", null));
    }

    @Test
    public void aNotificationsExtrasAreStoredForTheDashboard() throws Exception {
        AppHost.signedIn("9876500007", PROFILE, Duration.ofDays(30));
        AppHost.online(true);
        // A launch intent with extras, shaped like the one a tapped notification delivers.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()
                .putExtra("tab", "test_series").putExtra("source_reference_number", "combo-301")
                .putExtra("entity_type", "COMBO")).setup().get();
        Intent next = AppHost.nextStarted(splash, Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("test_series", AppPreferences.INSTANCE.getString("tab", null));
        assertEquals("combo-301", AppPreferences.INSTANCE.getString("source_reference_number", null));
        // The notification's values are stored under the same keys as the deep link's, with
        // entity_type again saved as product_type.
        assertEquals("COMBO", AppPreferences.INSTANCE.getString("product_type", null));
    }

    @Test
    public void aMaintenanceValueWithoutItsFlagLetsTheUserHome() throws Exception {
        AppHost.signedIn("9876500009", PROFILE, Duration.ofDays(30));
        // An object without is_maintenance must count as no maintenance.
        FirebaseRemoteConfig.getInstance().setValueForTest("under_maintenance", "{}");
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(screen.getWindow().getDecorView().isShown());
    }

    @Test
    public void maintenanceOnShowsTheNoticeAndItsButtonOpensTheDownloads() throws Exception {
        AppHost.signedIn("9876500004", PROFILE, Duration.ofDays(30));
        // Maintenance is on, with no images and the button shown, so the notice consists of the
        // title, the message and the button text.
        FirebaseRemoteConfig.getInstance().setValueForTest("under_maintenance", "{\"is_maintenance\":true,"
                + "\"full_screen_image_visible\":false,\"full_screen_image_url\":\"\",\"small_image_url\":\"\","
                + "\"maintenance_title\":\"Down for upgrades\",\"maintenance_message\":\"Back by 6 pm\","
                + "\"isButtonVisible\":true,\"button_text\":\"My downloads\"}");
        Activity screen = Start.launch();
        assertEquals(MaintenanceActivity.class, screen.getClass());
        List<String> texts = composeTexts(screen);
        // The list of texts is the failure message, so a mismatch shows what the screen actually
        // held.
        assertTrue(texts.toString(), texts.containsAll(List.of("Down for upgrades", "Back by 6 pm", "My downloads")));
        clickCompose(screen, "My downloads");
        assertEquals(OfflineDownloadActivity.class.getName(),
                AppHost.nextStarted(screen, Duration.ofSeconds(2)).getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoInternetWhoseRetryGoesBackToTheSplashOnceOnline() {
        AppHost.online(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppHost.nextStarted(splash, Duration.ofSeconds(10));
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        NoInternetActivity screen = (NoInternetActivity) Start.open(next);
        // A new user has no downloads to go to: only "retry" is offered.
        assertEquals(View.GONE, screen.getBinding().loadingButton.getVisibility());

        AppHost.tap(screen.getBinding().tvRetryNow);
        // While still offline, retry only shows a toast and starts nothing.
        assertEquals("Please check your internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        AppHost.online(true);
        // The main looper's clock moves three seconds forward, so work posted with a delay runs
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.tap(screen.getBinding().tvRetryNow);
        // Once online, retry starts the splash again to repeat the routing.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineWithASessionOffersTheDownloads() throws Exception {
        AppHost.signedIn("9876500005", PROFILE, Duration.ofDays(30));
        AppHost.online(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        NoInternetActivity screen = (NoInternetActivity) Start.open(AppHost.nextStarted(splash, Duration.ofSeconds(10)));
        View offline = screen.getBinding().loadingButton;
        // With a stored session, the downloads button is offered, unlike the new user above.
        assertEquals(View.VISIBLE, offline.getVisibility());
        AppHost.tap(offline);
        assertEquals(OfflineDownloadActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The network is set back online for the tests that follow.
        AppHost.online(true);
    }

    @Test
    public void theTechnicalErrorScreenMailsAReportAndBackGoesToTheDashboard() throws Exception {
        AppHost.signedIn("9876500006", PROFILE, Duration.ofDays(30));
        Activity main = Start.launch();
        // As ResponseHandler opens it on a server error
        Activity screen = Start.open(new Intent(main, TechnicalErrorActivity.class)
                .putExtra("error_msg", "Something went wrong - Error Code - 500").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        clickCompose(screen, screen.getString(R.string.report_to_us));
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI percent-encodes its text, so it is decoded before the search.
        String uri = android.net.Uri.decode(mail.getData().toString());
        assertTrue(uri, uri.startsWith("mailto:") && uri.contains("Name : Asha Rao") && uri.contains("Mobile: 9876500006"));
        // The report's time must carry today's date in yyyy-MM-dd form.
        assertTrue(uri, uri.contains("Time: " + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date())));

        ((TechnicalErrorActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        // Back from the error screen starts the dashboard and finishes the error screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }


    /** The texts a Compose screen shows (its semantics tree). */
    static List<String> composeTexts(Activity activity) {
        // Gathers the Text property of every node. Each property is a list, because a node can
        // hold several strings.
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : composeNodes(activity)) {
            // Nodes without text give null here and are skipped.
            List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        }
        return out;
    }

    /** Clicks the clickable Compose node that shows the text (or holds it). */
    static void clickCompose(Activity activity, String label) {
        // Nodes come in pre-order, so an outer clickable container whose subtree holds the label
        // is clicked before any inner button.
        for (SemanticsNode node : composeNodes(activity)) {
            AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (click != null && subtreeTexts(node).contains(label)) {
                ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No clickable node with that text fails the test with the label in the message.
        throw new AssertionError("no clickable " + label);
    }

    /**
     * Collects this node's texts, then those of its children depth-first, so a clickable Row finds
     * the label of its inner Text.
     */
    private static List<String> subtreeTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        for (SemanticsNode child : node.getChildren()) out.addAll(subtreeTexts(child));
        return out;
    }

    private static List<SemanticsNode> composeNodes(Activity activity) {
        // Idling first applies any pending composition, so the tree matches what the screen now
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks the whole view hierarchy. Each view that is a RootForTest is a Compose root, and the
     * walk keeps going into its children, so more than one root is collected.
     */
    private static void collectRoots(View view, List<SemanticsNode> out) {
        if (view instanceof RootForTest) {
            // The unmerged tree keeps each node's own properties, so a text stays on its own node
            // instead of being merged into a clickable parent.
            addTree(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRoots(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Pre-order: each node is added before its children.
     */
    private static void addTree(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) addTree(child, out);
    }
}
