package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One course card: an entry of the course list (users/courses) and of a course's related
 * products. Parcelled inline by CourseListDTO and CourseDetailsDto through CREATOR.
 */
data class Course(
    @SerializedName("course_reference_number")
    val referenceNumber: String? = "",
    @SerializedName("course_name")
    val name: String? = "",
    @SerializedName("short_name")
    val shortName: String? = "",
    @SerializedName("short_description")
    val shortDescription: String? = "",
    @SerializedName("course_image_document_url")
    val image: String? = "",
    @SerializedName("entity_document_url")
    val entityDocumentUrl: String? = "",
    @SerializedName("color_code")
    val colorCode: String? = "",
    @SerializedName("course_type")
    val type: String? = "",
    @SerializedName("preferred_price")
    val preferredPrice: Double? = 0.0,
    @SerializedName("preferred_effective_price")
    val preferredEffectivePrice: Double? = 0.0,
    @SerializedName("label")
    val tag: String? = "",
    @SerializedName("purchased")
    val purchased: Boolean? = false
) : Parcelable {
    // Read in the order writeToParcel writes; nullable numbers and the flag carry a presence int.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() == 1 else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(shortDescription)
        parcel.writeString(image)
        parcel.writeString(entityDocumentUrl)
        parcel.writeString(colorCode)
        parcel.writeString(type)
        if (preferredPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(preferredPrice)
        }
        if (preferredEffectivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(preferredEffectivePrice)
        }
        parcel.writeString(tag)
        if (purchased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (purchased) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course = Course(parcel)

        override fun newArray(size: Int): Array<Course?> = arrayOfNulls(size)
    }
}
