/*
 * Gson model for a list of exam names whose Parcel code is generated by the Parcelize plugin.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
        @SerializedName("exam")
        val exams: ArrayList<String>? = null
) : Parcelable
