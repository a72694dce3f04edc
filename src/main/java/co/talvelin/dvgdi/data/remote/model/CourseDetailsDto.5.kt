package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CourseDetailsDto() : BaseDTO(), Parcelable {


    /**
     * These private vals have no setters, so only Gson's reflection fills them. A missing key
     * leaves the null from the initialiser.
     */
    class Data() : Parcelable {
        @SerializedName("category_reference_number")
        private val categoryReferenceNumber: String? =null

        @SerializedName("created_at")
        private val createdAt: String? = null

        @SerializedName("id")
        private val id: Int? = null

        @SerializedName("status")
        private val status: String? = null

        @SerializedName("sub_category_reference_number")
        private val subCategoryReferenceNumber: String? = null

        @SerializedName("updated_at")
        private val updatedAt: String? = null


        /**
         * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can
         * use. Keys missing from the payload keep "", 0 or an empty list, but a key sent as JSON
         * null still leaves null, so every type stays nullable.
         */
        data class LiveClass(
            @SerializedName("category_name")
            private val categoryName: String? = "",

            @SerializedName("category_reference_number")
            private val categoryReferenceNumber: String? = "",

            @SerializedName("chapter_name")
            private val chapterName: String? = "",

            @SerializedName("chapter_reference_number")
            private val chapterReferenceNumber: String? = "",

            @SerializedName("class_duration")
            private val classDuration: Int? = 0,

            @SerializedName("class_log_reference_number")
            private val classLogReferenceNumber: String? = "",

            @SerializedName("class_name")
            private val className: String? = "",

            @SerializedName("class_reference_number")
            private val classReferenceNumber: String? = "",

            @SerializedName("class_reschedule_reference_number")
            private val classRescheduleReferenceNumber: String? = "",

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

        ) : Parcelable {

            // 0 declares that no file descriptors are among the parcelled contents.
            override fun describeContents(): Int {
                return 0
            }

            // Compares every constructor property, including the vars liveClassStatus,
            // isUserClassJoined and showLoader, so changing one makes the instance unequal to an
            // earlier copy. The generated hashCode covers the same fields, so don't mutate an
            // instance while it is a key in a hash set or map.
            override fun equals(other: Any?): Boolean {
                // The same-reference shortcut skips the walk over every field.
                if (this === other) return true
                if (other !is LiveClass) return false

                if (categoryName != other.categoryName) return false
                if (categoryReferenceNumber != other.categoryReferenceNumber) return false
                if (chapterName != other.chapterName) return false
                if (chapterReferenceNumber != other.chapterReferenceNumber) return false
                if (classDuration != other.classDuration) return false
                if (classLogReferenceNumber != other.classLogReferenceNumber) return false
                if (className != other.className) return false
                if (classReferenceNumber != other.classReferenceNumber) return false
                if (classRescheduleReferenceNumber != other.classRescheduleReferenceNumber) return false
                if (createdAt != other.createdAt) return false
                if (endDate != other.endDate) return false
                if (id != other.id) return false
                if (liveClassStatus != other.liveClassStatus) return false
                if (classToStartInMinutes != other.classToStartInMinutes) return false
                if (liveClassUrl != other.liveClassUrl) return false
                if (liveClassUrlType != other.liveClassUrlType) return false
                if (professorName != other.professorName) return false
                if (professorReferenceNumber != other.professorReferenceNumber) return false
                if (professorShortName != other.professorShortName) return false
                if (recordedUrl != other.recordedUrl) return false
                if (remark != other.remark) return false
                if (startDate != other.startDate) return false
                if (status != other.status) return false
                if (subCategoryName != other.subCategoryName) return false
                if (subCategoryReferenceNumber != other.subCategoryReferenceNumber) return false
                if (subjectName != other.subjectName) return false
                if (subjectReferenceNumber != other.subjectReferenceNumber) return false
                if (updatedAt != other.updatedAt) return false
                // List equality goes element by element, so it relies on how ContentList defines
                // equals.
                if (liveClassDocument != other.liveClassDocument) return false
                // These two have no @SerializedName, so Gson maps them by field name and they stay
                // false when absent. Equality still depends on them.
                if (isUserClassJoined != other.isUserClassJoined) return false
                if (showLoader != other.showLoader) return false

                return true
            }

        }
    }
}
