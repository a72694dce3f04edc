/*
 * Drives the search screen end to end against the stub server: a signed-in home screen opens
 * search, the query "mock" must list two matches, "zoology" must swap the list for the no-result
 * card, and a second "mock" search must bring the list back so that tapping its first row starts
 * the product details with that row's reference. Preferences are wiped before and after each test.
 */
package co.talvelin.dvgdi.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.DashboardTest;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home: matches listed, none gives the empty card, a tap opens the product. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs once before any test, so the stub server the app calls is in place for the whole class.
     */
    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** A fresh install: the app's preferences object outlives one test's application. */
    @org.junit.Before
    @org.junit.After
    public void freshInstall() {
        // The singleton keeps its data between tests, so it is cleared through its editor; commit
        // writes synchronously, so the next launch sees empty preferences.
        co.talvelin.dvgdi.common.utils.AppPreferences.INSTANCE.getEditor().clear().commit();
    }

    private static boolean shows(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown is true only if the view and all its ancestors are visible and attached; an id
        // missing from the layout gives a null view and a NullPointerException.
        return v.isShown();
    }

    private static void search(Activity a, String word) {
        ((EditText) a.findViewById(R.id.etSearch)).setText(word);
        // Setting the text alone starts no search; the tap on the global search icon submits it.
        AppHost.tap(a.findViewById(R.id.ivSearchGlobal));
    }

    @Test
    public void searchListsMatchesShowsTheEmptyCardAndOpensAProduct() throws Exception {
        DashboardTest.webViewInstalled();
        Activity home = DashboardTest.home("9876541001");
        AppHost.tap(home.findViewById(R.id.ivSearch));
        Activity search = Start.open(AppHost.nextStarted(home, Duration.ofSeconds(5)));
        assertEquals(SearchActivity.class, search.getClass());
        RecyclerView list = search.findViewById(R.id.rvView);

        search(search, "mock");
        // The adapter is checked for null before its count, because it may not be set before the
        // first results arrive.
        assertTrue(AppHost.runUntil(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == 2,
                Duration.ofSeconds(10)));
        assertTrue(AppHost.texts(search).toString(), AppHost.texts(search).contains("CGL Mock Test Series"));
        assertTrue(AppHost.texts(search).contains("CGL Mock 1"));

        search(search, "zoology");
        // Both conditions must hold, so a card shown over a still-visible list does not pass.
        assertTrue(AppHost.runUntil(() -> shows(search, R.id.llNoResult) && !list.isShown(), Duration.ofSeconds(10)));

        search(search, "mock");
        assertTrue(AppHost.runUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 2, Duration.ofSeconds(10)));
        AppHost.tap(co.talvelin.dvgdi.presentation.product.content.ContentTest.row(list, 0));
        Intent product = AppHost.nextStarted(search, Duration.ofSeconds(5));
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The first "mock" row is expected to carry the reference combo-301.
        assertEquals("combo-301", product.getStringExtra("reference_number"));
    }
}
