/*
 * Parses a sample course details answer with Gson and reads one value from each nested piece. It
 * then writes the parsed object to a Parcel and reads it back through CREATOR. Comparing data with
 * equals catches a field lost on the way, and a dataAvail of zero shows the reader used up exactly
 * the bytes the writer produced, so the write order and read order must stay in step. Several JSON
 * keys land on differently named properties, such as live_classes on showLiveClassTab and list on
 * liveClasses.
 */
package co.talvelin.dvgdi.data.remote.model

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The course details answer, as the joined CourseDetailsDto reads it: every key of the pieces
 * parses (the course page's upper-case combo keys too), and the hand-written parcel layout gives
 * back the same course, byte for byte to the end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDetailsDtoTest {
    /**
     * Each list holds one element, so every nested type crosses the parcel once. BOOKS is
     * upper-case and test_series lower-case, covering both key styles inside product_combos.
     */
    private val json = """
        {"success": true, "meta": {},
         "data": {"course_reference_number": "CRS1", "course_name": "Algebra", "discount": 12.5,
          "live_classes": "YES", "book_count": 2, "water_mark_flag": false, "course_title": "Algebra I",
          "student_limit": 40, "course_mode": "ONLINE", "course_time_line": "6 weeks",
          "list": [{"class_name": "Intro", "live_class_status": "ONGOING", "class_duration": 60,
                    "live_class_document": [{"content_name": "Notes"}]}],
          "faculty_details": [{"name": "A. Rao", "subjects_taught": "Maths"}],
          "coupons": [{"coupon_code": "SAVE10"}],
          "validity_data": [{"validity_reference_number": "V1"}],
          "related_product": [{"course_reference_number": "CRS2", "course_name": "Geometry", "preferred_price": 99.0}],
          "product_combos": {"BOOKS": [{"combo_name": "Book set", "id": 7,
                                        "entity_details": [{"chapter_name": "Ch 1", "entity_type": "BOOK"}]}],
                             "test_series": [{"combo_name": "Mocks"}]},
          "created_by": {"name": "Admin"},
          "course_faculty": [{"name": "B. Iyer"}],
          "course_contents": [{"name": "Week 1", "course_content": [{"name": "Video 1"}]}]}}
    """.trimIndent()

    @Test
    fun parsesEveryPieceAndSurvivesAParcel() {
        val dto = Gson().fromJson(json, CourseDetailsDto::class.java)
        // The !! fails the test with a NullPointerException if the top-level data key did not map.
        val data = dto.data!!
        assertEquals("YES", data.showLiveClassTab)
        assertEquals("ONGOING", data.liveClasses!![0].liveClassStatus)
        assertEquals("Book set", data.productCombos!!.book!![0]!!.comboName)
        assertEquals("BOOK", data.productCombos!!.book!![0]!!.entityDetails!![0]!!.entityType)
        assertEquals("Mocks", data.productCombos!!.testSeries!![0]!!.comboName)
        assertEquals("Geometry", data.relatedProduct!![0]!!.name)
        assertEquals("Video 1", data.courseContents!![0]!!.courseContent[0].name)

        val parcel = Parcel.obtain()
        try {
            dto.writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data, so reading without rewinding to
            // 0 would start past everything written.
            parcel.setDataPosition(0)
            val copy = CourseDetailsDto.CREATOR.createFromParcel(parcel)
            assertEquals(data, copy.data)
            // A field that was written but never read would leave bytes here.
            assertEquals(0, parcel.dataAvail())
        } finally {
            // Recycling returns the parcel to Android's pool; doing it in finally means it also
            // happens when an assertion fails.
            parcel.recycle()
        }
    }
}
