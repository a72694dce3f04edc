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
import co.talvelin.dvgdi.common.utils.AppPreferences;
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

/** Issue 14: the settings screen, reached from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    static MainActivity dashboard(String mobile) throws Exception {
        AppHost.signedIn(mobile, Map.of("name", "Asha Rao", "email", "asha@mail.example", "dob", "2000-01-15",
                "state_name", "st-1", "preferred_category", "cat-ssc"), Duration.ofDays(20));
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        return (MainActivity) screen;
    }

    private static SettingsActivity openSettings(MainActivity main) {
        main.getBinding().tvSettings.performClick();
        return (SettingsActivity) Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
    }

    @Test
    public void theChosenQualityIsSavedAndTheSheetOffersTheOnloadResolutionsSorted() throws Exception {
        SettingsActivity settings = openSettings(dashboard("9876510001"));
        settings.getBinding().cvVideoQualityPref.performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvQuality) != null, Duration.ofSeconds(10)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rvQuality);
        AppHost.runUntil(() -> rows.getChildCount() == 2, Duration.ofSeconds(2));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            labels.add(((CompoundButton) rows.getChildAt(i).findViewById(R.id.quality)).getText().toString());
        assertEquals(List.of("360p", "720p"), labels);
        // nothing saved yet: "720p" is preselected
        assertTrue(((CompoundButton) rows.getChildAt(1).findViewById(R.id.quality)).isChecked());

        rows.getChildAt(0).findViewById(R.id.quality).performClick();
        sheet.findViewById(R.id.btSubmit).performClick();
        AppHost.runUntil(() -> !sheet.isShowing(), Duration.ofSeconds(2));
        assertEquals("360p", AppPreferences.INSTANCE.getDefaultVideoDownloadQuality());
    }

    @Test
    public void withoutNotificationPermissionThePushCardOpensTheAppsSystemSettings() throws Exception {
        SettingsActivity settings = openSettings(dashboard("9876510002"));
        View card = settings.getBinding().cvPush;
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(settings.getBinding().switchPush.isChecked());
        card.performClick();
        Intent next = AppHost.nextStarted(settings, Duration.ofSeconds(2));
        assertNotNull(next);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + settings.getPackageName(), next.getData().toString());

        shadowOf(settings.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(settings).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, card.getVisibility());
    }
}
