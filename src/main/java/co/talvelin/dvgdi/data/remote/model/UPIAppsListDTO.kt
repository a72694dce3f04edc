/*
 * Holds a UPI app's name and icon string, with hand-written Parcelable code that writes and reads
 * both fields.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

data class UPIAppsListDTO(
    var upiAppName: String,
    var upiAppIcon: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, name then icon, turning a null
     * read into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upiAppName)
        parcel.writeString(upiAppIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UPIAppsListDTO> {
        override fun createFromParcel(parcel: Parcel): UPIAppsListDTO {
            return UPIAppsListDTO(parcel)
        }

        override fun newArray(size: Int): Array<UPIAppsListDTO?> {
            return arrayOfNulls(size)
        }
    }
}
