/*
 * Robolectric tests that set up purchases on the stub server over HTTP, open the dashboard's
 * purchases tab and check its rows, an order's details screen, the price breakup dialog and the
 * invoice download. post sends an authenticated JSON request, and buy uses it to create an order
 * that it then marks paid. purchases launches the app and selects the tab, rows finds the tab's
 * list, and invoiceDownloaded reads what was queued with the download manager. Orders and
 * enrolments have to be created before purchases() is called, so the tab's list is loaded with
 * them.
 */
package co.talvelin.dvgdi.presentation.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.studyMaterial.StudyMaterialsTest;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My purchases (the dashboard's purchases tab), an order's details and its invoice. */
@RunWith(RobolectricTestRunner.class)
public class MyPurchasesTest {

    /**
     * Runs once before any test so the stub server exists; post, buy and the URL checks all read
     * its baseUrl.
     */
    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /** What the buying screens send the server (not under test here): a POST with the user's token. */
    private static JsonObject post(String token, String path, String body) throws Exception {
        // The path is appended to baseUrl as it stands, so callers pass it without a leading
        // slash, as in "api/v1/users/orders".
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        // The body goes out as UTF-8 before the response is read; getInputStream throws on an
        // error status, so a rejected request fails the test instead of returning an error body.
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) {
            // Reads the whole response and parses it as a JSON object; a reply that is not an
            // object throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An order for the product, with the wallet's rewards or without, that the stub server marks paid: its ref. */
    public static String buy(String token, String product, String validity, boolean rewards) throws Exception {
        // The JSON is built by concatenation with no escaping, so product and validity must not
        // contain quotes; rewards=true sends "reward_discount":1 and false sends 0.
        JsonObject order = post(token, "api/v1/users/orders", "{\"entity_reference_number\":\"" + product
                + "\",\"validity_reference_number\":\"" + validity + "\",\"reward_discount\":" + (rewards ? 1 : 0) + "}");
        // The ref is read from data.order_details.order_reference_number; if any of these members
        // is missing, the call chain throws.
        String ref = order.getAsJsonObject("data").getAsJsonObject("order_details").get("order_reference_number").getAsString();
        // The stub server must mark the order paid before the purchases tab is opened.
        AppHost.server().markPaid(ref);
        return ref;
    }

    /** The dashboard's purchases tab, reached as the user taps it. */
    private static Activity purchases() {
        Activity main = Start.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentPurchase);
        return main;
    }

    private static RecyclerView rows(Activity main) {
        // The lookup yields null while the shown fragment is not MyPurchasesFragment or has no
        // view yet, and otherwise its rvView list.
        return StudyMaterialsTest.rows(main, () -> {
            androidx.fragment.app.Fragment shown = StudyMaterialsTest.shown(main);
            return shown instanceof MyPurchasesFragment && shown.getView() != null ? shown.requireView().findViewById(R.id.rvView) : null;
        });
    }

    /** The invoice is handed to the system's download manager (to Downloads), with a toast. */
    private static String invoiceDownloaded(Activity screen) {
        DownloadManager dm = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        android.database.Cursor c = dm.query(new DownloadManager.Query());
        // Exactly one download must be queued, so each screen's invoice tap is checked against a
        // single entry.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Invoice Downloading...!", ShadowToast.getTextOfLatestToast());
        // Returns the queued download's URI so callers can compare it with the server's invoice
        // path.
        return c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out and texts are trimmed; they are added depth-first in child
        // order.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) out.add(((android.widget.TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aFreeEnrolmentShowsUnderPurchasesWithItsInvoice() throws Exception {
        // Each test signs in with its own mobile number, so the purchases one test makes are not
        // mixed into another test's list.
        String token = StudyMaterialsTest.signedIn("9876500171");
        // A free enrolment goes through the subscription endpoint instead of buy, and its reply is
        // not kept, so its order ref is not known here.
        post(token, "api/v1/courses/user-subscription", "{\"entity_reference_number\":\"course-102\",\"validity_reference_number\":\"val-102-1y\"}");
        Activity main = purchases();
        RecyclerView list = rows(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(main).containsAll(List.of("Banking Basics (free)", "Course", "12 months")));
        // The explore_now label is not on screen before the invoice tap; "Explore" is on screen
        // after it.
        assertFalse(AppHost.texts(main).contains(main.getString(R.string.explore_now)));
        View row = list.getChildAt(0);
        AppHost.tap(row.findViewById(R.id.btnDownloadInvoice));
        // Because the ref is unknown, only the prefix base + "pages/invoice-ord-" is checked.
        assertTrue(invoiceDownloaded(main).startsWith(AppHost.server().baseUrl() + "pages/invoice-ord-"));
        assertTrue(AppHost.texts(main).contains("Explore"));
        co.talvelin.app.presentation.dashboard.DashboardTest.webViewInstalled();
        AppHost.tap(row.findViewById(R.id.btnEnrollNow));
        // Waits up to five seconds for the activity that the enrol button starts.
        android.content.Intent product = AppHost.nextStarted(main, Duration.ofSeconds(5));
        assertEquals(co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void aFreeCourseRowShowsNoPriceLeftFromABooksRow() throws Exception {
        String token = StudyMaterialsTest.signedIn("9876500173");
        // The combo is bought first, so its row comes first in the list.
        buy(token, "combo-302", "val-302-1y", false);
        post(token, "api/v1/courses/user-subscription", "{\"entity_reference_number\":\"course-102\",\"validity_reference_number\":\"val-102-1y\"}");
        Activity main = purchases();
        // The first row's price is remembered to check that the free course's row does not go on
        // showing it.
        String price = ((android.widget.TextView) rows(main).getChildAt(0).findViewById(R.id.tvPrice)).getText().toString();
        assertTrue(AppHost.texts(main).contains(price));   // the book's row, first
        ((android.widget.EditText) StudyMaterialsTest.shown(main).requireView().findViewById(R.id.etSearch)).setText("Banking");
        // Polls for up to five seconds until the filtered list holds one row.
        AppHost.runUntil(() -> rows(main).getAdapter().getItemCount() == 1, Duration.ofSeconds(5));
        assertTrue(AppHost.texts(main).contains("Banking Basics (free)"));
        // The free row must not carry the book's price left over in its view.
        assertFalse(AppHost.texts(main).contains(price));
    }

    @Test
    public void aPaidOrderOpensItsDetailsAndInvoice() throws Exception {
        String token = StudyMaterialsTest.signedIn("9876500172");
        // A six-month combo bought without rewards, so the full discount is the only saving.
        String ref = buy(token, "combo-301", "val-301-6m", false);
        Activity main = purchases();
        RecyclerView list = rows(main);
        assertTrue(AppHost.texts(main).containsAll(List.of("CGL Mock Test Series", "Combo", "6 months")));
        AppHost.tap(list.getChildAt(0).findViewById(R.id.tvViewDetails));
        Activity details = Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
        // The details screen shows the ref, the title, the paid amount 199.0 and the saving of
        // ₹300.0.
        assertTrue(AppHost.texts(details).containsAll(List.of(ref, "CGL Mock Test Series", "199.0", "You saved ₹300.0 on this purchase!")));
        AppHost.tap(details.findViewById(R.id.tvViewBreakup));
        // The breakup opens as a dialog, and the latest one shown is taken.
        android.app.Dialog breakup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> sheet = new java.util.ArrayList<>();
        collect(breakup.getWindow().getDecorView(), sheet);
        // ₹499 MRP less the ₹300 discount gives the 199 paid, shown as "199.0".
        assertTrue(sheet.containsAll(List.of("₹499", "-₹300", "199.0")));   // MRP, discount on it, paid
        breakup.dismiss();
        AppHost.tap(details.findViewById(R.id.btnDownloadInvoice));
        // For a paid order the invoice URL is exactly base + "pages/invoice-" + ref.
        assertEquals(AppHost.server().baseUrl() + "pages/invoice-" + ref, invoiceDownloaded(details));
    }
}
