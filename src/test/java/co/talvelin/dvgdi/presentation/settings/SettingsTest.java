/*
 * Exercises the settings screen reached through the dashboard drawer. Choosing a video quality in
 * the bottom sheet must save it to the preferences, and a lecture download queued afterwards must
 * take the matching HLS variant. Without notification permission, the push card must open this
 * app's system settings page, and it must hide once permission is granted and the screen gets its
 * result back. A local HTTP server serves the HLS playlists, so the download path reads real
 * variant data.
 */
package co.talvelin.dvgdi.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.MainActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.offline.DownloadRequest;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.common.utils.MediaDownloadManager;
import co.talvelin.dvgdi.data.local.model.MediaItemTag;
import co.talvelin.dvgdi.data.remote.model.VideoResolution;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, reached from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /**
     * Package-private so other tests can reuse it: it seeds a session with a full profile and a
     * token valid for 20 days, launches the app, and requires that the dashboard is the first
     * screen shown.
     */
    static MainActivity dashboard(String mobile) throws Exception {
        AppHost.signedIn(mobile, Map.of("name", "Asha Rao", "email", "asha@mail.example", "dob", "2000-01-15",
                "state_name", "st-1", "preferred_category", "cat-ssc"), Duration.ofDays(20));
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        return (MainActivity) screen;
    }

    private static SettingsActivity openSettings(MainActivity main) {
        // The drawer is opened first so that its settings row is showing when it is tapped.
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.getBinding().tvSettings);
        return (SettingsActivity) Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
    }

    @Test
    public void theChosenQualityIsSavedAndTheSheetOffersTheOnloadResolutionsSorted() throws Exception {
        SettingsActivity settings = openSettings(dashboard("9876510001"));
        AppHost.tap(settings.getBinding().cvVideoQualityPref);
        // The sheet appears asynchronously, so the wait requires both a dialog and its quality
        // list.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvQuality) != null, Duration.ofSeconds(10)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rvQuality);
        // The result is not asserted; this only gives the rows time to bind, and too few rows then
        // fail the label check below.
        AppHost.runUntil(() -> rows.getChildCount() == 2, Duration.ofSeconds(2));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            labels.add(((CompoundButton) rows.getChildAt(i).findViewById(R.id.quality)).getText().toString());
        // The sheet lists 360p before 720p, in ascending order, although the master playlist below
        // names 720p first.
        assertEquals(List.of("360p", "720p"), labels);
        // nothing saved yet: "720p" is preselected
        assertTrue(((CompoundButton) rows.getChildAt(1).findViewById(R.id.quality)).isChecked());

        AppHost.tap(sheet.findViewById(R.id.btSubmit));
        // The sheet is allowed to close before the preference is read, so the submit has finished
        // writing it.
        AppHost.runUntil(() -> !sheet.isShowing(), Duration.ofSeconds(2));
        assertEquals("720p", AppPreferences.INSTANCE.getDefaultVideoDownloadQuality());

        // a lecture download (as the content screens queue it) takes the 720p variant, not the
        // 360p that Media3 falls back to on a device without a video decoder
        String url = lecture();
        VideoResolution p360 = new VideoResolution(400000, 360, "360p", 640, 400);
        VideoResolution p720 = new VideoResolution(800000, 720, "720p", 1280, 800);
        // The tag carries the same 400000 and 800000 figures as the BANDWIDTH lines of the master
        // playlist.
        MediaItem item = new MediaItem.Builder().setUri(url).setMimeType(MediaDownloadManager.getMimeType(url))
                .setTag(new MediaItemTag(2000L, "Lecture", null, List.of(p360, p720))).build();
        MediaDownloadManager.getDownloadTracker(settings).startDownload(settings, item, false, false);
        // A one-element array lets the lambda store the intent, because a lambda cannot assign a
        // local variable.
        Intent[] sent = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (sent[0] = shadowOf(settings.getApplication()).getNextStartedService()) != null,
                Duration.ofSeconds(10)));
        DownloadRequest request = sent[0].getParcelableExtra("download_request");
        // Exactly one stream key means that a single variant was chosen.
        assertEquals(1, request.streamKeys.size());
        // Stream index 0 is 720p only because the master lists v720 first; reordering the playlist
        // would change this index.
        assertEquals(0, request.streamKeys.get(0).streamIndex);   // the master's first variant: 720p
    }

    /** An HLS lecture with a 720p and a 360p variant, served on this machine. */
    private static String lecture() throws Exception {
        // Port 0 lets the system pick a free port on the loopback interface, and the port is read
        // back after start.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The media playlist holds one 2-second segment and ends with ENDLIST, so it describes
        // finished content rather than a live stream.
        String media = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg.ts\n#EXT-X-ENDLIST\n";
        String master = "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\"\nv720.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360,CODECS=\"avc1.64001e,mp4a.40.2\"\nv360.m3u8\n";
        http.createContext("/", exchange -> {
            // Only a path ending in lecture.m3u8 gets the master playlist; every other path,
            // including the variant playlists and the segment, gets the media playlist.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("lecture.m3u8") ? master : media)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/x-mpegURL");
            // The exact body length is passed, so the response is sent with a fixed Content-Length
            // instead of chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/lecture.m3u8";
    }

    @Test
    public void withoutNotificationPermissionThePushCardOpensTheAppsSystemSettings() throws Exception {
        SettingsActivity settings = openSettings(dashboard("9876510002"));
        View card = settings.getBinding().cvPush;
        assertEquals(View.VISIBLE, card.getVisibility());
        // A fresh Robolectric app has not been granted POST_NOTIFICATIONS, so the card shows and
        // the switch is off.
        assertFalse(settings.getBinding().switchPush.isChecked());
        AppHost.tap(card);
        Intent next = AppHost.nextStarted(settings, Duration.ofSeconds(2));
        assertNotNull(next);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI package:<name> makes the settings page open for this app.
        assertEquals("package:" + settings.getPackageName(), next.getData().toString());

        shadowOf(settings.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // RESULT_CANCELED is sent on purpose: the card must hide because permission was granted,
        // not because of the result code.
        shadowOf(settings).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, card.getVisibility());
    }
}
