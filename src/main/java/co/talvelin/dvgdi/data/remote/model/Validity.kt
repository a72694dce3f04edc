/*
 * Validity describes one price and validity option, filled from JSON through the Gson names on
 * each property and passed between Android components as a Parcelable. Strings go into the parcel
 * as they are. Each nullable Double is written as an int presence flag, followed by the value only
 * when the flag is 1. The creator rebuilds the object by reading the fields in exactly the order
 * writeToParcel writes them, so both sides must change together.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Validity(
        @SerializedName("validity_reference_number")
        var validityReferenceNumber: String? = "",
        @SerializedName("effective_price")
        var effectivePrice: Double? = 0.0,
        @SerializedName("price")
        var price: Double? = 0.0,
        @SerializedName("validity")
        var validity: String? = "",
        @SerializedName("validity_unit")
        var validityUnit: String? = "",
        @SerializedName("validity_text")
        var validityText: String? = "",
        @SerializedName("selected")
        var selected: Boolean = false,
        @SerializedName("reward_discount")
        var rewardDiscount: Double? = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Validity> {
            override fun createFromParcel(parcel: Parcel): Validity {
                // Arguments follow constructor order, which matches the write order. If price was
                // null, only a 0 flag was written, so readInt() == 0 yields null without consuming
                // a double. Reordering any field shifts every later read.
                return Validity(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readDouble())
            }

            // Supports the framework in creating typed arrays when a list of Validity is read from
            // a parcel.
            override fun newArray(size: Int) = arrayOfNulls<Validity>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Nullable fields are handled inline. For example, effectivePrice = 12.5 writes 1 then 12.5,
     * while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(validityReferenceNumber)
            if (effectivePrice == null) writeInt(0) else {
                writeInt(1)
                writeDouble(effectivePrice!!)
            }
            if (price == null) writeInt(0) else {
                writeInt(1)
                writeDouble(price!!)
            }
            writeString(validity)
            writeString(validityUnit)
            writeString(validityText)
            // The non-null Boolean goes out as 1 or 0 and is read back as readInt() != 0.
            writeInt(if (selected) 1 else 0)
            if (rewardDiscount == null) writeInt(0) else {
                writeInt(1)
                writeDouble(rewardDiscount!!)
            }
        }
    }
}
