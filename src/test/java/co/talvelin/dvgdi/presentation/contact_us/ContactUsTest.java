/*
 * Drives the contact-us screen end to end. A signed-in launch reaches the dashboard, and the
 * drawer's help entry opens ContactUsActivity. Each call or mail entry, primary or alternate, must
 * then start a dial or sendto intent with the matching URI. assertOpens reads the next started
 * intent and checks both its action and its data string.
 */
package co.talvelin.dvgdi.presentation.contact_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import co.talvelin.app.presentation.dashboard.MainActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact us, from the dashboard's drawer, with the account's numbers and addresses. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @BeforeClass
    public static void host() throws Exception {
        // Started once for the class, before any test signs in or launches the app.
        AppHost.server();
    }

    @Test
    public void callAndMailEntriesOpenTheDiallerAndTheMailApp() throws Exception {
        AppHost.signedIn("9876520001", Map.of("name", "Asha Rao", "email", "asha@mail.example", "dob", "2000-01-15",
                "state_name", "st-1", "preferred_category", "cat-ssc"), Duration.ofDays(20));
        // With the account signed in, the launch is expected to land on MainActivity rather than
        // on a login screen.
        Activity screen = Start.launch();
        assertEquals(MainActivity.class, screen.getClass());
        MainActivity main = (MainActivity) screen;
        // the account (GET users/account) fills the drawer
        assertTrue(AppHost.runUntil(() -> "Asha Rao".contentEquals(main.getBinding().tvUserName.getText()),
                Duration.ofSeconds(10)));

        // The help entry sits in the drawer, so the menu icon is tapped first to open it.
        AppHost.tap(main.findViewById(co.talvelin.app.R.id.ivMenu));
        AppHost.tap(main.getBinding().tvHelp);
        ContactUsActivity contact = (ContactUsActivity) Start.open(AppHost.nextStarted(main, Duration.ofSeconds(5)));
        assertEquals("+911000000001", contact.getBinding().textView.getText().toString());
        assertEquals("support@mail.example", contact.getBinding().textView21.getText().toString());

        AppHost.tap(contact.getBinding().ivCallUs);
        assertOpens(contact, Intent.ACTION_DIAL, "tel:+911000000001");
        AppHost.tap(contact.getBinding().ivMailUs);
        assertOpens(contact, Intent.ACTION_SENDTO, "mailto:support@mail.example");

        // the alternates, listed below each entry
        RecyclerView numbers = contact.getBinding().rvCallUsAlt;
        RecyclerView emails = contact.getBinding().rvMailUsAlt;
        // The alternate lists are filled after the screen opens, so their single rows are waited
        // for before being tapped.
        assertTrue(AppHost.runUntil(() -> numbers.getChildCount() == 1 && emails.getChildCount() == 1,
                Duration.ofSeconds(2)));
        AppHost.tap(numbers.getChildAt(0));
        assertOpens(contact, Intent.ACTION_DIAL, "tel:+911000000002");
        AppHost.tap(emails.getChildAt(0));
        assertOpens(contact, Intent.ACTION_SENDTO, "mailto:orders@mail.example");
    }

    private static void assertOpens(Activity from, String action, String data) {
        // If the started intent carries no data, getData() is null and the check fails with a
        // NullPointerException instead of an assertion message.
        Intent next = AppHost.nextStarted(from, Duration.ofSeconds(3));
        assertEquals(action, next.getAction());
        assertEquals(data, next.getData().toString());
    }
}
