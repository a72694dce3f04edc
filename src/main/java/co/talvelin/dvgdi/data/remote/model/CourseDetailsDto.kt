package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

//region CourseDetailsDto ==========================>
data class CourseDetailsDto(
    @SerializedName("data") val `data`: Data? = Data()
) : BaseDTO(), Parcelable {
    /**
     * Hand-written creator for the outer class; it must stay in step with writeToParcel if fields
     * are added.
     */
    class Creator : Parcelable.Creator<CourseDetailsDto> {
        override fun createFromParcel(parcel: Parcel): CourseDetailsDto {
            // The presence flag must be read before the Data fields, matching the order
            // writeToParcel uses; 0 means data was null and nothing else follows.
            return CourseDetailsDto(if (parcel.readInt() == 0) null else parcelableCreator<Data>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CourseDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetailsDto> = Creator()
    }

    /**
     * 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = `data`
        // Writes a presence flag first so a null data round-trips as null instead of an empty
        // Data; the Creator relies on this int coming first.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data's fields follow the flag directly, so the layout is one int, then the fields
            // @Parcelize generates for Data.
            data.writeToParcel(parcel, flags)
        }
    }

    @Parcelize
    data class Data(
        @SerializedName("book_reference_number")                val bookReferenceNumber: String? = "",
        @SerializedName("color_code")                        val colorCode: String? = "",
        @SerializedName("category_reference_number")        val categoryReferenceNumber: String? = "",
        @SerializedName("coupons")                            val coupons: List<Coupon>? = listOf(),
        @SerializedName("course_demo_document")             val courseDemoDocument: String? = "",
        @SerializedName("course_demo_document_url")         val courseDemoDocumentUrl: String? = "",
        @SerializedName("course_demo_video")                val courseDemoVideo: String? = "",
        @SerializedName("course_demo_video_document_url")    val courseDemoVideoDocumentUrl: String? = "",
        @SerializedName("course_image")                        val courseImage: String? = "",
        @SerializedName("course_image_document_url")        val courseImageDocumentUrl: String? = "",
        @SerializedName("course_language")                    val courseLanguage: String? = "",
        @SerializedName("course_name")                        val courseName: String? = "",
        @SerializedName("course_reference_number")            val courseReferenceNumber: String? = "",
        @SerializedName("course_type")                        val courseType: String? = "",
        @SerializedName("book_type")                val bookType: String? = "",
        @SerializedName("expected_delivery")                val expectedDelivery: String? = "",
        @SerializedName("created_at")                        val createdAt: String? = "",
        @SerializedName("description")                        val description: String? = "",
        @SerializedName("discount")                            val discount: Double? = 0.0,
        @SerializedName("id")                                val id: Int? = 0,
        @SerializedName("label")                            val label: String? = "",
        @SerializedName("live_classes")                     val showLiveClassTab: String? = "",
        @SerializedName("list")                                val liveClasses: ArrayList<CourseDetailsDto.LiveClass>? = arrayListOf(),
        @SerializedName("offline_access_permission")        val offlineAccessPermission: String? = "",
        @SerializedName("offline_material_shipment")        val offlineMaterialShipment: String? = "",
        @SerializedName("pdf_download_enabled_in_app")        val pdfDownloadEnabledInApp: String? = "",
        @SerializedName("pdf_download_enabled_in_web")        val pdfDownloadEnabledInWeb: String? = "",
        @SerializedName("pdf_download_within_app")            val pdfDownloadWithinApp: String? = "",
        @SerializedName("pdf_security_in_web")            val pdfSecurityInWeb: String? = "",
        @SerializedName("preferred_effective_price")        val preferredEffectivePrice: Double? = 0.0,
        @SerializedName("preferred_price")                    val preferredPrice: Double? = 0.0,
        @SerializedName("product_combos")                    val productCombos: CourseDetailsDto.ProductCombo? = CourseDetailsDto.ProductCombo(),
        @SerializedName("purchased")                        val purchased: Boolean? = false,
        @SerializedName("water_mark_flag")                    val waterMarkFlag: Boolean? = true,
        @SerializedName("related_product")                    val relatedProduct: List<Course>? = listOf(),
        @SerializedName("status")                            val status: String? = "",
        @SerializedName("student_certificate")                val studentCertificate: String? = "",
        @SerializedName("sub_category_reference_number")    val subCategoryReferenceNumber: String? = "",
        @SerializedName("test_series_reference_number")        val testSeriesReferenceNumber: String? = "",
        @SerializedName("updated_at")                        val updatedAt: String? = "",
        @SerializedName("user_validity_end_date")            val userValidityEndDate: String? = "",
        @SerializedName("validity_data")                     val courseValidity: List<Validity>? = listOf(),
        @SerializedName("faculty_details")                    val facultyDetails: List<CourseDetailsDto.FacultyDetail>? = listOf(),
        @SerializedName("book_count")                        val booksCount: Int = 0,
        @SerializedName("test_series_count")                val testSeriesCount: Int = 0,
        @SerializedName("short_name")                        val shortName: String? = "",
        @SerializedName("short_description")                 val shortDescription: String? = "",
        @SerializedName("course_overview_short_url")         val courseOverviewShortUrl: String? = "",
        @SerializedName("course_content_short_url")          val courseContentShortUrl: String? = "",
        @SerializedName("course_live_class_short_url")       val courseLiveClassShortUrl: String? = "",
    ) : Parcelable
    //endregion
}
