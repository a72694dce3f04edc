/*
 * Drives the home screen end to end. Each test sets up a signed-in user through AppHost with
 * PROFILE, launches the app through Start and waits until the home's main scroll view is visible
 * before asserting. Helpers read counts from the banner slider and from each section's list. home
 * and webViewInstalled are public and static, so other test classes can call them. The tests cover
 * the content the server supplies, drawer and bottom-navigation routing, a referral popup held
 * back by an in-app messaging campaign, and logout.
 */
package co.talvelin.app.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.app.presentation.personal_details.PersonalDetailsActivity;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.presentation.login.LoginTest;
import co.talvelin.dvgdi.presentation.settings.SettingsActivity;
import co.talvelin.dvgdi.presentation.splash.SplashActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard a logged-in user with a category reaches from the start. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Profile fields given to every signed-in user here; with preferred_category set to cat-ssc,
     * the first test expects the category label to read SSC.
     */
    public static final Map<String, String> PROFILE = Map.of("name", "Asha Rao", "email", "asha@mail.example",
            "dob", "2000-01-15", "state_name", "Delhi", "preferred_category", "cat-ssc");

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** A fresh install: the app's preferences object outlives one test's application. */
    @org.junit.Before
    @org.junit.After
    public void freshInstall() {
        // AppPreferences is a singleton that outlives each test's application, so its editor is
        // cleared and committed synchronously both before and after every test. This way no token
        // or category carries over.
        co.talvelin.dvgdi.common.utils.AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    /** Starts the app for a signed-in user and waits until the home has shown its sections. */
    public static MainActivity home(String mobile) throws Exception {
        // The session exists before launch, so the start routing sees a signed-in user and opens
        // MainActivity instead of login.
        AppHost.signedIn(mobile, PROFILE, Duration.ofDays(20));
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        // Polls for up to 20 s; the null check comes first because svMain may not be inflated yet,
        // and the assertion fails if the condition never holds in time.
        assertTrue("the home shows its sections", AppHost.runUntil(
                () -> screen.findViewById(R.id.svMain) != null && screen.findViewById(R.id.svMain).getVisibility() == View.VISIBLE,
                Duration.ofSeconds(20)));
        return (MainActivity) screen;
    }

    /** The device's WebView (Android System WebView), installed and enabled, as the product screens need it. */
    public static void webViewInstalled() {
        // A package record for the WebView provider is registered with the shadow package manager
        // and then set as the current WebView package.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.applicationInfo = new android.content.pm.ApplicationInfo();
        webView.applicationInfo.packageName = webView.packageName;
        org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager())
                .installPackage(webView);
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /**
     * Looks up rvView inside the given section, so each section's own list is counted; a list with
     * no adapter yet counts as 0 rows rather than throwing.
     */
    private static int rows(Activity a, int section) {
        RecyclerView list = a.findViewById(section).findViewById(R.id.rvView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theHomeShowsTheServersBannersProductsAndUnreadCount() throws Exception {
        MainActivity main = home("9876540001");
        // The slider should hold the server's two banners.
        assertEquals(2, bannerCount(main));
        // the banner's picture is fetched from the server into its image view
        assertTrue(AppHost.runUntil(() -> bannerImage(main) instanceof android.graphics.drawable.BitmapDrawable,
                Duration.ofSeconds(15)));
        assertEquals(1, rows(main, R.id.clBestSelling));
        assertEquals(1, rows(main, R.id.clTestSeries));
        assertTrue(AppHost.texts(main).contains("SSC CGL Complete Course"));
        assertTrue(AppHost.texts(main).contains("CGL Mock Test Series"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cvBooks).getVisibility());
        // The unread-notification badge should show the server's count of 3.
        assertEquals("3", ((TextView) main.findViewById(R.id.tvNotificationCount)).getText().toString());
        assertEquals("SSC", ((TextView) main.findViewById(R.id.tvCategory)).getText().toString());
    }

    /**
     * Returns null while the slider has no page with ivImage, which keeps the poll above going.
     */
    private static android.graphics.drawable.Drawable bannerImage(Activity a) {
        android.widget.ImageView image = a.findViewById(R.id.csViewPager).findViewById(R.id.ivImage);
        return image == null ? null : image.getDrawable();
    }

    private static int bannerCount(Activity a) {
        return ((com.github.islamkhsh.CardSliderViewPager) a.findViewById(R.id.csViewPager)).getAdapter().getItemCount();
    }

    @Test
    public void theDrawerAndTheBottomNavigationOpenTheirScreens() throws Exception {
        MainActivity main = home("9876540002");
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.findViewById(R.id.tvSettings));
        Intent next = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        androidx.drawerlayout.widget.DrawerLayout drawer = main.getBinding().drawerLayout;
        // Waits for the drawer to finish closing before it is opened again; the result is not
        // asserted.
        AppHost.runUntil(() -> !drawer.isDrawerVisible(androidx.core.view.GravityCompat.START), Duration.ofSeconds(2));
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.findViewById(R.id.tvFeedback));
        Intent mail = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a mailto URI with an encoded body, so it is decoded before searching for the
        // Time line, which carries today's date in yyyy-MM-dd form.
        String body = android.net.Uri.decode(mail.getData().toString());
        assertTrue(body, body.contains("Time: " + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date())));

        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentPurchase);
        // A condition that is never true just lets the main looper run for a full second, so the
        // navigation settles before the destination is read.
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(R.id.fragmentPurchase, main.getNavController().getCurrentDestination().getId());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentDownloads);
        AppHost.runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(R.id.fragmentDownloads, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aUserWhoSignedUpWithAFriendsCodeSeesTheBonusPopupOnceTheHomesCampaignIsClosed() throws Exception {
        // The first user's profile JSON is parsed only to read the referral code the server gave
        // it.
        String friendsCode = com.google.gson.JsonParser.parseString(AppHost.server().profile("9876540004", Map.of()))
                .getAsJsonObject().get("referral_code").getAsString();
        AppHost.server().profile("9876540005", Map.of("preferred_category", "cat-ssc"));
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The second user fills in personal details with that referral code, then the screen those
        // details start is opened.
        PersonalDetailsActivity details = LoginTest.details("9876540005");
        LoginTest.submitDetails(details, 0, friendsCode);
        Activity main = Start.open(AppHost.nextStarted(details, Duration.ofSeconds(10)));
        assertEquals(MainActivity.class, main.getClass());
        // The popup is recognised as the latest dialog being shown and containing tvMainTitle.
        java.util.function.BooleanSupplier popup = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMainTitle) != null;
        // No popup while the home campaign is still pending.
        assertFalse(popup.getAsBoolean());

        // dismissCampaign returning true confirms that the home_page campaign was the one showing;
        // only after that may the popup appear.
        assertTrue(com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance().dismissCampaign("home_page"));
        assertTrue(AppHost.runUntil(popup, Duration.ofSeconds(5)));
        assertEquals("Welcome bonus", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMainTitle)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).isShown()); // only controls that do something
    }

    @Test
    public void logoutClearsTheSessionAndRestartsAtTheSplash() throws Exception {
        MainActivity main = home("9876540003");
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.findViewById(R.id.tvLogout));
        // The logout tap should have raised a confirmation dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)); // "yes"
        Intent next = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // After logout, both the session token and the category are gone from preferences.
        assertFalse(AppPreferences.INSTANCE.hasKey("user_token"));
        assertFalse(AppPreferences.INSTANCE.hasKey("preferred_category"));
    }
}
