package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties are written to a Parcel, so any state held by BaseDTO is lost when
 * this object is passed through a Bundle or Intent. A null or absent "data" key leaves data as
 * null, so readers must handle a response with no body.
 */
@Parcelize
data class CourseDetailsDto(
    @SerializedName("data") val `data`: Data? = null
) : BaseDTO(), Parcelable {
    /**
     * Because courseTimeLine has no default value, Data has no no-argument constructor. Gson then
     * creates it without running any constructor, so the defaults below apply only when Data is
     * built in Kotlin code. When a key is missing from the JSON, the field is left unset rather
     * than taking its default. The whole tree is parcelled along with Data, so every nested type,
     * including CourseContentDtoNew.Data.ContentList, must itself be Parcelable.
     */
    @Parcelize
    data class Data(
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("category_name")
        val categoryName: String = "",
        @SerializedName("category_reference_number")
        val categoryReferenceNumber: String? = "",
        @SerializedName("sub_category_name")
        val subCategoryName: String = "",
        @SerializedName("sub_category_reference_number")
        val subCategoryReferenceNumber: String? = "",
        @SerializedName("course_title")
        val courseTitle: String = "",
        @SerializedName("course_short_title")
        val courseShortTitle: String = "",
        @SerializedName("validity_sku_id")
        val validitySkuId: String = "",
        @SerializedName("validity")
        val validity: String = "",
        @SerializedName("starting_time")
        val startingTime: String = "",
        @SerializedName("ending_time")
        val endingTime: String = "",
        @SerializedName("future_start_date")
        val futureStartDate: String = "",
        @SerializedName("future_end_date")
        val futureEndDate: String = "",
        @SerializedName("offer_start_date")
        val offerStartDate: String = "",
        @SerializedName("offer_end_date")
        val offerEndDate: String = "",
        @SerializedName("course_language")
        val courseLanguage: String = "",
        @SerializedName("course_description")
        val courseDescription: String = "",
        @SerializedName("who_can_learn")
        val whoCanLearn: String = "",
        @SerializedName("course_objective")
        val courseObjective: String = "",
        @SerializedName("course_features")
        val courseFeatures: String = "",
        @SerializedName("course_includes_text")
        val courseIncludesText: String = "",
        @SerializedName("course_type")
        val courseType: String = "",
        @SerializedName("course_mode")
        val courseMode: String = "",
        @SerializedName("course_tags")
        val courseTags: String = "",
        @SerializedName("student_limit")
        val studentLimit: Int = 0,
        @SerializedName("certificate_available")
        val certificateAvailable: String = "",
        @SerializedName("display")
        val display: String = "",
        @SerializedName("my_learning")
        val myLearning: String = "",
        @SerializedName("search_engine")
        val searchEngine: String = "",
        @SerializedName("notify_subscribers")
        val notifySubscribers: String = "",
        @SerializedName("image_url")
        val imageUrl: String = "",
        @SerializedName("bullet_title")
        val bulletTitle: String = "",
        @SerializedName("demo_start_date")
        val demoStartDate: String = "",
        @SerializedName("product_type")
        val productType: String = "",
        @SerializedName("course_mrp")
        val courseMrp: String = "",
        @SerializedName("course_discounted_price")
        val courseDiscountedPrice: String = "",
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("bucket_type")
        val bucketType: String = "",
        @SerializedName("wishlisted")
        val wishlisted: String = "",
        @SerializedName("created_by")
        val createdBy: CreatedBy = CreatedBy(),
        @SerializedName("course_faculty")
        val courseFaculty: List<CourseFaculty> = listOf(),
        @SerializedName("product_combo")
        val productCombo: ProductCombo = ProductCombo(),
        @SerializedName("course_contents")
        val courseContents: List<CourseContents> = listOf(),
        @SerializedName("live_classes")
        val liveClass: List<LiveClass> = emptyList(),
        @SerializedName("course_time_line")
        val courseTimeLine: String
    ) : Parcelable {

        // All fields have defaults, so Gson can use the no-argument constructor, and keys missing
        // from the JSON leave an empty string or zero. The same Data.createdBy default also
        // applies when the whole object is built in Kotlin without it.
        @Parcelize
        data class CreatedBy(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("reference_number")
            val referenceNumber: String = "",
            @SerializedName("mobile_number")
            val mobileNumber: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("role")
            val role: String = "",
            @SerializedName("email_id")
            val emailId: String = "",
            @SerializedName("profile_available")
            val profileAvailable: String = "",
            @SerializedName("profile_path")
            val profilePath: String = "",
            @SerializedName("profile_name")
            val profileName: String = "",
            @SerializedName("image_status")
            val imageStatus: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = "",
            @SerializedName("course_faculty_reference_id")
            val courseFacultyReferenceId: String = ""
        ) : Parcelable

        // The list defaults to empty, so a course with no "course_faculty" key yields an empty
        // list rather than null when built in Kotlin. Entries are matched to the course through
        // courseReferenceNumber, and each entry's role is read from professorRoleType.
        @Parcelize
        data class CourseFaculty(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("reference_number")
            val referenceNumber: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("professor_role_type")
            val professorRoleType: String = "",
            @SerializedName("customer_reference_number")
            val customerReferenceNumber: String = "",
            @SerializedName("profile_available")
            val profileAvailable: String = "",
            @SerializedName("profile_path")
            val profilePath: String = "",
            @SerializedName("profile_name")
            val profileName: String = "",
            @SerializedName("image_status")
            val imageStatus: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = ""
        ) : Parcelable

        // The JSON keys are upper-case category names, not snake_case like the rest of the
        // payload. Both the lists and their elements are nullable, so an explicit null list or a
        // null entry must be handled by readers.
        @Parcelize
        data class ProductCombo(
            @SerializedName("BOOKS")
            val book: List<Book?>? = emptyList(),
            @SerializedName("TEST_SERIES")
            val testSeries: List<TestSeries?>? = emptyList()
        ) : Parcelable {

        }

        // Gson skips path because it is transient, so path is never read from or written to JSON.
        // It is filled in locally. The @Expose on isDownloading only takes effect under a Gson
        // instance that honours @Expose annotations. The server key "canIdownload" uses different
        // casing from the Kotlin name, so renaming either side breaks the mapping.
        @Parcelize
        data class CourseContents(
            @SerializedName("order")
            val order: Int = 0,
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("type")
            val type: String = "",
            @SerializedName("name")
            val name: String = "",
            @SerializedName("description")
            val description: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("course_short_title")
            val courseShortTitle: String = "",
            @SerializedName("course_content_type_reference_number")
            val courseContentTypeReferenceNumber: String = "",
            @SerializedName("course_content_reference_number")
            val courseContentReferenceNumber: String = "",
            @SerializedName("short_title")
            val shortTitle: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = "",
            @SerializedName("file_name")
            val fileName: String = "",
            @SerializedName("file_path")
            val filePath: String = "",
            @SerializedName("file_type")
            val fileType: String = "",
            @SerializedName("canIdownload")
            val canIDownload: String = "",
            @SerializedName("course_content")
            val courseContent: List<CourseContent> = listOf(),
            @Transient
            var path: String? = null,
            @Expose(serialize = false, deserialize = false)
            var isDownloading: Boolean = false,
        ) : Parcelable {

            // This is one item nested inside a CourseContents entry. It shares the "order" and
            // "canIdownload" keys with its parent but carries no id or timestamps of its own.
            @Parcelize
            data class CourseContent(
                @SerializedName("order")
                val order: Int = 0,
                @SerializedName("course_content_type_reference_number")
                val courseContentTypeReferenceNumber: String = "",
                @SerializedName("type")
                val type: String = "",
                @SerializedName("file_type")
                val fileType: String = "",
                @SerializedName("file_path")
                val filePath: String = "",
                @SerializedName("file_name")
                val fileName: String = "",
                @SerializedName("canIdownload")
                val canIDownload: String = "",
                @SerializedName("name")
                val name: String = "",
                @SerializedName("description")
                val description: String = ""
            ) : Parcelable
        }

        // Every parameter has a default, so Gson can use the generated no-argument constructor,
        // and absent keys keep these defaults. An explicit JSON null still overrides them, which
        // is why the fields are nullable. isUserClassJoined and showLoader have no
        // @SerializedName, so Gson matches them by their Kotlin names. liveClassStatus,
        // isUserClassJoined and showLoader are vars, so they can be changed in place after
        // parsing. Those changes travel with the Parcel.
        @Parcelize
        data class LiveClass(
            @SerializedName("category_name")
            val categoryName: String? = "",
            @SerializedName("category_reference_number")
            val categoryReferenceNumber: String? = "",
            @SerializedName("chapter_name")
            val chapterName: String? = "",
            @SerializedName("chapter_reference_number")
            val chapterReferenceNumber: String? = "",
            @SerializedName("class_duration")
            val classDuration: Int? = 0,
            @SerializedName("class_log_reference_number")
            val classLogReferenceNumber: String? = "",
            @SerializedName("class_name")
            val className: String? = "",
            @SerializedName("class_reference_number")
            val classReferenceNumber: String? = "",
            @SerializedName("class_reschedule_reference_number")
            val classRescheduleReferenceNumber: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("end_date")
            val endDate: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("live_class_status")
            var liveClassStatus: String? = "",
            @SerializedName("class_to_start_in_minutes")
            val classToStartInMinutes: Int? = 0,
            @SerializedName("live_class_url")
            val liveClassUrl: String? = "",
            @SerializedName("live_class_url_type")
            val liveClassUrlType: String? = "",
            @SerializedName("professor_name")
            val professorName: String? = "",
            @SerializedName("professor_reference_number")
            val professorReferenceNumber: String? = "",
            @SerializedName("professor_short_name")
            val professorShortName: String? = "",
            @SerializedName("recorded_url")
            val recordedUrl: String? = "",
            @SerializedName("remark")
            val remark: String? = "",
            @SerializedName("start_date")
            val startDate: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("sub_category_name")
            val subCategoryName: String? = "",
            @SerializedName("sub_category_reference_number")
            val subCategoryReferenceNumber: String? = "",
            @SerializedName("subject_name")
            val subjectName: String? = "",
            @SerializedName("subject_reference_number")
            val subjectReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
            @SerializedName("live_class_document")
            val liveClassDocument: List<CourseContentDtoNew.Data.ContentList>? = emptyList(),
            var isUserClassJoined: Boolean = false,
            var showLoader: Boolean = false
        ) : Parcelable
    }
}
