/*
 * Models a book list response parsed by Gson, where a wrapper holds Data and Data holds a nullable
 * list of Book records mapped from snake_case JSON keys. Data and Book implement Parcelable by
 * hand so they can travel through an Android Parcel. Data writes a presence flag, then the element
 * count, then each Book's fields in turn. Its CREATOR reads them back in the same sequence and
 * hands each element to Book.CREATOR. Every write and its matching read must stay in the same
 * order, or all later fields come back shifted.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookListDTO(@SerializedName("data") val data: Data? = null) : BaseDTO(), Parcelable {
  data class Data(@SerializedName("list") val list: List<Book>? = listOf()) : Parcelable {
    data class Book(
      @SerializedName("id") val id: String? = "",
      @SerializedName("book_reference_number") val referenceNumber: String? = "",
      @SerializedName("category_reference_number") val categoryReferenceNumber: String? = "",
      @SerializedName("sub_category_reference_number") val subCategoryReferenceNumber: String? = "",
      @SerializedName("book_name") val name: String? = "",
      @SerializedName("preferred_price") val preferredPrice: Double? = 0.0,
      @SerializedName("preferred_effective_price") val preferredEffectivePrice: Double? = 0.0,
      @SerializedName("discount") val discount: Int? = 0,
      @SerializedName("description") val description: String? = "",
      @SerializedName("short_description") val shortDescription: String? = "",
      @SerializedName("book_image") val image: String? = "",
      @SerializedName("book_demo_video") val demoVideo: String? = "",
      @SerializedName("book_demo_document") val demoDocument: String? = "",
      @SerializedName("book_url") val url: String? = "",
      @SerializedName("book_type") val type: String? = "",
      @SerializedName("status") val status: String? = "",
      @SerializedName("author_name") val authorName: String? = ""
    ) : Parcelable {
      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Book> {
          override fun createFromParcel(parcel: Parcel): Book {
            // Fields are read by position in exactly the order writeToParcel writes them, so
            // adding, removing or reordering a constructor parameter needs the matching change on
            // both sides.
            return Book(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              if (parcel.readInt() == 0) null else parcel.readDouble(),
              if (parcel.readInt() == 0) null else parcel.readDouble(),
              if (parcel.readInt() == 0) null else parcel.readInt(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString()
            )
          }

          override fun newArray(size: Int): Array<Book?> {
            return arrayOfNulls(size)
          }
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(referenceNumber)
        parcel.writeString(categoryReferenceNumber)
        parcel.writeString(subCategoryReferenceNumber)
        parcel.writeString(name)
        // Parcel has no nullable double or int, so each nullable number is preceded by an int
        // flag. For example, a discount of 15 writes 1 then 15, while a null discount writes only
        // 0. This matches the readInt() == 0 checks in createFromParcel.
        preferredPrice.let {
          if (it == null) parcel.writeInt(0)
          else {
            parcel.writeInt(1)
            parcel.writeDouble(it)
          }
        }
        preferredEffectivePrice.let {
          if (it == null) parcel.writeInt(0)
          else {
            parcel.writeInt(1)
            parcel.writeDouble(it)
          }
        }
        discount.let {
          if (it == null) parcel.writeInt(0)
          else {
            parcel.writeInt(1)
            parcel.writeInt(it)
          }
        }
        // The remaining strings go straight through writeString, which also carries null, so they
        // need no flag.
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        parcel.writeString(image)
        parcel.writeString(demoVideo)
        parcel.writeString(demoDocument)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(authorName)
      }
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
          return Data(
            if (parcel.readInt() == 0) null else mutableListOf<Book>().apply {
              val size = parcel.readInt()
              repeat(size) {
                add(Book.CREATOR.createFromParcel(parcel))
              }
            }
          )
        }

        override fun newArray(size: Int): Array<Data?> {
          return arrayOfNulls(size)
        }
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // A null list writes only 0, while an empty list writes 1 then 0, so null and empty stay
      // distinct after a round trip.
      list.let {
        if (it == null) parcel.writeInt(0)
        else {
          parcel.writeInt(1)
          parcel.writeInt(it.size)
          it.forEach {
            // Each Book appends its fields inline with no length prefix, so the reader must
            // consume exactly that many fields per element.
            it.writeToParcel(parcel, flags)
          }
        }
      }
    }
  }
}
