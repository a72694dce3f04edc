/*
 * Defines a user profile record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Writing goes through writeToParcel and reading goes through the
 * Parcel constructor, reached via CREATOR. The two sides share no tags or field names, only a
 * fixed sequence of values. Any field added or moved must be changed in the constructor list, the
 * reader and the writer together, or later fields will read the wrong bytes.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel constructor passes its values by position, so the order of these parameters is the
 * read order.
 */
data class UserDetailDTO(
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("dob")
    val dob: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("mobile_number")
    val mobileNumber: Long? = 0L,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("preferred_category")
    val preferredCategory: Category? = null,
    @SerializedName("role_name")
    val roleName: String? = "",
    @SerializedName("role_reference_number")
    val roleReferenceNumber: String? = "",
    @SerializedName("state_name")
    val stateName: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("user_reference_number")
    val userReferenceNumber: String? = "",
    @SerializedName("address_reference_number")
    val addressReferenceNumber: String? = "",
    @SerializedName("state_reference_number")
    val stateReferenceNumber: String? = "",
    @SerializedName("user_type")
    val userType: String? = "",
    @SerializedName("referral_code")
    val referralCode: String? = "",
    @SerializedName("balance")
    val balance: Double? = 0.0,
    @SerializedName("referral_url")
    val referralUrl: String? = "",
    @SerializedName("preferred_exams")
    val preferredExams: String? = "",
    @SerializedName("address_details")
    val addressDetails: AddressDetails? = null
) : Parcelable {
    // Nullable non-string values are preceded by an int flag: 0 = null, 1 = present.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) AddressDetails.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * This must write the same sequence the Parcel constructor reads. Strings carry no marker, so
     * swapping two writeString calls would silently swap those fields on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(dob)
        parcel.writeString(email)
        // A null number writes only the 0 flag, and the reader then skips readLong. For example,
        // 9876543210 is written as int 1 followed by long 9876543210.
        if (mobileNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mobileNumber)
        }
        parcel.writeString(name)
        // Category writes its own fields inline here. Category.CREATOR must read back exactly what
        // its writeToParcel writes, or every later field shifts.
        if (preferredCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preferredCategory.writeToParcel(parcel, flags)
        }
        parcel.writeString(roleName)
        parcel.writeString(roleReferenceNumber)
        parcel.writeString(stateName)
        parcel.writeString(status)
        parcel.writeString(userReferenceNumber)
        parcel.writeString(addressReferenceNumber)
        parcel.writeString(stateReferenceNumber)
        parcel.writeString(userType)
        parcel.writeString(referralCode)
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        }
        parcel.writeString(referralUrl)
        parcel.writeString(preferredExams)
        // The reader tests this flag with != 0 rather than == 0, which gives the same result for
        // the 0 and 1 written here.
        if (addressDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressDetails.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 marks that no special contents, such as file descriptors, are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable CREATOR by that name, so the companion object keeps it.
     * newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UserDetailDTO> {
        override fun createFromParcel(parcel: Parcel): UserDetailDTO {
            return UserDetailDTO(parcel)
        }

        override fun newArray(size: Int): Array<UserDetailDTO?> {
            return arrayOfNulls(size)
        }
    }

}
