/*
 * Exercises the preferred-category screen from both of its entries: right after sign-in for a
 * profile without a category, and from the home header for a profile that has one. Every test
 * starts and ends with AppPreferences cleared, so a category stored by one test cannot decide
 * where the next one lands. pick waits for the list, taps the row with the given name and runs the
 * main looper so the tap's work completes before the test goes on. Each test checks the outcome
 * twice: through the activity started or the result returned, and through the category stored in
 * preferences.
 */
package co.talvelin.dvgdi.presentation.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.data.remote.model.Category;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick the preferred exam category, from the start and from the home. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    @Before
    @After
    public void freshInstall() {
        // commit writes synchronously, unlike apply, so the preferences are empty before the test
        // body runs.
        AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    /**
     * Map.of rejects null values, so the map is copied into a HashMap and the category key is
     * added only when one is given.
     */
    private static Map<String, String> profile(String category) {
        Map<String, String> p = new HashMap<>(Map.of("name", "Asha Rao", "email", "asha@example.com",
                "dob", "01-02-2000", "state_name", "Delhi"));
        if (category != null) p.put("preferred_category", category);
        return p;
    }

    @Test
    public void aUserWithoutACategoryPicksOneAndLandsOnTheDashboardWithItStored() throws Exception {
        AppHost.signedIn("9876533331", profile(null), Duration.ofDays(30));
        Activity screen = Start.launch();
        // Without a category, launch stops at the category list instead of the dashboard.
        assertEquals(CategoriesActivity.class, screen.getClass());
        pick(screen, "Banking");

        Intent next = AppHost.nextStarted(screen, Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The choice is stored in two places: as its own preferences object and inside the saved
        // user.
        assertEquals("cat-bank", stored().getReferenceNumber());
        assertEquals("cat-bank", AppPreferences.INSTANCE.getUser().getPreferredCategory().getReferenceNumber());
        assertTrue(Start.open(next).getWindow().getDecorView().isShown());
    }

    @Test
    public void changingItFromTheHomeReloadsTheHomeWithTheNewCategory() throws Exception {
        AppHost.signedIn("9876533332", profile("cat-ssc"), Duration.ofDays(30));
        MainActivity main = (MainActivity) Start.launch();
        TextView shown = main.findViewById(R.id.tvCategory);
        // The header shows the current category's name before the change.
        AppHost.runUntil(() -> "SSC".contentEquals(shown.getText()), Duration.ofSeconds(5));
        AppHost.tap(main.findViewById(R.id.ivLang));

        Intent intent = AppHost.nextStarted(main, Duration.ofSeconds(5));
        // With this extra, the screen finishes with a result, whereas the first test's launch went
        // on to start the dashboard.
        assertEquals("HomeFragment", intent.getStringExtra("from"));
        Activity categories = Start.open(intent);
        pick(categories, "Railways");
        AppHost.runUntil(categories::isFinishing, Duration.ofSeconds(10));
        assertTrue(categories.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());

        // The result is not delivered to main on its own here: it is handed over explicitly, and
        // idling the looper lets the home reload and show Railways.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Railways", shown.getText().toString());
        assertEquals("cat-rail", stored().getReferenceNumber());
    }

    private static Category stored() {
        return (Category) AppPreferences.INSTANCE.getObject("preferred_category", Category.class);
    }

    /** Waits for the list and taps the row showing the name. */
    private static void pick(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvView);
        // The wait gives up after ten seconds even with an empty list; the loop then finds no row
        // and throws.
        AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, Duration.ofSeconds(10));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvName);
            // Only rows currently attached to the list are searched.
            if (name.contentEquals(label.getText())) {
                AppHost.tap(list.getChildAt(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
