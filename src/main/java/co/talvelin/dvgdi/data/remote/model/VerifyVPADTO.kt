/*
 * Models a VPA verification response in which the verified name sits two levels deep, under a
 * nullable data object and a nullable vpa object, and makes each level Parcelable. Each outer
 * level writes a presence flag before its child and reads the flag back in the same order. A null
 * at any level therefore comes back as null rather than as an empty object. The innermost Vpa
 * writes only its name, which may be null.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyVPADTO(
    @SerializedName("data")
    var `data`: Data? = null
) : BaseDTO(), Parcelable {
    data class Data(
        @SerializedName("vpa")
        var vpa: Vpa? = null
    ) : Parcelable {
        data class Vpa(
            @SerializedName("verified_name")
            var verifiedName: String? = ""
        ) : Parcelable {
            /**
             * readString may return null here, which fits the nullable verifiedName, so this level
             * needs no presence flag.
             */
            constructor(parcel: Parcel) : this(parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(verifiedName)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Vpa> {
                override fun createFromParcel(parcel: Parcel): Vpa {
                    return Vpa(parcel)
                }

                override fun newArray(size: Int): Array<Vpa?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // A leading int flag marks whether a Vpa follows
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Vpa.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for
            // the call below. The flag is written first because the parcel constructor reads it
            // and compares it with 0 before deciding whether to read a Vpa.
            val vpa = this.vpa
            if (vpa == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                vpa.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    // A leading int flag marks whether a Data follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This follows the same pattern as Data. For example, data = null writes just the int 0,
        // while a Data with a null vpa writes 1 and then 0.
        val data = this.`data`
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyVPADTO> {
        override fun createFromParcel(parcel: Parcel): VerifyVPADTO {
            return VerifyVPADTO(parcel)
        }

        override fun newArray(size: Int): Array<VerifyVPADTO?> {
            return arrayOfNulls(size)
        }
    }

}
