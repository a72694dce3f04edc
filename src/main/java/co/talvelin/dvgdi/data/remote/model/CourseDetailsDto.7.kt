package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseDetailsDto(
    @SerializedName("data")
    val `data`: Data? = null
) : BaseDTO(), Parcelable {
 
     data class Data(
         @SerializedName("color_code")
        private val colorCode: String? = null,
         @SerializedName("category_reference_number")
        private val categoryReferenceNumber: String? = null,
         @SerializedName("course_reference_number")
        private val courseReferenceNumber: String? = null,
         @SerializedName("created_at")
        private val createdAt: String? = null,
         @SerializedName("id")
        private val id: Int? = null,
         @SerializedName("status")
        private val status: String? = null,
         @SerializedName("updated_at")
        private val updatedAt: String? = null,
         @SerializedName("short_description")
        private val shortDescription: String? = null,
     ) : Parcelable {
         class ProductCombo(
             @SerializedName("BOOKS")
             private val book: List<Book>? = null
         ) : Parcelable {
             /**
              * Wire order: a presence flag (0 = null list), then the size, then each Book with no
              * per-item flag. This must mirror writeToParcel exactly.
              */
             constructor(parcel: Parcel) : this(
                 if (parcel.readInt() == 0) null else List(parcel.readInt()) { Book.CREATOR.createFromParcel(parcel) }
             )

             override fun writeToParcel(parcel: Parcel, flags: Int) {
                 // A local copy lets the null check smart-cast the property.
                 val book = this.book
                 if (book == null) {
                     parcel.writeInt(0)
                 } else {
                     parcel.writeInt(1)
                     // Example: two books write 1, 2, then both Book payloads back to back.
                     parcel.writeInt(book.size)
                     for (item in book) {
                         item.writeToParcel(parcel, flags)
                     }
                 }
             }

             override fun describeContents(): Int {
                 return 0
             }

             /**
              * Every property has a default, so Gson's missing keys keep these values. An explicit
              * JSON null still gives null, so the types stay nullable.
              */
             data class Book(
                 @SerializedName("category_reference_number")
                 val categoryReferenceNumber: String? = "",
                 @SerializedName("combo_name")
                 val comboName: String? = "",
                 @SerializedName("course_reference_number")
                 val courseReferenceNumber: String? = "",
                 @SerializedName("created_at")
                 val createdAt: String? = "",
                 @SerializedName("entity_details")
                 val entityDetails: List<EntityDetail?>? = emptyList(),
                 @SerializedName("total_effective_price")
                 val entityEffectivePrice: String? = "",
                 @SerializedName("entity_original_price")
                 val entityOriginalPrice: String? = "",
                 @SerializedName("entity_reference_number")
                 val entityReferenceNumber: String? = "",
                 @SerializedName("entity_type")
                 val entityType: String? = "",
                 @SerializedName("id")
                 val id: Int? = 0,
                 @SerializedName("status")
                 val status: String? = "",
                 @SerializedName("total_original_price")
                 val totalOriginalPrice: String? = "",
                 @SerializedName("updated_at")
                 val updatedAt: String? = "",
                 @SerializedName("tag")
                 val tag: String? = "",
                 @SerializedName("combo_short_name")
                 val comboShortName: String? = "",
                 @SerializedName("short_description")
                 val shortDescription: String? = "",
                 @SerializedName("color_code")
                 val colorCode: String? = "",
                 @SerializedName("combo_image")
                 val comboImage: String? = "",
                 @SerializedName("subscription_type")
                 val subscriptionType: String? = "",
             ) : Parcelable {
                 // Nullable values are preceded by a flag int: 0 for null, 1 for a value.
                 constructor(parcel: Parcel) : this(
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     if (parcel.readInt() == 0) {
                         null
                     } else {
                         // Each element carries its own null flag because the list allows null
                         // entries. For example, [d, null] is written as 1, 2, 1, d's fields, 0.
                         val size = parcel.readInt()
                         val list = ArrayList<EntityDetail?>(size)
                         for (i in 0 until size) {
                             list.add(if (parcel.readInt() == 0) null else EntityDetail.CREATOR.createFromParcel(parcel))
                         }
                         list
                     },
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     if (parcel.readInt() == 0) null else parcel.readInt(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString()) {
                 }

                 // Fields are written in constructor order. Adding, removing or reordering a field
                 // requires the same change in the Parcel constructor, or every later read is
                 // misaligned.
                 override fun writeToParcel(parcel: Parcel, flags: Int) {
                     parcel.writeString(categoryReferenceNumber)
                     parcel.writeString(comboName)
                     parcel.writeString(courseReferenceNumber)
                     parcel.writeString(createdAt)
                     // Entries for a null list and an empty list differ: a null list writes only
                     // 0, while an empty list writes 1 then 0.
                     val entityDetails = this.entityDetails
                     if (entityDetails == null) {
                         parcel.writeInt(0)
                     } else {
                         parcel.writeInt(1)
                         parcel.writeInt(entityDetails.size)
                         for (detail in entityDetails) {
                             if (detail == null) {
                                 parcel.writeInt(0)
                                 continue
                             }
                             parcel.writeInt(1)
                             detail.writeToParcel(parcel, flags)
                         }
                     }
                     parcel.writeString(entityEffectivePrice)
                     parcel.writeString(entityOriginalPrice)
                     parcel.writeString(entityReferenceNumber)
                     parcel.writeString(entityType)
                     // The flag keeps a null id distinct from an id of 0, which a bare writeInt
                     // would lose.
                     val id = this.id
                     if (id == null) {
                         parcel.writeInt(0)
                     } else {
                         parcel.writeInt(1)
                         parcel.writeInt(id)
                     }
                     parcel.writeString(status)
                     parcel.writeString(totalOriginalPrice)
                     parcel.writeString(updatedAt)
                     parcel.writeString(tag)
                     parcel.writeString(comboShortName)
                     parcel.writeString(shortDescription)
                     parcel.writeString(colorCode)
                     parcel.writeString(comboImage)
                     parcel.writeString(subscriptionType)
                 }

                 // Zero means the parcel carries no file descriptors.
                 override fun describeContents(): Int {
                     return 0
                 }

                 companion object {
                     @JvmField
                     val CREATOR = object : Parcelable.Creator<Book> {
                         override fun createFromParcel(parcel: Parcel): Book {
                             return Book(parcel)
                         }

                         override fun newArray(size: Int): Array<Book?> {
                             // Slots start null and are filled by the caller.
                             return arrayOfNulls(size)
                         }
                     }
                 }
             }

             companion object {
                 @JvmField
                 val CREATOR: Parcelable.Creator<ProductCombo> = object : Parcelable.Creator<ProductCombo> {
                     override fun createFromParcel(parcel: Parcel): ProductCombo = ProductCombo(parcel)
                     override fun newArray(size: Int): Array<ProductCombo?> = arrayOfNulls(size)
                 }
             }
         }
         companion object {
             @JvmField
             val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                 override fun createFromParcel(source: Parcel): Data = Data(source)
                 override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
             }
         }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetailsDto> = object : Parcelable.Creator<CourseDetailsDto> {
            // The flag read here must match how the writer marks a null data object: 0 means null,
            // anything else is followed by Data's payload.
            override fun createFromParcel(parcel: Parcel): CourseDetailsDto =
                CourseDetailsDto(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<CourseDetailsDto?> = arrayOfNulls(size)
        }
    }
}
