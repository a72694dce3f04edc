/*
 * Maps a notifications JSON response through Gson into a wrapper holding a count and a list of
 * details, each with a redirect target. Since every constructor parameter has a default, Kotlin
 * emits a no-argument constructor, so absent keys keep these defaults while explicit JSON nulls
 * still become null.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

data class NotificationsDTO(
	@SerializedName("data")
	val data: Data? = null
) {
	data class Data(
		@SerializedName("count")
		val count: Int? = null,

		@SerializedName("details")
		val details: List<Detail?>? = null
	) {
		/**
		 * Absent keys leave strings empty and deleted and readStatus at -1. The last four
		 * properties lack SerializedName, so Gson matches them by field name.
		 */
		data class Detail(
			@SerializedName("button_title")
			val buttonTitle: String? = "",

			@SerializedName("deleted")
			val deleted: Int? = -1,

			@SerializedName("description")
			val description: String? = "",

			@SerializedName("image_file_path")
			val imageFilePath: String? = "",

			@SerializedName("image_path_url")
			val imagePathUrl: String? = "",

			@SerializedName("push_notification_reference_number")
			val pushNotificationReferenceNumber: String? = "",

			@SerializedName("read_status")
			var readStatus: Int? = -1,

			@SerializedName("redirect_info")
			val redirectInfo: RedirectInfo? = RedirectInfo(),

			@SerializedName("sent_at")
			val sentAt: String? = "",

			@SerializedName("tag")
			val tag: String? = "",

			@SerializedName("title")
			val title: String? = "",

			var type: String = "",

			var isViewExpanded: Boolean = false,

			var isDescriptionExpanded: Boolean = false,

			var isDescriptionCanExpandMore: Boolean = false,
		) {
			/**
			 * A missing redirect_info key yields this empty instance, not null.
			 */
			data class RedirectInfo(
				@SerializedName("entity_type")
				val entityType: String? = "",

				@SerializedName("path")
				val path: String? = "",

				@SerializedName("source_reference_number")
				val sourceReferenceNumber: String? = "",

				@SerializedName("tab")
				val tab: String? = "",

				@SerializedName("thumbnail")
				val thumbnail: String? = "",

				@SerializedName("image_file_path")
				val imageFilePath: String? = ""
			)
		}
	}
}
