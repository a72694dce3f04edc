/*
 * Maps a JSON response's "data" object (balance, referral link and code, and a list of
 * transactions) into nested data classes through Gson's SerializedName keys, with Parcelize
 * generating the parcel code for the nested classes.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class TransactionHistoryDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and a key missing
     * from the JSON keeps its default, while an explicit JSON null still yields null.
     */
    @Parcelize
    data class Data(
        @SerializedName("balance")
        val balance: Double? = 0.0,
        @SerializedName("referral_url")
        val referralUrl: String? = "",
        @SerializedName("referral_code")
        val referralCode: String? = "",
        @SerializedName("list")
        val list: List<TransactionHistory>? = emptyList()
    ) : Parcelable {

        @Parcelize
        data class TransactionHistory(
            @SerializedName("statement_reference_number")
            val referenceNumber: String? = "",
            @SerializedName("action_value")
            val actionValue: Double? = 0.0,
            @SerializedName("action_type")
            val actionType: String? = "",
            @SerializedName("action_display_name")
            val actionDisplayName: String? = "",
            @SerializedName("transaction_type")
            val transactionType: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = ""
        ) : Parcelable
    }
}
