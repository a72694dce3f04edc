/*
 * Exercises the Room DAOs for entities and downloads against a new in-memory database per test.
 * open builds the database before each test and close closes it after, so no rows carry over
 * between tests. Each test inserts rows for two users and then checks that every query, update and
 * delete reaches only the rows matching the user, reference number or file path it is given. The
 * DAO calls run inside runBlocking.
 */
package co.talvelin.dvgdi.data.local.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.data.local.model.Entity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The generated Room layer on Robolectric's SQLite: schema check, binds and user scoping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // The in-memory database is never written to disk, so each test starts empty.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    @Test
    fun entitiesAreScopedByUserAndTheEndDateLandsOnTheNamedEntity() = runBlocking {
        val entities = db.entityDao()
        // Insert returns the new row id, which is positive on success. C1 is inserted again for u2
        // below, and the later checks show both C1 rows stay.
        assertTrue(entities.insertEntity(Entity("C1", name = "Course 1", validityEndDate = "2026-01-01 00:00:00", userReferenceNumber = "u1")) > 0)
        entities.insertEntity(Entity("C2", validityEndDate = "2026-01-01 00:00:00", userReferenceNumber = "u1"))
        entities.insertEntity(Entity("C1", userReferenceNumber = "u2"))

        // The order C1 then C2 is asserted, so the query's row order matters here.
        assertEquals(listOf("C1", "C2"), entities.getReferenceNumbersByUser("u1"))
        assertTrue(entities.existsByUserAndReference("C1", "u2"))
        assertFalse(entities.existsByUserAndReference("C2", "u2"))

        // Exactly one row changes, u1's C2. C1 keeps its end date and name, so only the end-date
        // column of the named entity is written.
        assertEquals(1, entities.updateValidityEndDate("C2", "2030-05-01 10:00:00", "u1"))
        val byRef = entities.getEntitiesByUser("u1").associateBy { it.referenceNumber }
        assertEquals("2026-01-01 00:00:00", byRef.getValue("C1").validityEndDate)
        assertEquals("2030-05-01 10:00:00", byRef.getValue("C2").validityEndDate)
        assertEquals("Course 1", byRef.getValue("C1").name)

        // Deleting u1's C1 removes one row and leaves u2's C1 in place.
        assertEquals(1, entities.deleteByUserAndReference("C1", "u1"))
        assertTrue(entities.existsByUserAndReference("C1", "u2"))
    }

    @Test
    fun downloadQueriesMatchUserEntityAndPath() = runBlocking {
        val downloads = db.downloadDao()
        downloads.insertDownload(Download("C1", "a.pdf", "PDF", "/files/PDFs/a.pdf", "u1"))
        downloads.insertDownload(Download("C1", "b.pdf", "PDF", "/files/PDFs/b.pdf", "u1"))
        downloads.insertDownload(Download("C2", "a.pdf", "PDF", "/files/PDFs/a.pdf", "u2"))

        // The match needs path, user and entity all together. b.pdf exists for u1 but not for u2,
        // so the second call is false.
        assertTrue(downloads.queryDownloads("/files/PDFs/a.pdf", "u1", "C1"))
        assertFalse(downloads.queryDownloads("/files/PDFs/b.pdf", "u2", "C2"))
        // This returns the paths of one user's entity, here both files of u1's C1, in this order.
        assertEquals(listOf("/files/PDFs/a.pdf", "/files/PDFs/b.pdf"), downloads.countDownloads("u1", "C1"))
        assertEquals(listOf("b.pdf"), downloads.getFileNames("C1", "u1").filter { it.filePath.endsWith("b.pdf") }.map { it.fileName })

        // Deleting one file keeps the entity's other download; the file is still recorded for u2.
        assertEquals(1, downloads.deleteDownloads("/files/PDFs/a.pdf", "u1", "C1"))
        // deleteDownloadByPath reports whether u1's C1 still has a download; b.pdf remains, so it
        // is true.
        assertTrue(downloads.deleteDownloadByPath("C1", "u1"))
        // existsByFilePath ignores user and entity, so u2's row keeps the a.pdf path present.
        assertTrue(downloads.existsByFilePath("/files/PDFs/a.pdf"))

        // findDownloadByPath removes every download of the user's entity.
        assertEquals(1, downloads.findDownloadByPath("C1", "u1"))
        // Both answers are now false: u1's C1 has no download left, and b.pdf was recorded only
        // for u1.
        assertFalse(downloads.deleteDownloadByPath("C1", "u1"))
        assertFalse(downloads.existsByFilePath("/files/PDFs/b.pdf"))
    }
}
