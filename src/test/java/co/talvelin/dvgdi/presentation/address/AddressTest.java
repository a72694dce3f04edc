/*
 * Drives the address screen end to end with a signed-in user per test, after AppHost.server has
 * run once before all tests. The helpers open the screen from the dashboard's drawer, poll with
 * AppHost.runUntil until the loader and the list settle, and read RecyclerView rows by index. One
 * test adds, edits, sets a default and deletes addresses through the UI. The other tests seed
 * addresses over HTTP with post against app.baseUrl, then check what the screen returns when
 * opened from the payment summary and that it shows either the list or the form. Each test signs
 * in with its own phone number.
 */
package co.talvelin.dvgdi.presentation.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import co.talvelin.app.R;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.dvgdi.data.remote.model.Address;
import co.talvelin.dvgdi.databinding.ActivityAddressBinding;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Saved addresses, from the dashboard's drawer and from the payment summary. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The profile has a preferred category, so Start.launch opens the dashboard. CategoriesTest
     * shows that a profile without one stops at the category list instead.
     */
    private static final Map<String, String> PROFILE = Map.of("name", "Asha Rao", "email", "asha@mail.example",
            "dob", "2000-01-15", "state_name", "st-1", "preferred_category", "cat-ssc");

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    /**
     * Opens the drawer, taps its addresses entry and starts the activity from the resulting
     * intent. It then waits up to ten seconds for the loader to go and for either rows or the add
     * form to appear, which covers both the empty case and the listed case. The wait's outcome is
     * not checked here; callers assert on the screen afterwards.
     */
    private static AddressActivity fromDrawer(MainActivity main) {
        AppHost.tap(main.findViewById(R.id.ivMenu));
        AppHost.tap(main.getBinding().tvAddresses);
        AddressActivity screen = (AddressActivity) Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
        AppHost.runUntil(() -> screen.getBinding().llLoader.getVisibility() != View.VISIBLE
                && (rows(screen).getChildCount() > 0 || screen.getBinding().clAdd.getVisibility() == View.VISIBLE),
                Duration.ofSeconds(10));
        return screen;
    }

    private static RecyclerView rows(AddressActivity screen) {
        return screen.getBinding().rvAddress;
    }

    /**
     * i indexes the RecyclerView's attached child views. That equals the adapter position only
     * while every row is laid out, as with the one or two rows used here.
     */
    private static View row(AddressActivity screen, int i, int id) {
        return rows(screen).getChildAt(i).findViewById(id);
    }

    private static String details(AddressActivity screen, int i) {
        return ((TextView) row(screen, i, R.id.tvAddressDetails)).getText().toString();
    }

    /**
     * Fills every field except the city, which the pincode fills, and then taps the given label
     * button.
     */
    private static void fill(ActivityAddressBinding b, String pin, String line1, View type) {
        b.etName.setText("Asha Rao");
        b.etMob.setText("9876530001");
        b.etPin.setText(pin);
        b.etAddressLine1.setText(line1);
        b.etAddress2.setText("Sector 4");
        b.etLandMark.setText("Near the park");
        AppHost.tap(type);
    }

    /**
     * Gives true once the list is visible with exactly count rows, and false after ten seconds.
     */
    private static boolean listShows(AddressActivity screen, int count) {
        return AppHost.runUntil(() -> rows(screen).getVisibility() == View.VISIBLE
                && rows(screen).getChildCount() == count, Duration.ofSeconds(10));
    }

    @Test
    public void addEditSetDefaultAndDeleteFromTheDrawer() throws Exception {
        AppHost.signedIn("9876530001", PROFILE, Duration.ofDays(20));
        MainActivity main = (MainActivity) Start.launch();

        // no address yet: the form; the pincode fills the city; a short line 1 is refused
        AddressActivity screen = fromDrawer(main);
        ActivityAddressBinding b = screen.getBinding();
        assertEquals(View.VISIBLE, b.clAdd.getVisibility());
        fill(b, "110001", "Flat 12", b.rbHome);
        // The failure message is the view model's current UI state, which shows where the screen
        // was when the city did not appear.
        assertTrue(String.valueOf(screen.getViewModel().getUiStateFlow().getValue()),
                AppHost.runUntil(() -> "New Delhi".contentEquals(b.etCity.getText()), Duration.ofSeconds(20)));
        AppHost.tap(b.btContinue);
        // The first line "Flat 12" is refused with the room-number error on its input layout, and
        // the screen stays open.
        assertEquals(screen.getString(R.string.text_room_number_error), String.valueOf(b.tilAddressLine1.getError()));
        b.etAddressLine1.setText("Flat 12, Sunrise Apartments");
        AppHost.tap(b.btContinue);
        // Saving the first address with a valid line finishes the screen.
        assertTrue(AppHost.runUntil(screen::isFinishing, Duration.ofSeconds(10)));

        // the second one, added from the list
        AddressActivity list = fromDrawer(main);
        // With one address saved, the screen now opens on the list.
        assertTrue(listShows(list, 1));
        AppHost.tap(list.getBinding().tvAddNewAddress);
        fill(list.getBinding(), "400001", "Office 7, Harbour Towers", list.getBinding().rbOffice);
        assertTrue(AppHost.runUntil(() -> "Mumbai".contentEquals(list.getBinding().etCity.getText()), Duration.ofSeconds(10)));
        AppHost.tap(list.getBinding().btContinue);
        assertTrue(listShows(list, 2));
        // The new address is the second row, and the first row still carries the default mark.
        assertTrue(details(list, 1).contains("Office 7, Harbour Towers"));
        assertEquals(View.VISIBLE, row(list, 0, R.id.clPrimaryAddressView).getVisibility());

        // edit the first
        AppHost.tap(row(list, 0, R.id.clEditAddress));
        // Tapping edit fills the form with that row's saved values.
        assertEquals("Flat 12, Sunrise Apartments", list.getBinding().etAddressLine1.getText().toString());
        list.getBinding().etAddressLine1.setText("Flat 14, Sunrise Apartments");
        AppHost.tap(list.getBinding().btContinue);
        // Still two rows after saving, so the edit replaced the address instead of adding one.
        assertTrue(AppHost.runUntil(() -> rows(list).getVisibility() == View.VISIBLE && rows(list).getChildCount() == 2
                && details(list, 0).contains("Flat 14"), Duration.ofSeconds(10)));

        // the second becomes the default
        AppHost.tap(row(list, 1, R.id.clSetAsPrimaryAddressView));
        // The default mark moves: row 1 shows it, and row 0 now offers set-as-default.
        assertTrue(AppHost.runUntil(() -> rows(list).getChildCount() == 2
                && row(list, 1, R.id.clPrimaryAddressView).getVisibility() == View.VISIBLE
                && row(list, 0, R.id.clSetAsPrimaryAddressView).getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));

        // delete the first
        AppHost.tap(row(list, 0, R.id.clDeleteAddress));
        // Delete opens a dialog first, and its delete button confirms.
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(sheet.findViewById(R.id.btnDelete));
        assertTrue(listShows(list, 1));
        assertTrue(details(list, 0).contains("Office 7"));
        list.finish();
        // A newly opened screen still shows only Office 7, so the deletion outlasts the screen it
        // was made in.
        AddressActivity again = fromDrawer(main);
        assertTrue(listShows(again, 1));
        assertTrue(details(again, 0).contains("Office 7"));
    }

    @Test
    public void anAddressPickedForThePaymentSummaryComesBack() throws Exception {
        String token = AppHost.signedIn("9876530002", PROFILE, Duration.ofDays(20));
        post(token, "110001", "Flat 12, Sunrise Apartments", "HOME");
        post(token, "400001", "Office 7, Harbour Towers", "OFFICE");

        // The intent is built as the payment summary would start it: from set to payment_summary,
        // an empty address reference, and the listing requested.
        Intent fromSummary = new Intent(ApplicationProvider.getApplicationContext(), AddressActivity.class)
                .putExtra("from", "payment_summary").putExtra("address_reference_number", "")
                .putExtra("show_address_listing", true);
        AddressActivity screen = (AddressActivity) Start.open(fromSummary);
        assertTrue(listShows(screen, 2));
        // Tapping the second row picks it. The screen finishes with RESULT_OK and returns the
        // Address under selected_address.
        AppHost.tap(rows(screen).getChildAt(1));
        assertTrue(AppHost.runUntil(screen::isFinishing, Duration.ofSeconds(10)));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Address chosen = shadowOf(screen).getResultIntent().getParcelableExtra("selected_address");
        assertEquals("Office 7, Harbour Towers", chosen.getLine1());
    }

    @Test
    public void theListShowsWithoutTheFormAndTheFormWithoutTheList() throws Exception {
        String token = AppHost.signedIn("9876530435", PROFILE, Duration.ofDays(20));
        post(token, "110001", "Flat 12, Sunrise Apartments", "HOME");
        AddressActivity screen = fromDrawer((MainActivity) Start.launch());
        assertTrue(listShows(screen, 1));
        ActivityAddressBinding b = screen.getBinding();
        // isShown also checks a view's ancestors, so a field inside a hidden form counts as
        // hidden.
        assertFalse(b.etName.isShown() || b.rgAddress.isShown());
        AppHost.tap(b.tvAddNewAddress);
        // Adding a new address reverses the layout: the form shows, and the list and its add link
        // are hidden.
        assertTrue(b.etName.isShown() && b.rgAddress.isShown());
        assertFalse(b.rvAddress.isShown() || b.tvAddNewAddress.isShown());
    }

    /**
     * Creates an address straight through the API. The values are joined into the JSON without
     * escaping, so they must not contain quotes, and mobile_number is always the same.
     */
    public static void post(String token, String pin, String line1, String label) throws Exception {
        String body = "{\"name\":\"Asha Rao\",\"mobile_number\":\"9876530002\",\"pincode\":\"" + pin
                + "\",\"line_1\":\"" + line1 + "\",\"line_2\":\"Sector 4\",\"landmark\":\"Near the park\",\"label\":\""
                + label + "\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(System.getProperty("app.baseUrl") + "api/v1/users/address"))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        // The response body becomes the failure message, so a refused address shows the server's
        // answer.
        assertEquals(r.body(), 200, r.statusCode());
    }
}
