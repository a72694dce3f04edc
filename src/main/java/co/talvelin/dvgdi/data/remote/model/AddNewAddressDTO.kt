/*
 * Parcelable wrapper for the add-address response; Gson fills its nullable data field from the
 * "data" key.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddNewAddressDTO(
    @SerializedName(value = "data")
    var data: AddressData? = null
) : BaseDTO(), Parcelable
