/*
 * Models the JSON reply of a payment verification call as nested Gson-mapped data classes: an
 * envelope with message, request id, response code and success flag wraps one Data object that
 * holds address, order and payment sections. Every property is nullable but has a non-null
 * default, so a default-constructed tree is filled with empty strings, zeros and empty nested
 * objects rather than nulls. Each class is Parcelable through @Parcelize, so a whole response can
 * travel in a Bundle, and @Stable lets Compose treat it as stable state.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor that
 * Gson can use, so keys missing from the JSON keep these defaults, while an explicit JSON null
 * still sets the property to null. The SerializedName strings, not the property names, bind each
 * field to its snake_case key, so a property can be renamed freely but changing a string breaks
 * the mapping.
 */
@Stable
@Parcelize
data class VerifyPaymentDTO (
    @SerializedName("data")
    val `data`: Data? = Data(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("request_id")
    val requestId: String? = "",
    @SerializedName("response_code")
    val responseCode: Int? = 0,
    @SerializedName("success")
    val success: Boolean? = false
): Parcelable {
    /**
     * Each section defaults to an empty instance, so Data() built in Kotlin has three non-null
     * children, though values read from JSON can still be null and need safe calls.
     */
    @Stable
    @Parcelize
    data class Data(
        @SerializedName("address_details")
        val addressDetails: AddressDetails? = AddressDetails(),
        @SerializedName("order_details")
        val orderDetails: OrderDetails? = OrderDetails(),
        @SerializedName("payment_details")
        val paymentDetails: PaymentDetails? = PaymentDetails()
    ): Parcelable {
        /**
         * Uses the same address_reference_number key as OrderDetails, so the two sections can be
         * compared field to field; pincode is read as an Int while every other field here is a
         * String.
         */
        @Stable
        @Parcelize
        data class AddressDetails(
            @SerializedName("address_reference_number")
            val addressReferenceNumber: String? = "",
            @SerializedName("city")
            val city: String? = "",
            @SerializedName("label")
            val label: String? = "",
            @SerializedName("landmark")
            val landmark: String? = "",
            @SerializedName("line_1")
            val line1: String? = "",
            @SerializedName("line_2")
            val line2: String? = "",
            @SerializedName("line_3")
            val line3: String? = "",
            @SerializedName("pincode")
            val pincode: Int? = 0,
            @SerializedName("room_number")
            val roomNumber: String? = "",
            @SerializedName("state")
            val state: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("user_reference_number")
            val userReferenceNumber: String? = ""
        ) : Parcelable

        @Stable
        @Parcelize
        data class OrderDetails(
            @SerializedName("address_reference_number")
            val addressReferenceNumber: String? = "",
            @SerializedName("category_name")
            val categoryName: String? = "",
            @SerializedName("category_reference_number")
            val categoryReferenceNumber: String? = "",
            @SerializedName("coupon_code")
            val couponCode: String? = "",
            @SerializedName("coupon_reference_number")
            val couponReferenceNumber: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("end_date")
            val endDate: String? = "",
            @SerializedName("entity_delivery_charges")
            val entityDeliveryCharges: String? = "",
            @SerializedName("entity_discount")
            val entityDiscount: String? = "",
            @SerializedName("entity_effective_price")
            val entityEffectivePrice: String? = "",
            @SerializedName("entity_price")
            val entityPrice: String? = "",
            @SerializedName("entity_reference_number")
            val entityReferenceNumber: String? = "",
            @SerializedName("entity_tax")
            val entityTax: String? = "",
            @SerializedName("entity_total_amount")
            val entityTotalAmount: String? = "",
            @SerializedName("entity_type")
            val entityType: String? = "",
            @SerializedName("entity_validity")
            val entityValidity: Int? = 0,
            @SerializedName("entity_validity_type")
            val entityValidityType: String? = "",
            @SerializedName("entity_validity_unit")
            val entityValidityUnit: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("order_reference_number")
            val orderReferenceNumber: String? = "",
            @SerializedName("parent_category_name")
            val parentCategoryName: String? = "",
            @SerializedName("payment_reference_number")
            val paymentReferenceNumber: String? = "",
            @SerializedName("start_date")
            val startDate: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("sub_category_reference_number")
            val subCategoryReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
            @SerializedName("user_reference_number")
            val userReferenceNumber: String? = ""
        ) : Parcelable

        /**
         * Amounts are mixed types: amount and surchargeAmount are Double, while extraPaymentAmount
         * is Int, so a fractional value under extra_payment_amount cannot be read into it and
         * makes Gson fail the parse. order_reference_number and payment_reference_number appear
         * here and in OrderDetails, which lets the payment be matched to its order.
         */
        @Stable
        @Parcelize
        data class PaymentDetails(
            @SerializedName("amount")
            val amount: Double? = 0.0,
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("extra_payment_amount")
            val extraPaymentAmount: Int? = 0,
            @SerializedName("order_reference_number")
            val orderReferenceNumber: String? = "",
            @SerializedName("payment_initiate_source")
            val paymentInitiateSource: String? = "",
            @SerializedName("payment_receipt_date")
            val paymentReceiptDate: String? = "",
            @SerializedName("payment_receipt_datetime")
            val paymentReceiptDatetime: String? = "",
            @SerializedName("payment_receipt_mode")
            val paymentReceiptMode: String? = "",
            @SerializedName("payment_receipt_source")
            val paymentReceiptSource: String? = "",
            @SerializedName("payment_reference_number")
            val paymentReferenceNumber: String? = "",
            @SerializedName("payment_request_reason")
            val paymentRequestReason: String? = "",
            @SerializedName("source")
            val source: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("surcharge_amount")
            val surchargeAmount: Double? = 0.0,
            @SerializedName("user_reference_number")
            val userReferenceNumber: String? = ""
        ) : Parcelable
    }
}
