package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The user's purchases (users/subscription), active and expired, and whether downloads carry the
 * watermark.
 */
data class SubscriptionsDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO() {
    data class Data(
        @SerializedName("list")
        val subscriptions: List<Subscriptions?>? = null,
        @SerializedName("water_mark_flag")
        val waterMarkFlag: Boolean? = null
    ) {
        /**
         * entityType is a var: the purchases screen shows courses, test series and books under
         * the combo list type.
         */
        data class Subscriptions(
            @SerializedName("entity_reference_number")
            val entityReferenceNumber: String? = null,
            @SerializedName("entity_name")
            val entityName: String? = null,
            @SerializedName("entity_short_name")
            val entityShortName: String? = null,
            @SerializedName("entity_short_desc")
            val entityShortDesc: String? = null,
            @SerializedName("entity_image_document_url")
            val entityImageDocumentUrl: String? = null,
            @SerializedName("entity_color_code")
            val entityColorCode: String? = null,
            @SerializedName("entity_type")
            var entityType: String? = null,
            @SerializedName("entity_type_label")
            val entityTypeLabel: String? = null,
            @SerializedName("entity_status")
            val entityStatus: String? = null,
            @SerializedName("end_date")
            val endDate: String? = null,
            @SerializedName("validity_status")
            val validityStatus: String? = null,
            @SerializedName("validity_text")
            val validityText: String? = null,
            @SerializedName("category_reference_number")
            val categoryReferenceNumber: String? = null,
            @SerializedName("entity_invoice_url")
            val entityInvoiceUrl: String? = null,
            @SerializedName("order_reference_number")
            val orderReferenceNumber: String? = null,
            @SerializedName("subscription_type")
            val subscriptionType: String? = null,
            @SerializedName("delivery_text")
            val deliveryText: String? = null,
            @SerializedName("entity_original_price")
            val entityOriginalPrice: String? = null,
            @SerializedName("entity_total_amount")
            val entityTotalAmount: String? = null
        )
    }
}
