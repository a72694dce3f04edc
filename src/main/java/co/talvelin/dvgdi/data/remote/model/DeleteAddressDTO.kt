/*
 * Gson model for a delete-address response whose payload carries only an optional count.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

data class DeleteAddressDTO(
    @SerializedName(value = "data")
    val data: Data? = null
) : BaseDTO() {
    data class Data(
        @SerializedName(value = "count")
        val count: Int? = null
    )
}
