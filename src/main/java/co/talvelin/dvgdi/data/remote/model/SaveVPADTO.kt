/*
 * Gson maps the JSON into an optional data object holding an optional VPA record, and all three
 * levels are Parcelable so they can be passed between Android components. Each level writes a 1/0
 * presence flag and then delegates to its child's writeToParcel; each CREATOR reads in the same
 * order, so write and read sequences must stay aligned.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SaveVPADTO(

  @SerializedName("data")
  var data: Data? = null
) : BaseDTO(), Parcelable {

  data class Data(

    @SerializedName("vpa")
    var vpa: Vpa? = null
  ) : Parcelable {

    data class Vpa(

      @SerializedName("is_default")
      var isDefault: Boolean = false,

      @SerializedName("is_verified")
      var isVerified: Boolean = false,

      @SerializedName("verified_datetime")
      var verifiedDatetime: String = "",

      @SerializedName("verified_name")
      var verifiedName: String = "",

      @SerializedName("vpa")
      var vpa: String = "",

      @SerializedName("vpa_reference_number")
      var vpaReferenceNumber: String = "",

      var isSelected: Boolean = false

    ) : Parcelable {
      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as 1 or 0 and are read back with != 0, so any nonzero int reads as true.
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isVerified) 1 else 0)
        // Strings are positional: createFromParcel reads them in this exact order, and a null read
        // becomes an empty string.
        parcel.writeString(verifiedDatetime)
        parcel.writeString(verifiedName)
        parcel.writeString(vpa)
        parcel.writeString(vpaReferenceNumber)
        // isSelected has no SerializedName, so Gson matches it by field name, but it is still
        // parcelled, last.
        parcel.writeInt(if (isSelected) 1 else 0)
      }

      companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vpa> {
          override fun createFromParcel(parcel: Parcel): Vpa {
            // Arguments follow the write order; swapping two readString calls would silently swap,
            // say, vpa and verifiedName.
            return Vpa(
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readString() ?: "",
              parcel.readString() ?: "",
              parcel.readString() ?: "",
              parcel.readString() ?: "",
              parcel.readInt() != 0
            )
          }

          override fun newArray(size: Int): Array<Vpa?> {
            return arrayOfNulls(size)
          }
        }
      }
    }


    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Flag 0 marks a null vpa, and nothing else follows it for this object.
      if (vpa == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        vpa?.writeToParcel(parcel, flags)
      }
    }

    companion object {
      @Suppress("unused")
      @JvmField
      val CREATOR = object : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
          // A 0 flag yields null without reading further; otherwise the Vpa fields follow
          // immediately.
          return Data(
            if (parcel.readInt() == 0) null else Vpa.CREATOR.createFromParcel(parcel)
          )
        }

        override fun newArray(size: Int): Array<Data?> {
          return arrayOfNulls(size)
        }
      }
    }

  }

  /**
   * Same flag-then-child layout as Data, so a null data writes only a single 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      data?.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<SaveVPADTO> {
      override fun createFromParcel(parcel: Parcel): SaveVPADTO {
        return SaveVPADTO(
          if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<SaveVPADTO?> {
        return arrayOfNulls(size)
      }
    }
  }
}
