package co.talvelin.dvgdi.presentation.product.live_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsTest;
import co.talvelin.livestream.presentation.liveClass.LiveClassActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user with the course sees its live classes, filters them, joins one, chats and sees it end. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** Buys a course as the payment screens do: an order, then the payment marked paid. */
    static void buy(String token, String course, String validity) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "api/v1/users/orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"entity_reference_number\":\"" + course + "\",\"validity_reference_number\":\"" + validity + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        AppHost.server().markPaid(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("order_details").get("order_reference_number").getAsString());
    }

    /** The course's live-class tab, reached from the home by a user who bought the course. */
    private static Activity details;

    private static RecyclerView liveClassTab(String mobile) throws Exception {
        ProductDetailsTest.webView();
        String token = AppHost.signedIn(mobile, Map.of("name", "Ravi", "email", "ravi@example.com", "dob", "1999-02-02",
                "state_name", "Delhi", "preferred_category", "cat-ssc"), Duration.ofDays(25));
        buy(token, "course-101", "val-101-6m");
        Activity home = Start.launch();
        ProductDetailsTest.tapRow(home.findViewById(R.id.clBestSelling).findViewById(R.id.rvView), 0);
        details = Start.open(AppHost.nextStarted(home, Duration.ofSeconds(5)));
        AppHost.runUntil(() -> ProductDetailsTest.tabs(details).contains("Live Class"), Duration.ofSeconds(10));
        ((ViewPager2) details.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppHost.runUntil(() -> details.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter() != null, Duration.ofSeconds(10));
        return details.findViewById(R.id.recyclerView);
    }

    @Test
    public void aBuyerFiltersTheLiveClassesJoinsOneChatsAndSeesItEnd() throws Exception {
        co.talvelin.dvgdi.common.objects.AppConfig.setCacheEnabled(true); // a new process's default
        RecyclerView list = liveClassTab("9876500022");
        assertEquals(3, list.getAdapter().getItemCount());

        // Filter: ongoing classes only.
        AppHost.tap(details.findViewById(R.id.fabFilter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView statuses = sheet.findViewById(R.id.rvFilter);
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(statuses, 0).findViewById(R.id.cbFilter));
        AppHost.tap(sheet.findViewById(R.id.btSubmit));
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1, Duration.ofSeconds(10));
        assertEquals(1, list.getAdapter().getItemCount());

        // Join the ongoing class: the live-class screen opens with its stream.
        assertEquals("Join Now", co.talvelin.dvgdi.presentation.product.content.ContentTest.text(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(list, 0), R.id.tvSchedule));
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(list, 0).findViewById(R.id.cvSchedule));
        Intent next = AppHost.nextStarted(details, Duration.ofSeconds(10));
        assertNotNull(next);
        assertEquals(LiveClassActivity.class.getName(), next.getComponent().getClassName());
        LiveClassActivity live = (LiveClassActivity) Start.open(next);
        ExoPlayer player = live.playerOf();
        assertNotNull(player);
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/lc-501.m3u8"));
        // Paused for the recent-apps screen, the class stays hidden from captures.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(live);
        assertTrue((live.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(live);

        // Live, the ended view stays hidden; the chat panel opens from the player's chat button.
        assertFalse(live.findViewById(R.id.layout_class_ended).isShown());
        AppHost.tap(live.findViewById(R.id.pvHeader));   // the player's controls show on a touch
        AppHost.tap(live.findViewById(R.id.ivChat));

        // A chat message comes back through the room.
        AppHost.runUntil(() -> live.findViewById(R.id.btnSendChat).isShown(), Duration.ofSeconds(10));
        ((EditText) live.findViewById(R.id.etChatInput)).setText("Is this on the exam?");
        AppHost.tap(live.findViewById(R.id.btnSendChat));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(live).contains("Is this on the exam?"), Duration.ofSeconds(10)));
        // The teacher answers in the room: a moderator's line shows in the chat.
        AppHost.server().teacherSays("lc-501", "Yes, it is.");
        assertTrue(AppHost.texts(live).toString(), AppHost.runUntil(() -> AppHost.texts(live).contains("Yes, it is."), Duration.ofSeconds(10)));

        // The teacher ends the class: the room's event makes the screen check the class and show the ended screen.
        AppHost.server().endClass("lc-501");
        assertTrue(AppHost.texts(live).toString(),
                AppHost.runUntil(() -> AppHost.texts(live).contains("The class has ended"), Duration.ofSeconds(10)));
        // Only the ended view: no leave button or chat input left over it.
        assertFalse(AppHost.texts(live).toString(), AppHost.texts(live).contains("Leave Class") || AppHost.texts(live).contains("[Chat input]"));
    }
}
