package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseDetailsDto(
    val data: Data? = null
) : BaseDTO(), Parcelable {

    data class Data(
        @SerializedName("status")
        val status: String? = null,
    ) : Parcelable {
        /**
         * Only status goes into the parcel, so this must stay in step with writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            status = parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class ProductCombo(
            val entityDetail: EntityDetail? = null,
        ) : Parcelable {
            /**
             * readParcelable needs EntityDetail's class loader to resolve the class name that
             * writeParcelable stored, and it returns null when null was written.
             */
            constructor(parcel: Parcel) : this(
                entityDetail = parcel.readParcelable(EntityDetail::class.java.classLoader)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(entityDetail, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ProductCombo> {
                override fun createFromParcel(parcel: Parcel): ProductCombo {
                    return ProductCombo(parcel)
                }

                override fun newArray(size: Int): Array<ProductCombo?> {
                    return arrayOfNulls(size)
                }
            }

            data class EntityDetail(
                @SerializedName("entity_reference_number")
                val entityReferenceNumber: String? = "",
                @SerializedName("entity_type")
                val entityType: String? = "",
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("entity_language")
                val entityLanguage: String? = "",
                @SerializedName("entity_category")
                val entityCategory: String? = "",
            ) : Parcelable {
                /**
                 * Fields are read in the same order writeToParcel writes them, so reordering
                 * either side without the other swaps values between fields.
                 */
                constructor(parcel: Parcel) : this(
                    entityReferenceNumber = parcel.readString(),
                    entityType = parcel.readString(),
                    status = parcel.readString(),
                    entityLanguage = parcel.readString(),
                    entityCategory = parcel.readString()
                )

                /**
                 * A null field is written as a null string and reads back as null, not as the
                 * empty-string default.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(entityReferenceNumber)
                    parcel.writeString(entityType)
                    parcel.writeString(status)
                    parcel.writeString(entityLanguage)
                    parcel.writeString(entityCategory)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<EntityDetail> {
                    override fun createFromParcel(parcel: Parcel): EntityDetail {
                        return EntityDetail(parcel)
                    }

                    override fun newArray(size: Int): Array<EntityDetail?> {
                        return arrayOfNulls(size)
                    }
                }
            }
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
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether data follows.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CourseDetailsDto> {
        override fun createFromParcel(parcel: Parcel): CourseDetailsDto {
            // Mirrors writeToParcel: a leading 0 yields null data, and any other value means a
            // Data record follows and is read next.
            return CourseDetailsDto(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CourseDetailsDto?> {
            return arrayOfNulls(size)
        }
    }
}
