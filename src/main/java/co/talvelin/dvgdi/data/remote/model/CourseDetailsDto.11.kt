package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary constructor property, including the private ones. Every nested
 * type must therefore be writable to a Parcel.
 */
@Parcelize
data class CourseDetailsDto(
	val data: Data? = null,
) : BaseDTO(), Parcelable {

	@Parcelize
	data class Data(

		@field:SerializedName("category_reference_number")
		private val categoryReferenceNumber: String? = null,

		@field:SerializedName("course_demo_document")
		private val courseDemoDocument: String? = null,

		@field:SerializedName("course_demo_video")
		private val courseDemoVideo: String? = null,

		@field:SerializedName("course_image")
		private val courseImage: String? = null,

		@field:SerializedName("course_language")
		private val courseLanguage: String? = null,

		@field:SerializedName("course_name")
		private val courseName: String? = null,

		@field:SerializedName("course_type")
		private val courseType: String? = null,

		@field:SerializedName("created_at")
		private val createdAt: String? = null,

		@field:SerializedName("description")
		private val description: String? = null,

		@field:SerializedName("discount")
		private val discount: Double? = null,

		@field:SerializedName("id")
		private val id: Int? = null,

		@field:SerializedName("label")
		private val label: String? = null,

		@field:SerializedName("list")
		private val liveClasses: ArrayList<LiveClass?>? = null,

		@field:SerializedName("offline_access_permission")
		private val offlineAccessPermission: String? = null,

		@field:SerializedName("offline_material_shipment")
		private val offlineMaterialShipment: String? = null,

		@field:SerializedName("pdf_download_enabled_in_app")
		private val pdfDownloadEnabledInApp: String? = null,

		@field:SerializedName("pdf_download_enabled_in_web")
		private val pdfDownloadEnabledInWeb: String? = null,

		@field:SerializedName("pdf_download_within_app")
		private val pdfDownloadWithinApp: String? = null,

		@field:SerializedName("pdf_security_in_web")
		private val pdfSecurityInWeb: String? = null,

		@field:SerializedName("preferred_effective_price")
		private val preferredEffectivePrice: Double? = null,

		@field:SerializedName("preferred_price")
		private val preferredPrice: Double? = null,

		@field:SerializedName("related_product")
		private val relatedProduct: List<Course?>? = null,

		@field:SerializedName("status")
		private val status: String? = null,

		@field:SerializedName("student_certificate")
		private val studentCertificate: String? = null,

		@field:SerializedName("sub_category_reference_number")
		private val subCategoryReferenceNumber: String? = null,

		@field:SerializedName("test_series_reference_number")
		private val testSeriesReferenceNumber: String? = null,

		@field:SerializedName("updated_at")
		private val updatedAt: String? = null,

		@field:SerializedName("short_name")
		private val shortName: String? = null,

		@field:SerializedName("short_description")
		private val shortDescription: String? = null,

	) : Parcelable {

		// Prices, discount and relatedProduct are Strings here but numbers or a list in Data, so
		// values from the two types cannot be swapped directly.
		@Parcelize
		data class RelatedProduct(
			@field:SerializedName("course_reference_number")
			private val referenceNumber: String? = null,
			@field:SerializedName("category_reference_number")
			private val categoryReferenceNumber: String? = null,
			@field:SerializedName("course_demo_document")
			private val courseDemoDocument: String? = null,
			@field:SerializedName("course_demo_video")
			private val courseDemoVideo: String? = null,
			@field:SerializedName("course_image")
			private val courseImage: String? = null,
			@field:SerializedName("course_language")
			private val courseLanguage: String? = null,
			@field:SerializedName("course_name")
			private val courseName: String? = null,
			@field:SerializedName("short_name")
			private val shortName: String? = null,
			@field:SerializedName("short_description")
			private val shortDescription: String? = null,
			@field:SerializedName("course_type")
			private val courseType: String? = null,
			@field:SerializedName("created_at")
			private val createdAt: String? = null,
			@field:SerializedName("description")
			private val description: String? = null,
			@field:SerializedName("discount")
			private val discount: String? = null,
			@field:SerializedName("id")
			private val id: Int? = null,
			@field:SerializedName("label")
			private val label: String? = null,
			@field:SerializedName("live_classes")
			private val liveClasses: List<LiveClass?>? = null,
			@field:SerializedName("offline_access_permission")
			private val offlineAccessPermission: String? = null,
			@field:SerializedName("offline_material_shipment")
			private val offlineMaterialShipment: String? = null,
			@field:SerializedName("pdf_download_enabled_in_app")
			private val pdfDownloadEnabledInApp: String? = null,
			@field:SerializedName("pdf_download_enabled_in_web")
			private val pdfDownloadEnabledInWeb: String? = null,
			@field:SerializedName("pdf_download_within_app")
			private val pdfDownloadWithinApp: String? = null,
			@field:SerializedName("pdf_security_in_web")
			private val pdfSecurityInWeb: String? = null,
			@field:SerializedName("preferred_effective_price")
			private val preferredEffectivePrice: String? = null,
			@field:SerializedName("preferred_price")
			private val preferredPrice: String? = null,
			@field:SerializedName("related_product")
			private val relatedProduct: String? = null,
			@field:SerializedName("status")
			private val status: String? = null,
			@field:SerializedName("student_certificate")
			private val studentCertificate: String? = null,
			@field:SerializedName("sub_category_reference_number")
			private val subCategoryReferenceNumber: String? = null,
			@field:SerializedName("test_series_reference_number")
			private val testSeriesReferenceNumber: String? = null,
			@field:SerializedName("updated_at")
			private val updatedAt: String? = null,
		) : Parcelable {
			// This replaces the hashCode the data class would generate, while equals is still
			// generated from every constructor property. Equal objects still get equal hashes as
			// long as this hash reads only those properties. A property added to the constructor
			// but left out here keeps that rule but does not affect the hash.
			override fun hashCode(): Int {
				// Each field is folded in with the usual 31 multiplier, in declaration order, and
				// a null adds 0. A fully null instance hashes to 0. With referenceNumber "A" (hash
				// 65) and categoryReferenceNumber null, the result is 65 * 31 = 2015 after the
				// next line.
				var result = referenceNumber?.hashCode() ?: 0
				result = 31 * result + (categoryReferenceNumber?.hashCode() ?: 0)
				result = 31 * result + (courseDemoDocument?.hashCode() ?: 0)
				result = 31 * result + (courseDemoVideo?.hashCode() ?: 0)
				result = 31 * result + (courseImage?.hashCode() ?: 0)
				result = 31 * result + (courseLanguage?.hashCode() ?: 0)
				result = 31 * result + (courseName?.hashCode() ?: 0)
				result = 31 * result + (shortName?.hashCode() ?: 0)
				result = 31 * result + (shortDescription?.hashCode() ?: 0)
				result = 31 * result + (courseType?.hashCode() ?: 0)
				result = 31 * result + (createdAt?.hashCode() ?: 0)
				result = 31 * result + (description?.hashCode() ?: 0)
				result = 31 * result + (discount?.hashCode() ?: 0)
				// An Int's hash is its own value, so id is added as is. Every step may overflow
				// and wrap around silently, as Int arithmetic does.
				result = 31 * result + (id ?: 0)
				result = 31 * result + (label?.hashCode() ?: 0)
				// The list hash follows the List contract: it depends on each element's hash in
				// order, and a null element counts as 0.
				result = 31 * result + (liveClasses?.hashCode() ?: 0)
				result = 31 * result + (offlineAccessPermission?.hashCode() ?: 0)
				result = 31 * result + (offlineMaterialShipment?.hashCode() ?: 0)
				result = 31 * result + (pdfDownloadEnabledInApp?.hashCode() ?: 0)
				result = 31 * result + (pdfDownloadEnabledInWeb?.hashCode() ?: 0)
				result = 31 * result + (pdfDownloadWithinApp?.hashCode() ?: 0)
				result = 31 * result + (pdfSecurityInWeb?.hashCode() ?: 0)
				result = 31 * result + (preferredEffectivePrice?.hashCode() ?: 0)
				result = 31 * result + (preferredPrice?.hashCode() ?: 0)
				result = 31 * result + (relatedProduct?.hashCode() ?: 0)
				result = 31 * result + (status?.hashCode() ?: 0)
				result = 31 * result + (studentCertificate?.hashCode() ?: 0)
				result = 31 * result + (subCategoryReferenceNumber?.hashCode() ?: 0)
				result = 31 * result + (testSeriesReferenceNumber?.hashCode() ?: 0)
				result = 31 * result + (updatedAt?.hashCode() ?: 0)
				return result
			}

		}

	}
}
