/*
 * Describes a live class, as a response envelope around one class record, and lets it be passed
 * between Android components. Gson maps each JSON key named in @SerializedName onto a property.
 * The outer writeToParcel writes a presence flag and then the nested Data inline, followed by its
 * own fields. Each CREATOR.createFromParcel reads values back in exactly the order they were
 * written, so any change to one side must be mirrored on the other.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Envelope of a response: the class record in data plus status fields. Every property is nullable
 * with a non-null default, so a value built from Kotlin starts out filled, while a parcel or JSON
 * source can still yield nulls.
 */
data class LiveClassDetailsDTO(
    @SerializedName("data")
    val data: Data? = LiveClassDetailsDTO.Data(),
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("request_id")
    val requestId: String? = "",
    @SerializedName("response_code")
    val responseCode: Int? = 0,
    @SerializedName("success")
    val success: Boolean? = false
) : Parcelable {
    /**
     * One class record. Except for the two Int fields, every field is a String, including dates,
     * status and the minutes-to-start value.
     */
    data class Data(
        @SerializedName("chapter_reference_number")
        val chapterReferenceNumber: String? = "",
        @SerializedName("class_duration")
        val classDuration: Int? = 0,
        @SerializedName("class_log_reference_number")
        val classLogReferenceNumber: String? = "",
        @SerializedName("class_name")
        val className: String? = "",
        @SerializedName("class_reference_number")
        val classReferenceNumber: String? = "",
        @SerializedName("class_reschedule_reference_number")
        val classRescheduleReferenceNumber: String? = "",
        @SerializedName("class_to_start_in_minutes")
        val classToStartInMinutes: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("end_date")
        val endDate: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("live_class_status")
        val liveClassStatus: String? = "",
        @SerializedName("live_class_url")
        val liveClassUrl: String? = "",
        @SerializedName("live_class_url_type")
        val liveClassUrlType: String? = "",
        @SerializedName("professor_reference_number")
        val professorReferenceNumber: String? = "",
        @SerializedName("recorded_url")
        val recordedUrl: String? = "",
        @SerializedName("remark")
        val remark: String? = "",
        @SerializedName("start_date")
        val startDate: String? = "",
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("subject_reference_number")
        val subjectReferenceNumber: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = ""
    ) : Parcelable {
        // Writes the fields in constructor order. createFromParcel depends on this exact sequence,
        // because a Parcel stores no field names.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chapterReferenceNumber)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            classDuration?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
            parcel.writeString(classLogReferenceNumber)
            parcel.writeString(className)
            parcel.writeString(classReferenceNumber)
            parcel.writeString(classRescheduleReferenceNumber)
            parcel.writeString(classToStartInMinutes)
            parcel.writeString(createdAt)
            parcel.writeString(endDate)
            // Same flag scheme as classDuration, e.g. id = 42 writes 1 then 42, and a null id
            // writes only 0.
            id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
            parcel.writeString(liveClassStatus)
            parcel.writeString(liveClassUrl)
            parcel.writeString(liveClassUrlType)
            parcel.writeString(professorReferenceNumber)
            parcel.writeString(recordedUrl)
            parcel.writeString(remark)
            parcel.writeString(startDate)
            parcel.writeString(status)
            parcel.writeString(subjectReferenceNumber)
            parcel.writeString(updatedAt)
        }

        // 0 means the parcel holds no file descriptors or other special objects.
        override fun describeContents(): Int {
            return 0
        }

        // Android finds the creator of a Parcelable through this object named CREATOR.
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Used by Parcel when it rebuilds arrays of Data; slots start out null.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data is written inline, with no length marker, right after its flag, so a reader must parse
     * it fully with Data.CREATOR before it reaches message.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        data?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(message)
        parcel.writeString(requestId)
        responseCode?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // A Boolean takes two ints: true writes 1,1; false writes 1,0; null writes a single 0.
        success?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveClassDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): LiveClassDetailsDTO {
            // Arguments are read in the same order that writeToParcel wrote the fields, and each
            // nullable value is gated by its presence flag.
            return LiveClassDetailsDTO(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Sized array of null slots for Parcel to fill when it reads an array of these objects.
         */
        override fun newArray(size: Int): Array<LiveClassDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
