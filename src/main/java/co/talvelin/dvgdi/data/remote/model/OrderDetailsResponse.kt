/*
 * Models an order-details reply that Gson fills from the JSON keys named in the annotations, and
 * that Android can flatten into a Parcel and rebuild. The outer wrapper holds one optional Data
 * record. Data nests a payment-mode record, a delivery-address record and a list of related
 * products. Each Parcelable type writes its fields in a fixed sequence, and its Parcel constructor
 * reads them back in that same sequence, so a class's writer and reader must always be edited
 * together. Nullable doubles, nested objects and the list are each preceded by an int flag, 0 for
 * null and 1 for present, which the readers test before reading any further.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wraps the single "data" object of the reply; when that key is missing or null, data stays null
 * and parceling emits only a 0 flag.
 */
data class OrderDetailsResponse(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {
    /**
     * Every field is nullable, so a reply lacking any key still yields an object; entityStatus and
     * validityStatus default to an empty string rather than null when no argument is supplied.
     * Amounts mostly arrive as strings. Only discountOnMrp and totalSavedAmount are Doubles, and
     * they carry a presence flag in the Parcel because Parcel.writeDouble takes a primitive and
     * cannot represent null.
     */
    data class Data(
        @SerializedName("address_reference_number")
        val addressReferenceNumber: String? = null,
        @SerializedName("app_discount")
        val appDiscount: String? = null,
        @SerializedName("app_discount_amount")
        val appDiscountAmount: String? = null,
        @SerializedName("category_name")
        val categoryName: String? = null,
        @SerializedName("category_reference_number")
        val categoryReferenceNumber: String? = null,
        @SerializedName("coupon_discount")
        val couponDiscount: String? = null,
        @SerializedName("coupon_reference_number")
        val couponReferenceNumber: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("discount_on_mrp")
        val discountOnMrp: Double? = null,
        @SerializedName("effective_price_app")
        val effectivePriceApp: String? = null,
        @SerializedName("effective_price_web")
        val effectivePriceWeb: String? = null,
        @SerializedName("end_date")
            val endDate: String? = null,
        @SerializedName("entity_color_code")
        val entityColorCode: String? = null,
        @SerializedName("entity_delivery_charges")
        val entityDeliveryCharges: String? = null,
        @SerializedName("entity_effective_price")
        val entityEffectivePrice: String? = null,
        @SerializedName("entity_image")
        val entityImage: String? = null,
        @SerializedName("entity_image_document_url")
        val entityImageDocumentUrl: String? = null,
        @SerializedName("entity_invoice_url")
        val entityInvoiceUrl : String? = null,
        @SerializedName("entity_name")
        val entityName: String? = null,
        @SerializedName("entity_original_price")
        val entityOriginalPrice: String? = null,
        @SerializedName("entity_reference_number")
        val entityReferenceNumber: String? = null,
        @SerializedName("entity_short_desc")
        val entityShortDesc: String? = null,
        @SerializedName("entity_short_name")
        val entityShortName: String? = null,
        @SerializedName("entity_status")
        val entityStatus: String? = "",
        @SerializedName("validity_status")
        val validityStatus: String? = "",
        @SerializedName("entity_tax")
        val entityTax: String? = null,
        @SerializedName("entity_total_amount")
        val entityTotalAmount: String? = null,
        @SerializedName("entity_type")
        val entityType: String? = null,
        @SerializedName("entity_validity")
        val entityValidity: String? = null,
        @SerializedName("entity_validity_reference_number")
        val entityValidityReferenceNumber: String? = null,
        @SerializedName("entity_validity_type")
        val entityValidityType: String? = null,
        @SerializedName("entity_validity_unit")
        val entityValidityUnit: String? = null,
        @SerializedName("order_reference_number")
        val orderReferenceNumber: String? = null,
        @SerializedName("payment_mode_data")
        val paymentModeData: PaymentModeDate? = null,
        @SerializedName("payment_reference_number")
        val paymentReferenceNumber: String? = null,
        @SerializedName("related_product")
        val relatedProduct: List<RelatedProduct>? = null,
        @SerializedName("reward_discount")
        val rewardDiscount: String? = null,
        @SerializedName("start_date")
        val startDate: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("total_saved_amount")
        val totalSavedAmount: Double? = null,
        @SerializedName("transaction_platform")
        val transactionPlatform: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("user_email")
        val userEmail: String? = null,
        @SerializedName("user_mobile_number")
        val userMobileNumber: String? = null,
        @SerializedName("user_name")
        val userName: String? = null,
        @SerializedName("user_reference_number")
        val userReferenceNumber: String? = null,
        @SerializedName("web_discount")
        val webDiscount: String? = null,
        @SerializedName("web_discount_amount")
        val webDiscountAmount: String? = null,
        @SerializedName("total_saved_amount_with_tax")
        val totalSavedAmountWithTax: String? = null,
        @SerializedName("order_faq")
        val orderFaq: String? = null,
        @SerializedName("delivery_text")
        val deliveryText: String? = null,
        @SerializedName("delivered_status")
        val deliveredStatus: String? = null,
        @SerializedName("delivery_address_details")
        val deliveryAddressDetails: DeliveryAddressDetails? = null,
        @SerializedName("entity_type_label")
        val entityTypeLabel : String? = null,
        @SerializedName("delivery_date")
        val deliveredOn: String? = null
    ) : Parcelable {
        // Rebuilds a Data by reading values positionally in exactly the order writeToParcel emits
        // them; the stream carries no field names, so adding, removing or reordering a field on
        // one side only shifts every later read onto the wrong value. A 0 flag yields null for the
        // two Doubles, the two nested records and the list; any other flag value means the payload
        // follows immediately.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PaymentModeDate.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Each element is preceded by a presence flag
                val size = parcel.readInt()
                // Capacity comes from the count written by writeToParcel; a count of 0 gives an
                // empty list and no element reads.
                val list = ArrayList<RelatedProduct?>(size)
                for (index in 0 until size) {
                    // Example: a written list of two products whose second is null arrives as size
                    // 2, flag 1 followed by the first product's fields, then flag 0. The loop then
                    // holds a product at index 0 and null at index 1, keeping the written size and
                    // order.
                    list.add(if (parcel.readInt() == 0) null else RelatedProduct.CREATOR.createFromParcel(parcel))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<RelatedProduct>
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DeliveryAddressDetails.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        // Emits fields in the fixed order the Parcel constructor consumes them. Strings go
        // straight through writeString, which accepts null, so only the Doubles, the nested
        // records and the list need explicit flags.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(addressReferenceNumber)
            parcel.writeString(appDiscount)
            parcel.writeString(appDiscountAmount)
            parcel.writeString(categoryName)
            parcel.writeString(categoryReferenceNumber)
            parcel.writeString(couponDiscount)
            parcel.writeString(couponReferenceNumber)
            parcel.writeString(createdAt)
            // A lone 0 stands for null; otherwise 1 is followed by the double, matching the
            // constructor's readInt-then-readDouble pair.
            if (discountOnMrp == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(discountOnMrp)
            }
            parcel.writeString(effectivePriceApp)
            parcel.writeString(effectivePriceWeb)
            parcel.writeString(endDate)
            parcel.writeString(entityColorCode)
            parcel.writeString(entityDeliveryCharges)
            parcel.writeString(entityEffectivePrice)
            parcel.writeString(entityImage)
            parcel.writeString(entityImageDocumentUrl)
            parcel.writeString(entityInvoiceUrl)
            parcel.writeString(entityName)
            parcel.writeString(entityOriginalPrice)
            parcel.writeString(entityReferenceNumber)
            parcel.writeString(entityShortDesc)
            parcel.writeString(entityShortName)
            parcel.writeString(entityStatus)
            parcel.writeString(validityStatus)
            parcel.writeString(entityTax)
            parcel.writeString(entityTotalAmount)
            parcel.writeString(entityType)
            parcel.writeString(entityValidity)
            parcel.writeString(entityValidityReferenceNumber)
            parcel.writeString(entityValidityType)
            parcel.writeString(entityValidityUnit)
            parcel.writeString(orderReferenceNumber)
            // The nested record writes its own fields inline right after the flag, so
            // PaymentModeDate's reader must stay in step with its writer or everything after it in
            // Data misaligns.
            if (paymentModeData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                paymentModeData.writeToParcel(parcel, flags)
            }
            parcel.writeString(paymentReferenceNumber)
            // The list layout is a presence flag, then the element count, then a flag and the
            // fields for each element. Example: [A, null] becomes 1, 2, 1, A's 17 strings, 0.
            if (relatedProduct == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(relatedProduct.size)
                // The loop variable is nullable so that a null element becomes a 0 flag with no
                // fields, which is what the reader's per-element check expects.
                for (product: RelatedProduct? in relatedProduct) {
                    if (product == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    product.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(rewardDiscount)
            parcel.writeString(startDate)
            parcel.writeString(status)
            // Same flag-then-double scheme as discountOnMrp, placed after status to match the read
            // order.
            if (totalSavedAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(totalSavedAmount)
            }
            parcel.writeString(transactionPlatform)
            parcel.writeString(updatedAt)
            parcel.writeString(userEmail)
            parcel.writeString(userMobileNumber)
            parcel.writeString(userName)
            parcel.writeString(userReferenceNumber)
            parcel.writeString(webDiscount)
            parcel.writeString(webDiscountAmount)
            parcel.writeString(totalSavedAmountWithTax)
            parcel.writeString(orderFaq)
            parcel.writeString(deliveryText)
            parcel.writeString(deliveredStatus)
            // Written after deliveredStatus and before the last two strings, just as the
            // constructor reads the address record third from the end.
            if (deliveryAddressDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                deliveryAddressDetails.writeToParcel(parcel, flags)
            }
            parcel.writeString(entityTypeLabel)
            parcel.writeString(deliveredOn)
        }

        // Zero marks no special contents, such as file descriptors, in this object's Parcel form.
        override fun describeContents(): Int {
            return 0
        }

        // Android finds this creator through the static CREATOR field that a companion of that
        // name produces. The outer class also calls it directly to read the nested Data after its
        // own flag.
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            /**
             * Supplies a null-filled array of the requested length, for Parcel reads of typed Data
             * arrays.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        // Payment-mode details, parceled as its three strings in declaration order with no flags,
        // since writeString handles null.
        data class PaymentModeDate(
            @SerializedName("display_text")
            val displayText: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("logo")
            val logo: String? = null
        ) : Parcelable {
            /**
             * Reads displayText, name and logo in the same order that writeToParcel writes them.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Order must match the constructor above; Data embeds these three strings inline after
             * its own presence flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(displayText)
                parcel.writeString(name)
                parcel.writeString(logo)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PaymentModeDate> {
                override fun createFromParcel(parcel: Parcel): PaymentModeDate {
                    return PaymentModeDate(parcel)
                }

                override fun newArray(size: Int): Array<PaymentModeDate?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Delivery address attached to the order, parceled as four strings with no flags of its
        // own; Data supplies the presence flag for the whole record.
        data class DeliveryAddressDetails(
            @SerializedName("address_data")
            val addressData: String? = null,
            @SerializedName("mobile_number")
            val mobileNumber: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("address_tag")
            val addressTag: String? = null
        ) : Parcelable {
            /**
             * Reads addressData, mobileNumber, name and addressTag in that order, mirroring
             * writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * True only when addressData, mobileNumber and name are all non-null; addressTag is
             * ignored. Example: a record with all three set and addressTag null is valid, while
             * the same record with mobileNumber null is not.
             */
            val isValid: Boolean
                get() = addressData != null &&
                        mobileNumber != null &&
                        name != null

            /**
             * Same four-field order the constructor reads; Data calls this right after writing its
             * flag of 1.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(addressData)
                parcel.writeString(mobileNumber)
                parcel.writeString(name)
                parcel.writeString(addressTag)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DeliveryAddressDetails> {
                override fun createFromParcel(parcel: Parcel): DeliveryAddressDetails {
                    return DeliveryAddressDetails(parcel)
                }

                override fun newArray(size: Int): Array<DeliveryAddressDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // One related item, parceled as 17 strings in declaration order. Its relatedProduct field
        // is a single String, unlike Data.relatedProduct, which is a list of these records.
        data class RelatedProduct(
            @SerializedName("entity_color_code")
            val entityColorCode: String? = null,
            @SerializedName("course_name")
            val courseName: String? = null,
            @SerializedName("combo_name")
            val comboName: String? = null,
            @SerializedName("entity_image")
            val entityImage: String? = null,
            @SerializedName("entity_document_url")
            val entityDocumentUrl: String? = null,
            @SerializedName("entity_name")
            val entityName: String? = null,
            @SerializedName("entity_reference_number")
            val entityReferenceNumber: String? = null,
            @SerializedName("entity_short_desc")
            val entityShortDesc: String? = null,
            @SerializedName("entity_short_name")
            val entityShortName: String? = null,
            @SerializedName("entity_status")
            val entityStatus: String? = null,
            @SerializedName("entity_type")
            val entityType: String? = null,
            @SerializedName("related_product")
            val relatedProduct: String? = null,
            @SerializedName("preferred_effective_price")
            val preferredEffectivePrice: String? = null,
            @SerializedName("preferred_price")
            val preferredPrice: String? = null,
            @SerializedName("discount")
            val discount: String? = null,
            @SerializedName("subscription_type")
            val subscriptionType: String? = null,
            @SerializedName("tag")
            val tag: String? = null
        ) : Parcelable {
            // Seventeen positional reads with no flags, because every field is a nullable String
            // written with writeString.
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Must emit exactly the 17 strings the constructor reads, in that order. Data's list
            // loop relies on each element taking up precisely this many values.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(entityColorCode)
                parcel.writeString(courseName)
                parcel.writeString(comboName)
                parcel.writeString(entityImage)
                parcel.writeString(entityDocumentUrl)
                parcel.writeString(entityName)
                parcel.writeString(entityReferenceNumber)
                parcel.writeString(entityShortDesc)
                parcel.writeString(entityShortName)
                parcel.writeString(entityStatus)
                parcel.writeString(entityType)
                parcel.writeString(relatedProduct)
                parcel.writeString(preferredEffectivePrice)
                parcel.writeString(preferredPrice)
                parcel.writeString(discount)
                parcel.writeString(subscriptionType)
                parcel.writeString(tag)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RelatedProduct> {
                override fun createFromParcel(parcel: Parcel): RelatedProduct {
                    return RelatedProduct(parcel)
                }

                override fun newArray(size: Int): Array<RelatedProduct?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Writes only a presence flag and, when data is present, Data's fields inline after it. The
     * creator below reads the same flag and then hands the stream to Data.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    /**
     * There is no Parcel constructor on the wrapper, so this creator decodes the flag itself. It
     * must consume exactly what writeToParcel produced.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsResponse {
            // A 0 flag yields a wrapper whose data is null; any other value reads the full Data
            // record that follows.
            return OrderDetailsResponse(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
        }

        /**
         * Supplies a null-filled array of the requested size, for Parcel reads of typed arrays of
         * wrappers.
         */
        override fun newArray(size: Int): Array<OrderDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
