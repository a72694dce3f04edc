/*
 * Tests the notification list reached from the dashboard's bell, and the Firebase push path.
 * fromTheBell signs in through DashboardTest.home and opens NotificationActivity. list waits for
 * an exact row count, where the rows are the notifications plus one header per type. redirect and
 * swipeAction imitate a tap on an expanded row's button and on a swipe button, and unread reads
 * the count the screen returns. The push tests feed a RemoteMessage to MyFirebaseMessagingService,
 * take the posted notification's content intent, and run it through SplashActivity to the
 * dashboard and then to the target screen.
 */
package co.talvelin.dvgdi.presentation.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.DashboardTest;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.data.receiver.MyFirebaseMessagingService;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity;
import co.talvelin.dvgdi.presentation.referAndEarn.referPage.ReferAndEarnActivity;
import co.talvelin.dvgdi.presentation.splash.SplashActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Notifications from the home's bell, their actions and targets, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** A fresh install: the app's preferences object outlives one test's application. */
    @org.junit.Before
    @org.junit.After
    public void freshInstall() {
        co.talvelin.dvgdi.common.utils.AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    @Before
    public void webView() {
        // Runs DashboardTest's WebView setup before each test, since several of these tests open
        // the dashboard.
        DashboardTest.webViewInstalled();
    }

    private static NotificationActivity fromTheBell(String mobile) throws Exception {
        MainActivity home = DashboardTest.home(mobile);
        AppHost.tap(home.findViewById(R.id.notification_bell));
        Activity screen = Start.open(AppHost.nextStarted(home, Duration.ofSeconds(5)));
        assertEquals(NotificationActivity.class, screen.getClass());
        return (NotificationActivity) screen;
    }

    private static RecyclerView list(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.rvNotification);
        // The count must match exactly within 10 seconds, and the failure message lists the
        // screen's texts. With three notifications of three types the list holds 6 rows: a header
        // and a row for each.
        assertTrue("rows: " + AppHost.texts(a), AppHost.runUntil(
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows, Duration.ofSeconds(10)));
        AppHost.runUntil(() -> false, Duration.ofMillis(300)); // the rows measure their texts after layout
        return list;
    }

    /** A row's button, as a user reaches it: a tap on the row expands it, then a tap on the button. */
    private static void redirect(RecyclerView list, int position) {
        AppHost.tap(list.findViewHolderForAdapterPosition(position).itemView);
        AppHost.runUntil(() -> false, Duration.ofMillis(500)); // the row rebinds expanded
        // The holder is looked up afresh after the wait instead of reusing the first lookup, so
        // the button is taken from the expanded binding.
        AppHost.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnRedirection));
    }

    /** Taps the swipe button with that label on a row, as a swipe draws the buttons and a tap hits one. */
    private static void swipeAction(NotificationActivity a, RecyclerView list, int position, String label) throws Exception {
        // The helper is a private field, read by reflection so that its buttons can be built for
        // one row without performing a real swipe.
        Field f = NotificationActivity.class.getDeclaredField("swipeHelper");
        f.setAccessible(true);
        SwipeActionsCallback helper = (SwipeActionsCallback) f.get(a);
        List<SwipeActionsCallback.ActionButton> buttons = new ArrayList<>();
        helper.instantiateActionButtons(list.findViewHolderForAdapterPosition(position), buttons, position);
        // A blank 1080 by 200 bitmap serves only as a surface to draw on. draw gets a 100 by 100
        // rect at the origin, so the hit test at (50, 50) is its centre.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888));
        // Remove is the first button built, and any other label, such as Read, takes the second.
        int index = label.equals("Remove") ? 0 : 1;
        buttons.get(index).draw(canvas, new RectF(0, 0, 100, 100), position);
        // The hit test must land; the checks made after each call in the tests expect the button's
        // action to have run.
        assertTrue(buttons.get(index).hitTest(50, 50));
    }

    /** The unread count the screen hands back to the home. */
    private static int unread(NotificationActivity a) throws Exception {
        // Reached by reflection because getViewModel is private; a reflection failure surfaces as
        // an exception thrown from this helper.
        java.lang.reflect.Method m = NotificationActivity.class.getDeclaredMethod("getViewModel");
        m.setAccessible(true);
        return ((NotificationsViewModel) m.invoke(a)).getPosition();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h3000dp")
    public void theListPagesMarksReadDeletesAndClearsAll() throws Exception {
        String mobile = "9876542001";
        AppHost.signedIn(mobile, java.util.Map.of(), Duration.ofDays(20));
        // Nine offers join the account's three notifications, giving 12 in four types; 12 rows
        // plus 4 headers make the 16 rows expected below.
        for (int i = 1; i <= 9; i++) AppHost.server().addNotification(mobile, "Offer " + i, "OFFER");
        NotificationActivity screen = fromTheBell(mobile);
        // page 1: 10 of 12 under 4 headers (GENERAL, COURSE, LIVE, OFFER); its last row shown on
        // this tall screen loads page 2, whose two offers join the OFFER group
        RecyclerView list = list(screen, 16);

        swipeAction(screen, list, 1, "Read"); // "Welcome", unread -> read
        // All 12 start unread, so marking Welcome read leaves 11. The check is wrapped because
        // unread throws checked reflection exceptions, which the lambda cannot throw.
        assertTrue(AppHost.runUntil(() -> { try { return unread(screen) == 11; } catch (Exception e) { throw new AssertionError(e); } }, Duration.ofSeconds(5)));
        swipeAction(screen, list, 3, "Remove"); // "New course": it and its header go
        // 16 rows less the removed row and its header leave 14, and unread falls from 11 to 10
        // because the removed notification was unread.
        list = list(screen, 14);
        assertEquals(10, unread(screen));

        // Clear all is reached through the options sheet and then a confirm dialog, each taken as
        // the latest dialog shown.
        AppHost.tap(screen.findViewById(R.id.menuOptions));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(sheet.findViewById(R.id.layout_clear_all));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.btnClearNotification));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(screen).contains(screen.getString(R.string.no_notifications_yet)), Duration.ofSeconds(10)));

        // Leaving by back returns RESULT_OK with the unread count under notification_unread_count;
        // -1 as the default tells a missing extra apart from a real 0.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("notification_unread_count", -1));
    }

    @Test
    public void aNotificationOpensItsTarget() throws Exception {
        NotificationActivity screen = fromTheBell("9876542002");
        RecyclerView list = list(screen, 6);
        // rows: GENERAL, Welcome, COURSE, New course (-> course-101), LIVE, Live class today
        redirect(list, 3);
        // The button on the New course row must open its product with the reference and the type
        // taken from the notification.
        Intent next = AppHost.nextStarted(screen, Duration.ofSeconds(5));
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("course-101", next.getStringExtra("reference_number"));
        assertEquals("COURSE", next.getStringExtra("product_type"));
    }

    @Test
    public void aNotificationsImageAndButtonShowWhenItIsOpened() throws Exception {
        NotificationActivity screen = fromTheBell("9876542008");
        RecyclerView list = list(screen, 6);
        // Rows 1 and 3 each have an image and a button, and each row is tapped open in turn.
        for (int row : new int[] {1, 3}) { // Welcome, New course
            AppHost.tap(list.findViewHolderForAdapterPosition(row).itemView);
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            android.widget.ImageView image = item.findViewById(R.id.ivNotificationImage);
            View button = item.findViewById(R.id.btnRedirection), expanded = item.findViewById(R.id.notification_expand_view);
            // Waits until the image is visible with a drawable, the button has height, the
            // expanded area holds both, and the row is tall enough to contain it, so the opened
            // content is not clipped.
            assertTrue(AppHost.runUntil(() -> image.isShown() && image.getDrawable() != null && image.getHeight() > 0 && button.getHeight() > 0
                    && expanded.getHeight() >= image.getHeight() + button.getHeight() && item.getHeight() >= expanded.getBottom(), Duration.ofSeconds(5)));
        }
    }

    @Test
    public void theLiveClassNotificationOpensItsCourseOnTheLiveClassTab() throws Exception {
        NotificationActivity screen = fromTheBell("9876542007");
        RecyclerView list = list(screen, 6);
        redirect(list, 5); // Join
        Activity details = Start.open(AppHost.nextStarted(screen, Duration.ofSeconds(5)));
        assertEquals("course-101", details.getIntent().getStringExtra("reference_number"));
        androidx.viewpager2.widget.ViewPager2 pager = details.findViewById(R.id.viewPager);
        assertTrue(AppHost.runUntil(() -> co.talvelin.dvgdi.presentation.product.details.ProductDetailsTest.tabs(details).contains("Live Class"), Duration.ofSeconds(10)));
        // The tab selected on arrival must be Live Class, found by the pager's current index in
        // the tab titles.
        assertEquals("Live Class", co.talvelin.dvgdi.presentation.product.details.ProductDetailsTest.tabs(details).get(pager.getCurrentItem()));
    }

    @Test
    public void theWelcomeNotificationOpensItsTestSeries() throws Exception {
        NotificationActivity screen = fromTheBell("9876542004");
        RecyclerView list = list(screen, 6);
        // Row 1 is Welcome, whose button leads to a details screen that must show the test series
        // title.
        redirect(list, 1);
        Activity details = Start.open(AppHost.nextStarted(screen, Duration.ofSeconds(5)));
        assertTrue(AppHost.texts(details).toString(),
                AppHost.runUntil(() -> AppHost.texts(details).contains("CGL Mock Test Series"), Duration.ofSeconds(10)));
    }

    @Test
    public void aPushWithALinkOpensTheLinksScreenThroughTheSplash() throws Exception {
        AppHost.signedIn("9876542005", DashboardTest.PROFILE, Duration.ofDays(20));
        AppHost.online(true);
        // The service is built by Robolectric and fed a RemoteMessage made from a data Bundle.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Invite your friends");
        data.putString("message", "Both of you earn rewards");
        // targetUrl carries a link rather than a product reference; the dashboard is expected to
        // open ReferAndEarnActivity from it.
        data.putString("targetUrl", "https://talvelin.co/app?path=refer");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent is unwrapped to the intent it saved, which is the one a
        // tap would send.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The intent is resolved through the package manager rather than read for a component, so
        // an implicit intent also passes as long as SplashActivity is the match.
        android.content.pm.ResolveInfo opens = ApplicationProvider.getApplicationContext().getPackageManager()
                .resolveActivity(tap, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("an activity takes the tap", opens);
        assertEquals(SplashActivity.class.getName(), opens.activityInfo.name);

        // setup runs the splash through its lifecycle with the tap's intent; the dashboard it
        // starts then starts the link's screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Activity main = Start.open(AppHost.nextStarted(splash, Duration.ofSeconds(20)));
        assertEquals(MainActivity.class, main.getClass());
        Intent link = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(ReferAndEarnActivity.class.getName(), link.getComponent().getClassName());
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensItsProduct() throws Exception {
        AppHost.signedIn("9876542003", DashboardTest.PROFILE, Duration.ofDays(20));
        AppHost.online(true);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Mock sale");
        data.putString("message", "CGL mocks at half price");
        // A lowercase entity type in the message must reach ProductDetailsActivity as the
        // uppercase product type, combo becoming COMBO.
        data.putString("entity_type", "combo");
        data.putString("source_reference_number", "combo-301");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Mock sale", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // This intent names SplashActivity directly as its component.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Activity main = Start.open(AppHost.nextStarted(splash, Duration.ofSeconds(20)));
        assertEquals(MainActivity.class, main.getClass());
        Intent product = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertNotNull(product);
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("combo-301", product.getStringExtra("reference_number"));
        assertEquals("COMBO", product.getStringExtra("product_type"));
    }
    @Test
    public void aPushWhoseImageFailsToLoadStillShowsItsNotification() throws Exception {
        AppHost.signedIn("9876542009", DashboardTest.PROFILE, Duration.ofDays(20));
        AppHost.online(true);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Mock sale");
        data.putString("message", "CGL mocks at half price");
        data.putString("imageURL", AppHost.server().baseUrl() + "media/banner.jpg");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Unlike the other push tests, this one waits up to 10 seconds for the notification;
        // exactly one must be posted, and it must still carry the title.
        assertTrue(AppHost.runUntil(() -> shadowOf(nm).getAllNotifications().size() == 1, Duration.ofSeconds(10)));
        assertEquals("Mock sale", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void aNewPushTokenReachesTheServer() throws Exception {
        AppHost.signedIn("9876542004", DashboardTest.PROFILE, Duration.ofDays(20));
        AppHost.online(true);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-4");
        // The server stores the token under gcm_id. gcmId returns it in JSON form, so the expected
        // value includes the quotes.
        assertTrue(AppHost.runUntil(() -> gcmId("9876542004").equals("\"push-token-4\""), Duration.ofSeconds(10)));
    }

    /**
     * Reads the account's server profile as JSON and returns its gcm_id element as text: a string
     * comes back quoted, and a missing field gives the text null.
     */
    private static String gcmId(String mobile) {
        try {
            return String.valueOf(com.google.gson.JsonParser.parseString(AppHost.server().profile(mobile, java.util.Map.of()))
                    .getAsJsonObject().get("gcm_id"));
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so the helper can be called inside runUntil's
            // lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aProductLinkOpensItsProductOnceAndTheNextStartStaysHome() throws Exception {
        AppHost.signedIn("9876542006", DashboardTest.PROFILE, Duration.ofDays(20));
        AppHost.online(true);
        // A VIEW intent with a link naming a combo opens the splash as a deep link would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://talvelin.co/app?tab=books&source_reference_number=combo-302&entity_type=combo"))).setup().get();
        Activity main = Start.open(AppHost.nextStarted(splash, Duration.ofSeconds(20)));
        Intent product = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("combo-302", product.getStringExtra("reference_number"));

        // A second launch must stay on the dashboard: nothing is started within 3 seconds, so the
        // link is not acted on again.
        Activity home = Start.launch();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(null, AppHost.nextStarted(home, Duration.ofSeconds(3)));
    }
}
