/*
 * Robolectric tests drive a course's content tab against the stub server that AppHost starts. A
 * user signs in and can buy the course through the HTTP order and payment calls in buy.
 * ProductDetailsActivity is then opened and switched to page 1 of its pager. The public static
 * helpers buy, openContent, row and text are reused by other test classes. row scrolls a row into
 * view before reading it, and text returns null when the view is missing. Before each test,
 * freshDownloads clears every static MediaDownloadManager keeps, so downloads start over in each
 * test's application.
 */
package co.talvelin.dvgdi.presentation.product.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import co.talvelin.app.R;
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity;
import co.talvelin.dvgdi.presentation.product.details.ContentActivity;
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity;
import co.talvelin.stub.AppHost;
import co.talvelin.stub.Start;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content tab of a course from the stub server, as ProductDetailsActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void host() throws Exception {
        // Run once before the class's tests. The same AppHost.server() handle is used later for
        // the base URL and for markPaid.
        AppHost.server();
    }

    /**
     * A new application stands for a new process: the Media3 download manager and its tracker,
     * kept in MediaDownloadManager's statics, start again over this application's files.
     */
    @Before
    public void freshProcess() {
        freshDownloads();
    }

    /**
     * Public and static so other test classes can reset the download state too. Every field is set
     * to null, so none of the objects built over an earlier application's files is reused.
     */
    public static void freshDownloads() {
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.downloadManager = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.downloadCache = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.databaseProvider = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.downloadDirectory = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.readOnlyDataSourceFactory = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.downloadTracker = null;
        co.talvelin.dvgdi.common.utils.MediaDownloadManager.downloadNotificationHelper = null;
    }

    /** Buys a course as the payment screens do: an order, then the payment marked paid. */
    public static void buy(String token, String course, String validity) throws Exception {
        // The base URL is joined to the path with no separator, so it must end with a slash for
        // the request to reach api/v1/users/orders.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "api/v1/users/orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is built by string concatenation, so course and validity are inserted as
            // they are and must hold no quote or backslash characters.
            out.write(("{\"entity_reference_number\":\"" + course + "\",\"validity_reference_number\":\"" + validity + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request. HttpURLConnection throws IOException here on
        // an error status, so a refused order fails the test at this line.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The order reference is read from data.order_details.order_reference_number. markPaid
        // then completes the payment on the server, with no payment screen involved.
        AppHost.server().markPaid(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("order_details").get("order_reference_number").getAsString());
    }

    /** Opens the course's product screen and its content tab; returns the tab's list. */
    public static RecyclerView openContent(FragmentActivity[] screen, String course) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity.class)
                .putExtra("product_type", "COURSE").putExtra("reference_number", course);
        // screen is a one-element array so the caller gets the activity back while the method
        // returns the list. It also lets the lambdas below read it while staying effectively
        // final.
        screen[0] = (FragmentActivity) Start.open(intent);
        ViewPager2 pager = screen[0].findViewById(R.id.viewPager);
        // The content tab is page 1, so the adapter must hold at least two pages before the
        // switch.
        AppHost.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1, Duration.ofSeconds(10));
        // false switches pages without smooth scrolling, so page 1's fragment is created without
        // waiting for an animation.
        pager.setCurrentItem(1, false);
        RecyclerView[] list = new RecyclerView[1];
        AppHost.runUntil(() -> {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id. "f1"
            // is therefore the content page, as long as item ids equal positions.
            Fragment f = screen[0].getSupportFragmentManager().findFragmentByTag("f1");
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            // The lookup is repeated on each poll, because the fragment and its view appear only
            // after the page is created. A list whose adapter is still empty counts as not ready.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        }, Duration.ofSeconds(10));
        assertNotNull("the content tab lists nothing", list[0]);
        return list[0];
    }

    /** The row at position, once the list has laid it out (scrolled to it). */
    public static View row(RecyclerView list, int position) {
        // A view holder exists only for rows that have been laid out, so the list scrolls to the
        // position before looking it up.
        list.scrollToPosition(position);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, Duration.ofSeconds(5));
        // If no holder appears within five seconds, the lookup returns null and this line throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        android.widget.TextView view = row.findViewById(id);
        // Returns null rather than throwing when the row has no view with that id. This lets
        // callers compare it with "x".equals(...) while a row is still changing.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void aBuyerWalksIntoAFolderOpensThePdfAndTheVideoAndDownloadsThePdf() throws Exception {
        String token = AppHost.signedIn("9876500021", Map.of("name", "Asha"), Duration.ofDays(5));
        // The purchase comes before the screen opens, so the content tab loads with the course
        // already owned.
        buy(token, "course-101", "val-101-6m");
        FragmentActivity[] screen = new FragmentActivity[1];
        RecyclerView list = openContent(screen, "course-101");
        // Row 0 is the folder.
        assertEquals("Quantitative aptitude", text(row(list, 0), R.id.tvName));

        // Tapping the folder replaces the list with its items. The wait below expects exactly two
        // rows: the video first, then the PDF.
        AppHost.tap(row(list, 0));
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 2
                && "Percentages lecture".equals(text(row(list, 0), R.id.tvVideoName)), Duration.ofSeconds(10));
        assertEquals("Percentages notes", text(row(list, 1), R.id.tvName));

        // The PDF opens in the reader, online with the course cookie.
        AppHost.tap(row(list, 1));
        // nextStarted returns the intent the screen started within the timeout. Its component
        // identifies which screen was asked to open.
        Intent reader = AppHost.nextStarted(screen[0], Duration.ofSeconds(10));
        assertEquals(PdfViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(((co.talvelin.app.MyApp) screen[0].getApplication()).getDetailViewModel().getText().getValue().toString()
                .contains("Media-Signature="));

        // The video plays in ContentActivity.
        AppHost.tap(row(list, 0));
        Intent player = AppHost.nextStarted(screen[0], Duration.ofSeconds(10));
        assertEquals(ContentActivity.class.getName(), player.getComponent().getClassName());

        // The PDF downloads through MyDownloadService and then opens offline.
        AppHost.tap(row(list, 1).findViewById(R.id.ivDownload));
        // The expected file name joins the item's name, the course reference and a document
        // reference with no separators, under PDFs in the app's external files directory.
        File pdf = new File(screen[0].getExternalFilesDir(null), "PDFs/Percentages notescourse-101doc-notes-1.pdf");
        // The download is given up to twenty seconds to write the file.
        assertTrue("the PDF was not downloaded", AppHost.runUntil(pdf::exists, Duration.ofSeconds(20)));
        // A condition that is never true makes runUntil wait out the full two seconds before the
        // row is tapped again.
        AppHost.runUntil(() -> false, Duration.ofSeconds(2));
        AppHost.tap(row(list, 1));
        AppHost.nextStarted(screen[0], Duration.ofSeconds(5));
        // After the offline open, the view model's count reads 2 and its label holds the
        // downloaded file's absolute path.
        assertEquals(2, ((co.talvelin.app.MyApp) screen[0].getApplication()).getDetailViewModel().getCount().getValue());
        assertEquals(pdf.getAbsolutePath(), ((co.talvelin.app.MyApp) screen[0].getApplication()).getDetailViewModel().getLabel().getValue());
    }

    @Test
    public void aUserWithoutTheCourseSeesItsItemsLocked() throws Exception {
        // This user never buys the course, so the returned token is not needed.
        AppHost.signedIn("9876509022", Map.of("name", "Ravi"), Duration.ofDays(5));
        FragmentActivity[] screen = new FragmentActivity[1];
        RecyclerView list = openContent(screen, "course-101");
        AppHost.tap(row(list, 0));
        AppHost.runUntil(() -> "Percentages lecture".equals(text(row(list, 0), R.id.tvVideoName)), Duration.ofSeconds(10));
        // Row 1, the PDF, shows its lock overlay.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.clLocked).getVisibility());
        AppHost.tap(row(list, 1));
        // nextStarted gives null when nothing starts within two seconds: tapping a locked item
        // opens no screen.
        assertEquals(null, AppHost.nextStarted(screen[0], Duration.ofSeconds(2)));
    }
}
