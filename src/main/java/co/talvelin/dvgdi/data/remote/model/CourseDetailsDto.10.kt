package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All constructor values default to null, so an empty object or a body without "data" still
 * parses, with data left null.
 */
@Parcelize
public class CourseDetailsDto(
    @SerializedName("data") val data: Data? = null
) : BaseDTO(), Parcelable {

    /**
     * Zero reports that the parcel carries no file descriptors; Parcelize still generates the
     * writing and CREATOR code.
     */
    override fun describeContents(): Int = 0

    /**
     * No parameter has a default, so Gson builds this class without running a constructor, and any
     * key missing from the JSON leaves its property null. Parcelize writes every constructor
     * property, so LiveClass and Course must stay Parcelable.
     */
    @Parcelize
    public class Data(
        @SerializedName("category_reference_number") val categoryReferenceNumber: String?,
        @SerializedName("course_demo_document") val courseDemoDocument: String?,
        @SerializedName("course_demo_video") val courseDemoVideo: String?,
        @SerializedName("course_image") val courseImage: String?,
        @SerializedName("course_language") val courseLanguage: String?,
        @SerializedName("course_name") val courseName: String?,
        @SerializedName("course_type") val courseType: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("discount") val discount: Double?,
        @SerializedName("id") val id: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("list") val liveClasses: ArrayList<LiveClass>?,
        @SerializedName("offline_access_permission") val offlineAccessPermission: String?,
        @SerializedName("offline_material_shipment") val offlineMaterialShipment: String?,
        @SerializedName("pdf_download_enabled_in_app") val pdfDownloadEnabledInApp: String?,
        @SerializedName("pdf_download_enabled_in_web") val pdfDownloadEnabledInWeb: String?,
        @SerializedName("pdf_download_within_app") val pdfDownloadWithinApp: String?,
        @SerializedName("pdf_security_in_web") val pdfSecurityInWeb: String?,
        @SerializedName("preferred_effective_price") val preferredEffectivePrice: Double?,
        @SerializedName("preferred_price") val preferredPrice: Double?,
        @SerializedName("related_product") val relatedProduct: List<Course>?,
        @SerializedName("status") val status: String?,
        @SerializedName("student_certificate") val studentCertificate: String?,
        @SerializedName("sub_category_reference_number") val subCategoryReferenceNumber: String?,
        @SerializedName("test_series_reference_number") val testSeriesReferenceNumber: String?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("short_name") val shortName: String?,
        @SerializedName("short_description") val shortDescription: String?,
    ) : Parcelable {

        // Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson
        // can then apply these defaults when a key is missing, though an explicit JSON null still
        // stores null. Prices and discount are Strings here but Doubles in Data, and live classes
        // are read from "live_classes" rather than "list".
        @Parcelize
        public data class RelatedProduct(
            @SerializedName("course_reference_number")
            val referenceNumber: String? = "",
            @SerializedName("category_reference_number")
            val categoryReferenceNumber: String? = "",
            @SerializedName("course_demo_document")
            val courseDemoDocument: String? = "",
            @SerializedName("course_demo_video")
            val courseDemoVideo: String? = "",
            @SerializedName("course_image")
            val courseImage: String? = "",
            @SerializedName("course_language")
            val courseLanguage: String? = "",
            @SerializedName("course_name")
            val courseName: String? = "",
            @SerializedName("short_name")
            val shortName: String? = "",
            @SerializedName("short_description")
            val shortDescription: String? = "",
            @SerializedName("course_type")
            val courseType: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("description")
            val description: String? = "",
            @SerializedName("discount")
            val discount: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("label")
            val label: String? = "",
            @SerializedName("live_classes")
            val liveClasses: List<LiveClass>? = listOf(),
            @SerializedName("offline_access_permission")
            val offlineAccessPermission: String? = "",
            @SerializedName("offline_material_shipment")
            val offlineMaterialShipment: String? = "",
            @SerializedName("pdf_download_enabled_in_app")
            val pdfDownloadEnabledInApp: String? = "",
            @SerializedName("pdf_download_enabled_in_web")
            val pdfDownloadEnabledInWeb: String? = "",
            @SerializedName("pdf_download_within_app")
            val pdfDownloadWithinApp: String? = "",
            @SerializedName("pdf_security_in_web")
            val pdfSecurityInWeb: String? = "",
            @SerializedName("preferred_effective_price")
            val preferredEffectivePrice: String? = "",
            @SerializedName("preferred_price")
            val preferredPrice: String? = "",
            @SerializedName("related_product")
            val relatedProduct: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("student_certificate")
            val studentCertificate: String? = "",
            @SerializedName("sub_category_reference_number")
            val subCategoryReferenceNumber: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
        ) : Parcelable {
            // Zero is correct while every field is a primitive, String or Parcelable list.
            override fun describeContents(): Int {
                return 0
            }
        }
    }
}
