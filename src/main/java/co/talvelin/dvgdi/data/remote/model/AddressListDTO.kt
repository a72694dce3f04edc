/*
 * Models the address-list response as a "data" object holding the address list and a
 * primary-address flag, parcelable between Android components.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressListDTO(
    @SerializedName("data") val data: Data? = null,
) : BaseDTO(), Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("list") val list: List<Address>? = null,
        @SerializedName("is_primary_address") val isPrimaryAddress: Boolean? = false,
    ) : Parcelable
}
