/*
 * Coupon data decoded by Gson from JSON keys, plus two properties without a SerializedName key
 * (applied and percentageDiscount) that the app can change. It is Parcelable so it can be passed
 * between Android components. writeToParcel writes the constructor properties in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order into the constructor.
 * Nullable numbers are written with a presence flag, so null survives the round trip.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("coupon_code")
    val couponCode: String? = "",
    @SerializedName("coupon_entity_reference_number")
    val couponEntityReferenceNumber: String? = "",
    @SerializedName("coupon_entity_type")
    val couponEntityType: String? = "",
    @SerializedName("coupon_reference_number")
    val couponReferenceNumber: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("entity_mapping_reference_number")
    val entityMappingReferenceNumber: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("discount")
    val discount: Double? = 0.0,
    @SerializedName("max_discount")
    val maxDiscount: Double? = 0.0,
    @SerializedName("minimum_order_value")
    val minimumOrderValue: Double? = 0.0,
    @SerializedName("discount_type")
    val discountType: String? = "",
    @SerializedName("coupon_text")
    val couponText: String? = "",
    var applied: Boolean = false,
    var percentageDiscount: Double? = 0.0
) : Parcelable {

    /**
     * The write order here must match the positional argument order in createFromParcel exactly.
     * Adding, removing or reordering a property means changing both places, or later reads will
     * pull the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeString(couponEntityReferenceNumber)
        parcel.writeString(couponEntityType)
        parcel.writeString(couponReferenceNumber)
        parcel.writeString(createdAt)
        parcel.writeString(entityMappingReferenceNumber)
        // Worked case: id = 5 writes 1 then 5, and id = null writes only 0. The reader therefore
        // reads the value only after a non-zero flag.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag because writeString and readString already carry null.
        parcel.writeString(status)
        parcel.writeString(updatedAt)
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        if (maxDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxDiscount)
        }
        if (minimumOrderValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumOrderValue)
        }
        parcel.writeString(discountType)
        parcel.writeString(couponText)
        // A Boolean has no direct write call here, so it is stored as 1 or 0 and read back with
        // readInt() != 0.
        parcel.writeInt(if (applied) 1 else 0)
        if (percentageDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because percentageDiscount is a var, so Kotlin will not smart-cast
            // it after the null check.
            parcel.writeDouble(percentageDiscount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        // Nullable numbers are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): Coupon {
            // Each flag readInt is evaluated before its value read, left to right, which mirrors
            // the flag-then-value writes above.
            return Coupon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Parcelable arrays start filled with nulls, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
