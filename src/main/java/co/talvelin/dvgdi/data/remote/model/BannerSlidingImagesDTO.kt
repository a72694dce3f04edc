/*
 * Holds a banner response parsed from JSON by Gson and lets it be passed through an Android Parcel
 * as a three-level tree: the response wrapper, a Data block with a count and list, and BannerList
 * items. Each level writes its fields in a fixed order, and its CREATOR reads them back in that
 * same order. Nested levels are written inline by calling the child's writeToParcel and read by
 * calling the child's CREATOR directly. Adding or moving a field means changing both sides at the
 * same position, or every later read gets the wrong bytes.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerSlidingImagesDTO(
    @SerializedName("data")
    val `data`: Data? = Data(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("request_id")
    val requestId: String? = "",
    @SerializedName("response_code")
    val responseCode: Int? = 0,
    @SerializedName("success")
    val success: Boolean? = false
): Parcelable {
    /**
     * Zero means no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data is written inline with no class name before it, so the reader must call
            // Data.CREATOR itself rather than a generic readParcelable.
            data.writeToParcel(parcel, flags)
        }
        // Strings need no flag, because writeString records null itself and readString returns
        // null for it.
        parcel.writeString(this.message)
        parcel.writeString(this.requestId)
        val responseCode = this.responseCode
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean goes in as an int after its flag. For example, false writes 1 then 0,
            // while null writes only 0.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    data class Data(
        @SerializedName("count")
        val count: Int? = 0,
        @SerializedName("list")
        val list: List<BannerList>? = listOf()
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same flag scheme as the wrapper: count first, then the list, matching the reads in
         * Data.CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val count = this.count
            if (count == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(count)
            }
            val list = this.list
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The size goes before the items so the reader knows how many BannerList records
                // to read. An empty list writes 1 then 0 and reads back as empty, not null.
                dest.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(dest, flags)
                }
            }
        }

        data class BannerList(
            @SerializedName("banner_reference_number")
            val bannerReferenceNumber: String? = "",
            @SerializedName("category_name")
            val categoryName: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("entity_reference_number")
            val entityReferenceNumber: String? = "",
            @SerializedName("entity_type")
            val entityType: String? = "",
            @SerializedName("link_url")
            val linkUrl: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("mobile_image")
            val mobileImage: String? = "",
            @SerializedName("mobile_image_url")
            val mobileImageUrl: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Write order is six strings, the id flag and value, then four strings.
             * BannerList.CREATOR reads in exactly this order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.bannerReferenceNumber)
                parcel.writeString(this.categoryName)
                parcel.writeString(this.createdAt)
                parcel.writeString(this.entityReferenceNumber)
                parcel.writeString(this.entityType)
                parcel.writeString(this.linkUrl)
                val id = this.id
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(this.mobileImage)
                parcel.writeString(this.mobileImageUrl)
                parcel.writeString(this.status)
                parcel.writeString(this.updatedAt);
            }

            /**
             * Naming the companion CREATOR gives the class the static CREATOR field that Android
             * looks up when rebuilding a Parcelable.
             */
            companion object CREATOR : Parcelable.Creator<BannerList> {
                /**
                 * Kotlin evaluates the arguments in the order they are written, so this list
                 * consumes the parcel in write order. Reordering the lines would swap fields.
                 */
                override fun createFromParcel(parcel: Parcel): BannerList {
                    return BannerList(
                        bannerReferenceNumber = parcel.readString(),
                        categoryName = parcel.readString(),
                        createdAt = parcel.readString(),
                        entityReferenceNumber = parcel.readString(),
                        entityType = parcel.readString(),
                        linkUrl = parcel.readString(),
                        id = if (parcel.readInt() == 0) null else parcel.readInt(),
                        mobileImage = parcel.readString(),
                        mobileImageUrl = parcel.readString(),
                        status = parcel.readString(),
                        updatedAt = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<BannerList?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The flag int is read first, and only a nonzero flag is followed by a value. For
                // example, the ints 1, 5 give count 5, while a lone 0 gives null.
                val count = if (parcel.readInt() == 0) null else parcel.readInt()
                var list: ArrayList<BannerList>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The list is created with its final capacity, since the item count is already
                    // known.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(BannerList.CREATOR.createFromParcel(parcel))
                    }
                }
                return Data(
                    count = count,
                    list = list,
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerSlidingImagesDTO> {
        override fun createFromParcel(parcel: Parcel): BannerSlidingImagesDTO {
            // The wrapper reads in the same order it writes: the data flag and Data, message,
            // requestId, then the responseCode and success flags with their values. Any nonzero
            // success int becomes true.
            return BannerSlidingImagesDTO(
                data = if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                message = parcel.readString(),
                requestId = parcel.readString(),
                responseCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BannerSlidingImagesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
