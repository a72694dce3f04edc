/*
 * Holds the refer-and-earn page response that Gson builds from JSON and that Android can pass
 * between components as a Parcelable. The top-level object wraps one Data, which holds the user's
 * referral details and the page content, and the page content in turn holds an optional leave
 * popup. Each nested type writes its fields to a Parcel and reads them back in a secondary
 * constructor, so the read order must match the write order field for field. Any field added to
 * one side needs the same position on the other side, or every later value is read from the wrong
 * bytes.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReferPageDTO(
    @SerializedName("data")
    val data: Data? = null
): BaseDTO(), Parcelable {

    /**
     * The data goes as a parcelable, which carries null itself, as in CourseListDTO. The base
     * class's fields are not part of the parcel.
     */
    constructor(source: Parcel) : this(source.readParcelable<Data>(Data::class.java.classLoader))

    /**
     * writeParcelable records the Data class name before its contents, and the Parcel constructor
     * above needs that name plus the class loader to rebuild it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(data, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferPageDTO> = object : Parcelable.Creator<ReferPageDTO> {
            override fun createFromParcel(source: Parcel): ReferPageDTO = ReferPageDTO(source)
            override fun newArray(size: Int): Array<ReferPageDTO?> = arrayOfNulls(size)
        }
    }

    /**
     * Default values apply only when a JSON key is absent, because the all-default constructor
     * gives Gson a no-argument constructor to call. An explicit JSON null still sets the field to
     * null.
     */
    @Keep
    data class Data(
        @SerializedName("user_referral_details")
        val referralDetails: ReferralDetails? = null,

        @SerializedName("refer_earn_page_content")
        val pageContent: PageContent? = null
    ): Parcelable {

        /**
         * Each nested object is preceded by an int flag, where 0 means null and anything else
         * means its fields follow. For example, with no referral details and some page content,
         * the parcel holds 0, then 1, then the PageContent fields.
         */
        constructor(source: Parcel) : this(
            source.readInt().takeIf {
                it != 0
            }?.let {
                ReferralDetails(source)
            },
            source.readInt().takeIf {
                it != 0
            }?.let {
                PageContent(source)
            }
        )

        override fun describeContents() = 0

        /**
         * This must write the flags and objects in the same order the constructor reads them:
         * referral details first, then page content.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (referralDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                referralDetails.writeToParcel(dest, flags)
            }
            if (pageContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pageContent.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data = Data(source)
                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }

        /**
         * The amounts are doubles, but the referred count arrives as a string, so the JSON must
         * send it in that form.
         */
        @Keep
        data class ReferralDetails(
            @SerializedName("balance")
            val balance: Double? = 0.0,

            @SerializedName("total_earned")
            val totalEarned: Double? = 0.0,

            @SerializedName("referral_code")
            val referralCode: String? = "",

            @SerializedName("referral_url")
            val referraUrl: String? = "",

            @SerializedName("referred_count")
            val referredCount: String? = ""
        ): Parcelable {

            /**
             * Parcel has no nullable double, so each amount gets its own 0/1 flag. The strings
             * need no flag because readString returns null for a null that was written. Fields
             * that were null are not reset to their defaults on this path.
             */
            constructor(source: Parcel) : this(
                source.readInt().takeIf { it != 0 }?.let { source.readDouble() },
                source.readInt().takeIf { it != 0 }?.let { source.readDouble() },
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                if (balance == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(balance)
                }

                if (totalEarned == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(totalEarned)
                }

                writeString(referralCode)
                writeString(referraUrl)
                writeString(referredCount)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ReferralDetails> =
                    object : Parcelable.Creator<ReferralDetails> {
                        override fun createFromParcel(source: Parcel): ReferralDetails =
                            ReferralDetails(source)

                        override fun newArray(size: Int): Array<ReferralDetails?> =
                            arrayOfNulls(size)
                    }
            }
        }

        /**
         * Terms and FAQ default to null rather than an empty string, so a missing key and an
         * explicit null look the same to callers.
         */
        @Keep
        data class PageContent(
            @SerializedName("banner_title")
            val bannerTitle: String? = "",

            @SerializedName("steps")
            val steps: List<String>? = listOf(),

            @SerializedName("referral_leave_popup")
            val leavePopup: LeavePopup? = null,

            @SerializedName("referral_terms_conditions")
            val terms: String? = null,

            @SerializedName("referral_faq")
            val faq: String? = null
        ): Parcelable {

            /**
             * createStringArrayList returns null when writeStringList was given a null list, so a
             * null steps list stays null and does not become empty.
             */
            constructor(source: Parcel) : this(
                source.readString(),
                source.createStringArrayList(),
                source.readInt().takeIf { it != 0 }?.let { LeavePopup(source) },
                source.readString(),
                source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(bannerTitle)
                writeStringList(steps)
                // The popup is written inline after a flag, the same way Data writes its children,
                // rather than through writeParcelable.
                if (leavePopup == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    leavePopup.writeToParcel(dest, flags)
                }
                writeString(terms)
                writeString(faq)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PageContent> =
                    object : Parcelable.Creator<PageContent> {
                        override fun createFromParcel(source: Parcel): PageContent =
                            PageContent(source)
                        override fun newArray(size: Int): Array<PageContent?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * This is the innermost type and holds only two strings, so its parcel form is just those
         * strings in order.
         */
        @Keep
        data class LeavePopup(
            @SerializedName("title")
            val title: String? = "",

            @SerializedName("desc")
            val desc: String? = ""
        ): Parcelable {

            constructor(source: Parcel) : this(
                source.readString(),
                source.readString()
            )

            override fun describeContents() = 0

            /**
             * The title is written before desc to match the read order in the Parcel constructor.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(title)
                writeString(desc)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LeavePopup> =
                    object : Parcelable.Creator<LeavePopup> {
                        override fun createFromParcel(source: Parcel): LeavePopup =
                            LeavePopup(source)

                        override fun newArray(size: Int): Array<LeavePopup?> =
                            arrayOfNulls(size)
                    }
            }
        }
    }
}
