/*
 * VerifyCouponDTO holds a coupon-verification response: a result envelope (message, request id,
 * response code, success) around a nested Data block with the coupon's prices and discounts. Both
 * classes are filled by Gson through the SerializedName keys and are Parcelable. The outer writer
 * writes a presence flag for Data and then Data's own fields inline. The outer creator hands the
 * same parcel to Data.CREATOR, so Data's read and write order is part of the outer layout.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyCouponDTO(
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
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyCouponDTO> {
            override fun createFromParcel(parcel: Parcel): VerifyCouponDTO {
                // If the Data flag is 1, Data.CREATOR consumes exactly Data's fields before
                // message is read. The final argument reads two ints: a presence flag, then 1 or 0
                // for the Boolean.
                return VerifyCouponDTO(
                        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<VerifyCouponDTO>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // No length is written for Data, so it relies on Data's reader consuming exactly what
            // Data's writer produced. Any mismatch corrupts message, requestId and every later
            // field.
            if (data == null) writeInt(0) else {
                writeInt(1)
                data.writeToParcel(parcel, flags)
            }
            writeString(message)
            writeString(requestId)
            if (responseCode == null) writeInt(0) else {
                writeInt(1)
                writeInt(responseCode)
            }
            // A nullable Boolean takes two ints. For example, success = false writes 1 then 0,
            // while null writes only 0.
            if (success == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (success) 1 else 0)
            }
        }

    }

    /**
     * Some amounts here are Strings (couponDiscount, totalMrp) and others are Doubles. Strings go
     * through writeString, which encodes null itself, so only the Doubles need presence flags.
     */
    data class Data(
            @SerializedName("coupon_discount")
            val couponDiscount: String? = "",
            @SerializedName("reward_discount")
            val rewardDiscount: Double? = 0.0,
            @SerializedName("coupon_reference_number")
            val couponReferenceNumber: String? = "",
            @SerializedName("discount_on_mrp")
            val discountOnMrp: Double? = 0.0,
            @SerializedName("final_price")
            val finalPrice: Double? = 0.0,
            @SerializedName("total_mrp")
            val totalMrp: String? = "",
            @SerializedName("coupon_code")
            val couponCode: String? = ""
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // Reads the seven fields in the order the writer below writes them: string,
                    // flagged double, string, two flagged doubles, two strings.
                    return Data(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            parcel.readString(),
                            parcel.readString())
                }

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }

        override fun describeContents() = 0
        /**
         * Because the properties are vals, the null checks smart-cast them, so writeDouble
         * receives non-null values without !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(couponDiscount)
                if (rewardDiscount == null) writeInt(0) else {
                    writeInt(1)
                    writeDouble(rewardDiscount)
                }
                writeString(couponReferenceNumber)
                if (discountOnMrp == null) writeInt(0) else {
                    writeInt(1)
                    writeDouble(discountOnMrp)
                }
                if (finalPrice == null) writeInt(0) else {
                    writeInt(1)
                    writeDouble(finalPrice)
                }
                writeString(totalMrp)
                writeString(couponCode)
            }
        }
    }
}
