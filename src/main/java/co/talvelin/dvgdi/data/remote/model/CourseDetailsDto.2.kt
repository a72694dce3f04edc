package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CourseDetailsDto : BaseDTO(), Parcelable {

    /**
     * Only properties of this primary constructor are parcelled, so every nested type (Coupon,
     * LiveClass, ProductCombo, Course, Validity, FacultyDetail) must itself be parcelable. The
     * JSON keys, not the property names, drive parsing: "live_classes" fills showLiveClassTab
     * while "list" fills liveClasses, so renaming a property is harmless but changing a key string
     * is not. booksCount and testSeriesCount are the only non-null fields; if Gson builds this
     * without calling the constructor, a missing count reads as 0 instead of failing.
     */
    @Parcelize
    data class Data(
        @SerializedName("book_reference_number")
        val bookReferenceNumber: String?,
        @SerializedName("color_code")
        val colorCode: String?,
        @SerializedName("category_reference_number")
        val categoryReferenceNumber: String?,
        @SerializedName("coupons")
        val coupons: List<Coupon>?,
        @SerializedName("course_demo_document")
        val courseDemoDocument: String?,
        @SerializedName("course_demo_document_url")
        val courseDemoDocumentUrl: String?,
        @SerializedName("course_demo_video")
        val courseDemoVideo: String?,
        @SerializedName("course_demo_video_document_url")
        val courseDemoVideoDocumentUrl: String?,
        @SerializedName("course_image")
        val courseImage: String?,
        @SerializedName("course_image_document_url")
        val courseImageDocumentUrl: String?,
        @SerializedName("course_language")
        val courseLanguage: String?,
        @SerializedName("course_name")
        val courseName: String?,
        @SerializedName("course_reference_number")
        val courseReferenceNumber: String?,
        @SerializedName("course_type")
        val courseType: String?,
        @SerializedName("book_type")
        val bookType: String?,
        @SerializedName("expected_delivery")
        val expectedDelivery: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("discount")
        val discount: Double?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("live_classes")
        val showLiveClassTab: String?,
        @SerializedName("list")
        val liveClasses: ArrayList<LiveClass>?,
        @SerializedName("offline_access_permission")
        val offlineAccessPermission: String?,
        @SerializedName("offline_material_shipment")
        val offlineMaterialShipment: String?,
        @SerializedName("pdf_download_enabled_in_app")
        val pdfDownloadEnabledInApp: String?,
        @SerializedName("pdf_download_enabled_in_web")
        val pdfDownloadEnabledInWeb: String?,
        @SerializedName("pdf_download_within_app")
        val pdfDownloadWithinApp: String?,
        @SerializedName("pdf_security_in_web")
        val pdfSecurityInWeb: String?,
        @SerializedName("preferred_effective_price")
        val preferredEffectivePrice: Double?,
        @SerializedName("preferred_price")
        val preferredPrice: Double?,
        @SerializedName("product_combos")
        val productCombos: ProductCombo?,
        @SerializedName("purchased")
        val purchased: Boolean?,
        @SerializedName("water_mark_flag")
        val waterMarkFlag: Boolean?,
        @SerializedName("related_product")
        val relatedProduct: List<Course>?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("student_certificate")
        val studentCertificate: String?,
        @SerializedName("sub_category_reference_number")
        val subCategoryReferenceNumber: String?,
        @SerializedName("test_series_reference_number")
        val testSeriesReferenceNumber: String?,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("user_validity_end_date")
        val userValidityEndDate: String?,
        @SerializedName("validity_data")   // maps JSON "validity_data" to list name
        val courseValidity: List<Validity>?,
        @SerializedName("faculty_details")
        val facultyDetails: List<FacultyDetail>?,
        @SerializedName("book_count")
        val booksCount: Int,
        @SerializedName("test_series_count")
        val testSeriesCount: Int,
        @SerializedName("short_name")
        val shortName: String?,
        @SerializedName("short_description")
        val shortDescription: String?,
        @SerializedName("course_overview_short_url")
        val courseOverviewShortUrl: String?,
        @SerializedName("course_content_short_url")
        val courseContentShortUrl: String?,
        @SerializedName("course_live_class_short_url")
        val courseLiveClassShortUrl: String?
    ) : Parcelable {

        // 0 tells Android the parcel carries no file descriptors; @Parcelize still generates the
        // write and create code.
        override fun describeContents(): Int {
            return 0
        }

    }
}
