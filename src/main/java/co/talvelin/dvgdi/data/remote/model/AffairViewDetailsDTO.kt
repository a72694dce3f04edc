/*
 * Wraps a single Affair under the response's "data" key, null when absent, and parcelable.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AffairViewDetailsDTO(
    @SerializedName("data") val data: Affair? = null,
) : BaseDTO(), Parcelable
