/*
 * Carries a book's details from the JSON "data" object to Android Parcel form and back. Gson fills
 * the fields by their serialized names, and Parcelable lets the object pass between Android
 * components. The outer object writes a presence int and then hands the nested Data to its own
 * writer. Each createFromParcel must read values in exactly the order its writeToParcel wrote
 * them, because Parcel has no field names.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookDetailsDto(
  @SerializedName("data")
  val `data`: Data? = Data()
) : BaseDTO(), Parcelable {

  /**
   * The marker scheme here must match createFromParcel below: a 0 means no payload follows, so the
   * reader must not try to read a Data.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Presence marker followed by the nested payload
    val value = `data`
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      value.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<BookDetailsDto> {
    override fun createFromParcel(parcel: Parcel): BookDetailsDto {
      // Reading 0 gives a null data and reads nothing more. Any other value hands the parcel to
      // Data.CREATOR, which reads the 21 values Data.writeToParcel wrote.
      return BookDetailsDto(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
    }

    /**
     * Slots start as null and are filled by the caller.
     */
    override fun newArray(size: Int): Array<BookDetailsDto?> = arrayOfNulls(size)
  }
  /**
   * Every parameter has a default, so Kotlin also creates a no-arg constructor, and JSON keys that
   * are missing keep "" or 0. A key sent as explicit null still gives null, which is why every
   * field is nullable.
   */
  data class Data(
    @SerializedName("author_name")
    val authorName: String? = "",
    @SerializedName("book_demo_document")
    val bookDemoDocument: String? = "",
    @SerializedName("book_demo_video")
    val bookDemoVideo: String? = "",
    @SerializedName("book_image")
    val bookImage: String? = "",
    @SerializedName("book_name")
    val bookName: String? = "",
    @SerializedName("book_reference_number")
    val bookReferenceNumber: String? = "",
    @SerializedName("book_type")
    val bookType: String? = "",
    @SerializedName("book_url")
    val bookUrl: String? = "",
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("category_reference_number")
    val categoryReferenceNumber: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("discount")
    val discount: String? = "",
    @SerializedName("effective_price")
    val effectivePrice: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("parent_category_name")
    val parentCategoryName: String? = "",
    @SerializedName("price")
    val price: String? = "",
    @SerializedName("short_description")
    val shortDescription: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("sub_category_reference_number")
    val subCategoryReferenceNumber: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = ""
  ) : Parcelable {
    override fun describeContents(): Int = 0

    // Writes follow the constructor's parameter order because createFromParcel passes the values
    // positionally. Adding or moving a field means changing the writer, the reader and the
    // constructor together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(authorName)
      parcel.writeString(bookDemoDocument)
      parcel.writeString(bookDemoVideo)
      parcel.writeString(bookImage)
      parcel.writeString(bookName)
      parcel.writeString(bookReferenceNumber)
      parcel.writeString(bookType)
      parcel.writeString(bookUrl)
      parcel.writeString(categoryName)
      parcel.writeString(categoryReferenceNumber)
      parcel.writeString(createdAt)
      parcel.writeString(description)
      parcel.writeString(discount)
      parcel.writeString(effectivePrice)
      // Nullable id: presence marker, then the value when present
      val idValue = id
      // For example, id = 42 writes 1 then 42, while a null id writes only 0.
      if (idValue == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(idValue)
      }
      parcel.writeString(parentCategoryName)
      parcel.writeString(price)
      parcel.writeString(shortDescription)
      parcel.writeString(status)
      parcel.writeString(subCategoryReferenceNumber)
      parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<Data> {
      override fun createFromParcel(parcel: Parcel): Data {
        // The 15th argument reads id's marker and then reads its value only when the marker is
        // nonzero. A read count or order that is off by one would shift every later field.
        return Data(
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
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        )
      }

      /**
       * Used when the platform needs an array of this type, such as when a Parcel reads back a
       * typed array.
       */
      override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
  }
}
