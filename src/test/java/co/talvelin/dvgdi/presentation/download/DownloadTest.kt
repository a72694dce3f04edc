/*
 * Exercises the offline downloads screen against real download records. A PDF or video is fetched
 * from a bought course's content folder. OfflineDownloadActivity must then list the course, open
 * its files in ContentActivity, and view or delete them. downloads() opens that screen and waits
 * for rows, folder() signs a buyer in and opens the course's first folder, and each test starts
 * from ContentTest.freshDownloads(). The purge test instead writes its records through
 * MyDownloadService directly.
 */
package co.talvelin.dvgdi.presentation.download

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.data.worker.MyDownloadService
import co.talvelin.dvgdi.data.worker.MyExoplayerDownloadServiceForCourseVideos
import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity
import co.talvelin.dvgdi.presentation.product.content.ContentTest
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import co.talvelin.dvgdi.presentation.product.details.ContentActivity
import co.talvelin.stub.AppHost
import co.talvelin.stub.Start
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The downloads screen (OfflineDownloadActivity, DownloadFragment) over MyDownloadService's rows. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.server()
        }
    }

    @Before
    fun freshProcess() = ContentTest.freshDownloads()

    private fun downloads(): Pair<FragmentActivity, RecyclerView> {
        val screen = Start.open(Intent(ApplicationProvider.getApplicationContext(), OfflineDownloadActivity::class.java)) as FragmentActivity
        val list = screen.findViewById<RecyclerView>(R.id.rvDownloads)!!
        // The wait's result is ignored: if no row comes within 10 seconds the pair is still
        // returned, and the caller's own checks fail instead.
        AppHost.runUntil({ (list.adapter?.itemCount ?: 0) > 0 }, Duration.ofSeconds(10))
        return screen to list
    }

    /** A buyer of course-101 in its content tab's first folder (a video, then a PDF). */
    private fun folder(mobile: String, name: String): Pair<FragmentActivity, RecyclerView> {
        val token = AppHost.signedIn(mobile, mapOf("name" to name), Duration.ofDays(5))
        ContentTest.buy(token, "course-101", "val-101-6m")
        // A one-slot array that openContent fills with the product screen, read back as product[0]
        // when the pair is returned.
        val product = arrayOfNulls<FragmentActivity>(1)
        val content = ContentTest.openContent(product, "course-101")
        // Row 0 of the content tab is the folder; once it is opened the same list shows the
        // folder's files, so row 0 becoming the video signals that the folder loaded.
        AppHost.tap(ContentTest.row(content, 0))
        AppHost.runUntil({
            ContentTest.row(content, 0).findViewById<android.widget.TextView>(R.id.tvVideoName)?.text == "Percentages lecture"
        }, Duration.ofSeconds(10))
        return product[0]!! to content
    }

    @Test
    fun aDownloadedPdfIsListedOpenedOfflineAndDeleted() {
        val (product, content) = folder("9876500031", "Meera")
        // Row 1 in the opened folder is the PDF, and its download icon starts the file fetch.
        AppHost.tap(ContentTest.row(content, 1).findViewById<View>(R.id.ivDownload))
        // The saved name joins the file's title, the course reference and a document reference
        // with no separators, under PDFs in the app's external files directory.
        val pdf = File(product.getExternalFilesDir(null), "PDFs/Percentages notescourse-101doc-notes-1.pdf")
        assertTrue(AppHost.runUntil({ pdf.exists() }, Duration.ofSeconds(20)))

        AppHost.online(false) // the downloads tab was never opened online: the course is listed with its details
        val (screen, list) = downloads()
        assertTrue(AppHost.texts(screen).toString(), AppHost.runUntil({ AppHost.texts(screen).containsAll(
            listOf("SSC CGL Complete Course", "CGL", "Video lectures, notes and live classes", "1 PDF")) }, Duration.ofSeconds(10)))
        AppHost.tap(ContentTest.row(list, 0))
        val next = AppHost.nextStarted(screen, Duration.ofSeconds(5))
        assertEquals(ContentActivity::class.java.name, next.component?.className)
        // The extra records where the content screen was opened from.
        assertEquals("DownloadFragment", next.getStringExtra("from"))

        val offline = Start.open(next)
        val files = offline.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppHost.tap(ContentTest.row(files, 0))
        // Opening a saved PDF is expected to start PdfViewerActivity, with the application's
        // detail view model holding 2 as its count and the file's absolute path as its label.
        assertEquals(PdfViewerActivity::class.java.name, AppHost.nextStarted(offline, Duration.ofSeconds(5))?.component?.className)
        val detail = (offline.application as MyApp).getDetailViewModel()
        assertEquals(2, detail.getCount().value)
        assertEquals(pdf.absolutePath, detail.getLabel().value)

        // Tapping the clLocked view on the file row is expected to delete the file, which must
        // vanish from disk within 5 seconds.
        AppHost.tap(ContentTest.row(files, 0).findViewById<View>(R.id.clLocked))
        assertTrue("the PDF was not deleted", AppHost.runUntil({ !pdf.exists() }, Duration.ofSeconds(5)))
    }

    @Test
    fun aDownloadedVideoIsListed() {
        AppHost.online(true) // a validated network, which Media3's download manager waits for
        val (_, content) = folder("9876500033", "Tara")
        AppHost.tap(ContentTest.row(content, 0).findViewById<View>(R.id.ivDownload))
        // The app asks Android to start the Media3 download service; the host starts it with that intent.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Set from inside the wait's lambda through also, so the service intent the app asked
        // Android to start is kept once it appears.
        var started: Intent? = null
        assertTrue(AppHost.runUntil({ shadowOf(app).nextStartedService?.also { started = it } != null }, Duration.ofSeconds(10)))
        // Flags 0 and start id 1 are the values passed to onStartCommand; the download of the
        // media URI below is then awaited for up to 20 seconds.
        Robolectric.buildService(MyExoplayerDownloadServiceForCourseVideos::class.java, started).create().startCommand(0, 1)
        val uri = Uri.parse(AppHost.server().baseUrl() + "media/intro.wav")
        assertTrue(AppHost.runUntil({ MediaDownloadManager.getDownloadTracker(app).isDownloaded(uri) }, Duration.ofSeconds(20)))

        val (screen, list) = downloads()
        assertTrue(AppHost.texts(screen).toString(),
            AppHost.runUntil({ AppHost.texts(screen).contains("1 Video") }, Duration.ofSeconds(10)))
        AppHost.tap(ContentTest.row(list, 0))
        val offline = Start.open(AppHost.nextStarted(screen, Duration.ofSeconds(5)))
        AppHost.runUntil({ (offline.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }, Duration.ofSeconds(5))
        assertTrue(AppHost.texts(offline).toString(), AppHost.texts(offline).contains("Percentages lecture")) // titled by name, not URL
    }

    @Test
    fun aDownloadOfACourseNoLongerHeldIsPurged() {
        val token = AppHost.signedIn("9876500032", mapOf("name" to "Kiran"), Duration.ofDays(5))
        ContentTest.buy(token, "course-101", "val-101-6m")
        val service = Robolectric.buildService(MyDownloadService::class.java).create().get()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only the first file creates the PDFs directory; the second is written into that same
        // directory afterwards.
        val kept = File(app.getExternalFilesDir(null), "PDFs/Notescourse-101doc-notes-1.pdf").apply { parentFile?.mkdirs(); writeText("%PDF") }
        val old = File(app.getExternalFilesDir(null), "PDFs/Termscourse-102doc-notes-2.pdf").apply { writeText("%PDF") }
        // runBlocking is needed because saveDownloadRecord is called as a suspend function; both
        // records are saved before the screen opens.
        runBlocking {
            // Both records carry the same validity end date, so what separates them is that only
            // course-101 was bought above, while course-102 is not held by this user.
            service.saveDownloadRecord(Entity("course-101", "Course 101", type = "COURSE", validityEndDate = "2020-01-01 00:00:00"),
                Download("course-101", kept.name, "PDF", kept.absolutePath))
            service.saveDownloadRecord(Entity("course-102", "Course 102", type = "COURSE", validityEndDate = "2020-01-01 00:00:00"),
                Download("course-102", old.name, "PDF", old.absolutePath))
        }

        val (screen, list) = downloads()
        // Opening the list is expected to remove the course-102 file from disk, while the bought
        // course's file stays and forms the only row.
        assertTrue("the expired download is still there", AppHost.runUntil({ !old.exists() }, Duration.ofSeconds(10)))
        assertTrue(kept.exists())
        assertEquals(1, list.adapter?.itemCount)
        assertFalse(AppHost.texts(screen).contains("Course 102"))
    }
}
