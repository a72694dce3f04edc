/*
 * Wraps a category list response in Data, whose nullable list of Category entries is written to
 * and read from a Parcel by hand. The Parcel holds a 0/1 presence flag, then the count, then each
 * Category written by its own writeToParcel and read back through Category.CREATOR.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoriesDTO(@SerializedName("data") val data: Data? = null) : BaseDTO(), Parcelable {
  data class Data(@SerializedName("list") val list: List<Category>? = listOf()) : Parcelable {
    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
          return Data(
            if (parcel.readInt() == 0) null else mutableListOf<Category>().apply {
              val size = parcel.readInt()
              repeat(size) {
                add(Category.CREATOR.createFromParcel(parcel))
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
      // A null list writes only 0, while an empty list writes 1 then 0, keeping the two distinct.
      list.let {
        if (it == null) parcel.writeInt(0)
        else {
          parcel.writeInt(1)
          parcel.writeInt(it.size)
          it.forEach {
            it.writeToParcel(parcel, flags)
          }
        }
      }
    }
  }
}
