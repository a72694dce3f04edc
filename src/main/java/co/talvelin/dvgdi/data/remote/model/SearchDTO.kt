/*
 * Holds a search response parsed from JSON through Gson's SerializedName keys: a SearchDTO wraps
 * an optional Data, which holds an optional list of Product entries. Each level also implements
 * Parcelable by hand, so the whole tree can be written to a Parcel and rebuilt from it. Writing
 * goes from SearchDTO to Data to each Product. Each CREATOR reads fields back in exactly the order
 * its writeToParcel wrote them, so both halves of every class must change together.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchDTO(
    @SerializedName("data")
    var `data`: Data? = null
) : BaseDTO(), Parcelable {

    /**
     * The list defaults to empty, but JSON or a parcel can leave it null. The flag keeps null
     * distinct from empty: an empty list writes 1 and then a size of 0.
     */
    data class Data(
        @SerializedName("list")
        var product: ArrayList<Product>? = arrayListOf()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val product = this.product
            // A leading 0 marks a null list, otherwise 1 followed by the size and the items
            if (product == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(product.size)
                // Items are written inline with no class marker, so the reader assumes every
                // element is a Product.
                for (item in product) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val list: ArrayList<Product>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    // Capacity is preallocated from the stored size, and a size of 0 yields an
                    // empty list rather than null.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(Product.CREATOR.createFromParcel(parcel))
                    }
                }
                return Data(list)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Parcel layout is seven strings, two flagged doubles, two more strings, then a flagged
         * boolean. A new field must go at the same position in both writeToParcel and
         * createFromParcel.
         */
        data class Product(
            @SerializedName("entity_reference_number")
            var referenceNumber: String? = "",
            @SerializedName("entity_type")
            var entityType: String? = "",
            @SerializedName("entity_name")
            var entityName: String? = "",
            @SerializedName("entity_image")
            var entityImage: String? = "",
            @SerializedName("color_code")
            var colorCode: String? = "",
            @SerializedName("short_name")
            var shortName: String? = "",
            @SerializedName("short_description")
            var shortDescription: String? = "",
            @SerializedName("price")
            var price: Double? = 0.0,
            @SerializedName("effective_price")
            var effectivePrice: Double? = 0.0,
            @SerializedName("tag")
            var tag: String? = "",
            @SerializedName("subscription_type")
            val subscriptionType: String? = "",
            @SerializedName("purchased")
            val purchased: Boolean? = false
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Strings need no presence flag here, because writeString itself records null.
                parcel.writeString(referenceNumber)
                parcel.writeString(entityType)
                parcel.writeString(entityName)
                parcel.writeString(entityImage)
                parcel.writeString(colorCode)
                parcel.writeString(shortName)
                parcel.writeString(shortDescription)
                // Nullable values are preceded by 0 for null or 1 for present
                val price = this.price
                if (price == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(price)
                }
                val effectivePrice = this.effectivePrice
                if (effectivePrice == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(effectivePrice)
                }
                parcel.writeString(tag)
                parcel.writeString(subscriptionType)
                val purchased = this.purchased
                if (purchased == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The boolean is stored as an int pair: true writes 1 then 1, false writes 1
                    // then 0, and null writes only 0.
                    parcel.writeInt(if (purchased) 1 else 0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    // Arguments are evaluated left to right, which matches the write order. Each
                    // flagged value reads its presence int first and reads the payload only when
                    // the flag is non-zero.
                    return Product(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The outer flag covers the Data object itself, so a null data writes a single 0 and no list
     * at all.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.`data`
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchDTO> {
        override fun createFromParcel(parcel: Parcel): SearchDTO {
            // Reads the presence flag before delegating to Data.CREATOR, mirroring writeToParcel.
            return SearchDTO(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SearchDTO?> {
            return arrayOfNulls(size)
        }
    }
}
