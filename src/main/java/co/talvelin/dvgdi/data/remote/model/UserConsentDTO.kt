/*
 * Models a consent payload parsed from JSON through Gson field names, and lets it pass through an
 * Android Parcel by hand. The outer object wraps one optional Data, Data holds two optional lists
 * of optional Consent entries, and each Consent carries a name, a text and an optional list of
 * titles. Each level writes its fields in a fixed order and reads them back in that same order
 * through its Parcel constructor, which its CREATOR calls. Null values are encoded as an int flag
 * of 0, and present values as a flag of 1 followed by their content.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserConsentDTO(
    @SerializedName("data")
    val `data`: Data? = Data()
): BaseDTO(), Parcelable {
    /**
     * A Data built with its defaults has both lists null, so it parcels as just two 0 flags.
     */
    data class Data(
        @SerializedName("sign_up")
        val signUp: List<Consent?>? = null,
        @SerializedName("test_series_attempt")
        val testSeriesAttempt: List<Consent?>? = null
    ) : Parcelable {
        data class Consent(
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("text")
            val text: String? = "",
            @SerializedName("title")
            val titles: ArrayList<String>? = null
        ) : Parcelable {
            /**
             * Reads name, text and titles in the same order writeToParcel writes them. A null
             * titles list written by writeStringList comes back as null from
             * createStringArrayList.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(text)
                parcel.writeStringList(titles)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Consent> {
                override fun createFromParcel(parcel: Parcel): Consent {
                    return Consent(parcel)
                }

                override fun newArray(size: Int): Array<Consent?> {
                    return arrayOfNulls(size)
                }
            }

        }

        // Each list: presence flag, size, then a presence flag before every element
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else Consent.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                if (parcel.readInt() == 0) null else Consent.CREATOR.createFromParcel(parcel)
            }
        ) {
        }

        /**
         * For example, signUp = [null, c] and testSeriesAttempt = null produces 1, 2, 0, 1, then
         * c's fields, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val signUp = signUp
            if (signUp == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(signUp.size)
                for (consent in signUp) {
                    if (consent == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        consent.writeToParcel(parcel, flags)
                    }
                }
            }
            val testSeriesAttempt = testSeriesAttempt
            if (testSeriesAttempt == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(testSeriesAttempt.size)
                for (consent in testSeriesAttempt) {
                    if (consent == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        consent.writeToParcel(parcel, flags)
                    }
                }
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

    /**
     * A 0 flag yields a null data rather than the default Data(), so a null value survives a round
     * trip.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserConsentDTO> {
        override fun createFromParcel(parcel: Parcel): UserConsentDTO {
            return UserConsentDTO(parcel)
        }

        override fun newArray(size: Int): Array<UserConsentDTO?> {
            return arrayOfNulls(size)
        }
    }

}
