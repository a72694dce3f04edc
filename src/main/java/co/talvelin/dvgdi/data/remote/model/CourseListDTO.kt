/*
 * Course-list response whose data property wraps a nested Data object holding a list of Course.
 * Both levels are Parcelable. The outer object writes Data with writeParcelable. Data writes its
 * list by hand as a null flag, a size, then each Course through Course's own writeToParcel, and
 * reads it back through Course.CREATOR, so Course's write and read must stay symmetric.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseListDTO(
    @SerializedName("data") val data : CourseListDTO.Data? = null
):BaseDTO(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseListDTO> {
        override fun createFromParcel(parcel: Parcel): CourseListDTO {
            // readParcelable needs Data's class loader to rebuild the object that writeParcelable
            // wrote together with its class name.
            return CourseListDTO(parcel.readParcelable<Data>(Data::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CourseListDTO?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        @SerializedName("list") val list : List<Course>? = emptyList()
    ):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null and empty stay distinct: null writes only 0, while an empty list writes 1 then
            // a size of 0.
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (course in list) {
                    // Courses are written inline without a class name, so the reader must call
                    // Course.CREATOR directly rather than readParcelable.
                    course.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val list: ArrayList<Course>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    // The capacity is preset from the stored size.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(Course.CREATOR.createFromParcel(parcel))
                    }
                }
                return Data(list)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
