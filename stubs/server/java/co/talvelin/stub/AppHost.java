package co.talvelin.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import co.talvelin.dvgdi.common.utils.FakeAndroidKeyStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's host here, Robolectric, set up as a device would be: the stub backend on this machine
 * (the app reaches it through the "app.baseUrl" setting), a key store for the encrypted
 * preferences, and an online or offline network. Helpers to let a screen run until it routes, and to
 * read and picture what it shows.
 */
public final class AppHost {
    private static StubServer server;

    private AppHost() {}

    /** Starts the stub server once per JVM, before the application is created. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            FakeAndroidKeyStore.INSTANCE.install();
            // Services the app binds (Firebase's session service) run as on a device, instead of
            // answering with a null binder that makes their clients fail on a background thread.
            System.setProperty("robolectric.bindRealServices", "true");
            server = StubServer.start();
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * A user who logged in on an earlier run: the stub server makes the user (profile fields as
     * PATCH users takes them, e.g. name, email, dob, state_name, preferred_category) and a token
     * valid for validFor; the app's preferences then hold what the login screen stores after
     * authenticate (user_token, its expiry, user, preferred_category when the profile has one).
     */
    public static String signedIn(String mobile, java.util.Map<String, ?> profile, Duration validFor)
            throws IOException {
        String token = server().login(mobile, validFor);
        String user = server().profile(mobile, profile);
        co.talvelin.dvgdi.common.utils.AppPreferences prefs = co.talvelin.dvgdi.common.utils.AppPreferences.INSTANCE;
        prefs.saveString("user_token", token);
        prefs.saveUserTokenExpiry(server().expiryOf(token));
        prefs.saveString("user", user);
        com.google.gson.JsonElement category =
                com.google.gson.JsonParser.parseString(user).getAsJsonObject().get("preferred_category");
        if (category != null && !category.isJsonNull()) prefs.saveString("preferred_category", category.toString());
        return token;
    }

    /** An active Wi-Fi network with internet, or none. */
    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            // (again after offline: the active network is the one its NetworkInfo names)
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        }
    }

    /** Runs the main looper (and lets background calls to the server finish) until cond holds. */
    public static boolean runUntil(java.util.function.BooleanSupplier cond, Duration max) {
        long end = System.nanoTime() + max.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /**
     * Moves on what a device's display moves on in each frame's draw (computeScroll: a drawer's slide,
     * a scroller's fling) in every window: Robolectric draws no frame, so they never moved on.
     */
    private static void frame() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : ((List<?>) views.get(global)).toArray()) computeScroll((View) root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) computeScroll(group.getChildAt(i));
        }
    }

    /** The next activity that the given one starts, waiting up to max for it. */
    public static Intent nextStarted(Activity from, Duration max) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, max);
        return next[0];
    }

    /**
     * A finger's tap on what the view shows: once the view shows and stays in place (up to 5 s, as a
     * user waits for a drawer, a sheet or a list) it is scrolled into sight, then a down and an up
     * are dispatched to its window at the view's centre there, so that whatever takes a touch at that
     * place gets it (a view of no size, or one under another view, is not clicked). Fails when the
     * view doesn't show inside its window with a size.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        int[] before = {-1, -1};
        boolean shows = runUntil(() -> {
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            view.getLocationInWindow(at);
            View window = view.getRootView();
            at[0] += view.getWidth() / 2;
            at[1] += view.getHeight() / 2;
            boolean still = at[0] == before[0] && at[1] == before[1];
            before[0] = at[0];
            before[1] = at[1];
            return still && at[0] >= 0 && at[1] >= 0 && at[0] < window.getWidth() && at[1] < window.getHeight();
        }, Duration.ofSeconds(5));
        if (!shows) throw new AssertionError("not shown where a touch can reach it: " + view);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
            CharSequence hint = ((TextView) view).getHint();
            if ((text == null || text.length() == 0) && hint != null) out.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
