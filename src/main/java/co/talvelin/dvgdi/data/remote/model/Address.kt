/*
 * Holds one address as Gson maps it from a JSON API response, and lets it be passed between
 * Android components as a Parcelable. Parcel data has no field names, so writeToParcel and
 * createFromParcel must use the same order. The writer emits fields in declaration order, and the
 * reader supplies them positionally to the constructor in that same order. The isPrimary flag
 * travels as an int, and every other field is a nullable string. Adding, removing or reordering a
 * property means changing both methods identically.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each string property is nullable and defaults to an empty string, except addressType, which
 * defaults to null. isPrimary is the only non-null property and the only var.
 */
data class Address(
        @field:SerializedName("id") val id: String? = "",
        @field:SerializedName("address_reference_number") val referenceNumber: String? = "",
        @field:SerializedName("line_1") val line1: String? = "",
        @field:SerializedName("line_2") val line2: String?="",
        @field:SerializedName("line_3") val line3: String?="",
        @field:SerializedName("room_number") val roomNumber: String? = "",
        @field:SerializedName("pincode") val pinCode: String?="",
        @field:SerializedName("pincode_reference_number") val pinCodeReferenceNumber: String?="",
        @field:SerializedName("city_reference_number") val cityReferenceNumber: String?="",
        @field:SerializedName("city_name") val city: String?="",
        @field:SerializedName("state") val state: String?="",
        @field:SerializedName("landmark") val landmark: String?="",
        @field:SerializedName("name") val name: String?="",
        @field:SerializedName("mobile_number") val mobNumber: String?="",
        @field:SerializedName("state_reference_number") val stateRefNo: String?="",
        @field:SerializedName("primary_address") var isPrimary: Boolean = false,
        @field:SerializedName("label") val addressType: String? = null,
        @field:SerializedName("state_name") val stateName: String? = ""
) : Parcelable {

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address
                {
                        // Arguments are positional. Fifteen readString calls fill id through
                        // stateRefNo, then an int fills isPrimary, then addressType and stateName.
                        // Because these are all strings, a misplaced read would swap values
                        // silently instead of failing.
                        return Address(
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
                                parcel.readInt() != 0,
                                parcel.readString(),
                                parcel.readString()
                        )
                }
                /**
                 * Supplies correctly typed empty arrays when a parcel holds an array of addresses.
                 */
                override fun newArray(size: Int): Array<Address?>
                {
                        return arrayOfNulls(size)
                }
        }
        /**
         * Returns 0 because the object carries no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(referenceNumber)
                parcel.writeString(line1)
                parcel.writeString(line2)
                parcel.writeString(line3)
                parcel.writeString(roomNumber)
                parcel.writeString(pinCode)
                parcel.writeString(pinCodeReferenceNumber)
                parcel.writeString(cityReferenceNumber)
                parcel.writeString(city)
                parcel.writeString(state)
                parcel.writeString(landmark)
                parcel.writeString(name)
                parcel.writeString(mobNumber)
                parcel.writeString(stateRefNo)
                // Encoded as 1 or 0. The reader treats any non-zero int as true.
                parcel.writeInt(if (isPrimary) 1 else 0)
                // These two strings come after the flag, matching the last two reads in
                // createFromParcel.
                parcel.writeString(addressType)
                parcel.writeString(stateName)
        }
}
