/*
 * Describes the account response that Gson reads from JSON. It holds an optional data payload with
 * the user, info texts, contact lists and referral text. Every nested class is Parcelable through
 * @Parcelize, so the whole tree can be passed in a Bundle or Intent.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDTO(
    @SerializedName(value = "data")
    var data: Data? = null
) : BaseDTO(), Parcelable {

    /**
     * referralDetails has no default value, unlike the other fields, so code that constructs Data
     * must pass it, even if only as null.
     */
    @Parcelize
    data class Data(
        @SerializedName(value = "user")
        var user: UserDetailDTO? = null,
        @SerializedName(value = "info")
        var info: InfoDetails? = null,
        @SerializedName(value = "contact_us")
        var contactUs: ContactUs? = null,
        @SerializedName(value = "referral_details")
        val referralDetails: ReferralDetails?
    ) : Parcelable {

        /**
         * All three fields default to empty strings, so Kotlin also generates a no-argument
         * constructor for this class.
         */
        @Parcelize
        data class InfoDetails(
            @SerializedName(value = "terms_condition")
            val termsCondition: String? = "",
            @SerializedName(value = "privacy_policy")
            val privacyPolicy: String? = "",
            @SerializedName(value = "help_support")
            val helpSupport: String? = ""
        ) : Parcelable

        @Parcelize
        data class ReferralDetails(
            @SerializedName(value = "title")
            val title: String? = "",
            @SerializedName(value = "desc")
            val desc: String? = ""
        ) : Parcelable

        @Parcelize
        data class ContactUs(
            @SerializedName(value = "phone_number")
            val contactNumber: List<String>? = null,
            @SerializedName(value = "email")
            val emailId: List<String>? = null
        ) : Parcelable
    }
}
