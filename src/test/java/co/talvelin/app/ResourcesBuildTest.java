/*
 * Checks that the id compiled into R for the app-name string equals the id the runtime resource
 * table returns for that name, and that the id resolves to the expected text.
 */
package co.talvelin.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The linked resource table answers the ids of the committed R.java. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesBuildTest {
    @Test
    public void committedIdsResolveInTheLinkedTable() {
        // The Config above swaps in a plain Application, so no app startup runs before this
        // lookup.
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(R.string.app_name, app.getResources().getIdentifier("app_name", "string", "co.talvelin.app"));
        assertEquals("Talvelin", app.getString(R.string.app_name));
    }
}
