/*
 * Holds one affair record parsed from JSON by Gson, with every field a nullable string defaulting
 * to empty and the whole object parcelable.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Affair(
    @SerializedName("id") val id: String? = "",
    @SerializedName("affair_reference_number") val referenceNumber: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("sub_title") val subTitle: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("affair_type") val type: String? = "",
    @SerializedName("article_url") val articleUrl: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("created_at") val createdAt: String? = "",
    @SerializedName("article_document_url") val articleDocumentUrl: String? = "",
    @SerializedName("published_date") val publishedDate: String? = "",
    @SerializedName("thumbnail_image_url") val imageUrl: String? = "",
) : Parcelable
