/*
 * Models a score list response read from JSON with Gson, and lets it be written to and rebuilt
 * from an Android Parcel. ScoreListDto wraps an optional Data. Data holds a count, an optional
 * list of Score records and a re-attempt flag. Each level writes its own fields in a fixed order.
 * Every nullable non-string field is written as an int presence flag, 1 or 0, followed by its
 * value only when the flag is 1, and each reader consumes values in exactly that order. Any change
 * to a field's position or encoding must be made on both the write and read side, or later fields
 * are read from the wrong offsets.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Envelope for the JSON object under the "data" key; the default builds an empty Data when the
 * constructor is called without one.
 */
data class ScoreListDto(
    @SerializedName("data")
    val data: Data? = Data(),
) : BaseDTO(), Parcelable {
    /**
     * count is its own JSON value and is parcelled separately; nothing here ties it to list.size.
     */
    data class Data(
        @SerializedName("count")
        val count: Int? = 0,
        @SerializedName("list")
        val list: List<Score>? = listOf(),
        @SerializedName("re_attempt")
        val reAttempt: Boolean? = null
    ): Parcelable{
        /**
         * One score record; timestamps and the obtained score are kept as raw strings, so no
         * parsing or conversion happens in this class.
         */
        data class Score(
            @SerializedName("combo_reference_number")
            val comboReferenceNumber: String? = "",
            @SerializedName("course_name")
            val courseName: String? = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("duration")
            val duration: Int? = 0,
            @SerializedName("end_time")
            val endTime: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("score_obtained")
            val scoreObtained: String? = "",
            @SerializedName("score_reference_number")
            val scoreReferenceNumber: String? = "",
            @SerializedName("start_time")
            val startTime: String? = "",
            @SerializedName("test_language")
            val testLanguage: String? = "",
            @SerializedName("test_series_name")
            val testSeriesName: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
            @SerializedName("user_answers")
            val userAnswers: String? = "",
            @SerializedName("user_name")
            val userName: String? = "",
            @SerializedName("user_reference_number")
            val userReferenceNumber: String? = ""
        ): Parcelable{
            // Nullable ints are stored as a presence flag followed by the value
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it != 0) parcel.readInt() else null},
                parcel.readString(),
                parcel.readInt().let { if(it != 0) parcel.readInt() else null},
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

            // Must stay in step with the Parcel constructor above: seventeen values in declaration
            // order, with duration and id each taking one or two ints. writeString accepts null
            // and readString returns it, so null strings need no separate flag.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(comboReferenceNumber)
                parcel.writeString(courseName)
                parcel.writeString(courseReferenceNumber)
                parcel.writeString(createdAt)
                // For example, a duration of 90 writes 1 then 90, while a null duration writes
                // only 0.
                if(duration == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(duration)
                }
                parcel.writeString(endTime)
                if(id == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(scoreObtained)
                parcel.writeString(scoreReferenceNumber)
                parcel.writeString(startTime)
                parcel.writeString(testLanguage)
                parcel.writeString(testSeriesName)
                parcel.writeString(testSeriesReferenceNumber)
                parcel.writeString(updatedAt)
                parcel.writeString(userAnswers)
                parcel.writeString(userName)
                parcel.writeString(userReferenceNumber)
            }

            // Returns 0 because no field holds a file descriptor.
            override fun describeContents(): Int {
                return 0
            }

            // Named CREATOR so the Android runtime can find it; Data.createFromParcel also calls
            // it directly for each list element.
            companion object CREATOR : Parcelable.Creator<Score> {
                override fun createFromParcel(parcel: Parcel): Score {
                    return Score(parcel)
                }

                override fun newArray(size: Int): Array<Score?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Scores are written inline as a size followed by each Score's own fields, with no class
         * names, so the reader must call Score.createFromParcel exactly that many times.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(count == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(count)
            }
            // Two scores write 1, 2, then both Score blocks. An empty list writes 1, 0 and reads
            // back empty, while a null list writes only 0 and reads back null rather than the
            // empty default.
            if(list == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if(reAttempt == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                // Stored as 1 for true and 0 for false, after the presence flag.
                parcel.writeInt(if(reAttempt) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The second readInt runs only when the flag is non-zero, consuming the count
                // written after it.
                val count = parcel.readInt().let { if(it != 0) parcel.readInt() else null}
                val list = parcel.readInt()
                var listObject: ArrayList<Score>? = null
                if (list != 0) {
                    // lSize is the list.size the writer recorded, so exactly that many Score
                    // blocks follow in the parcel.
                    val lSize = parcel.readInt()
                    listObject = ArrayList(lSize)
                    for(i in 0 until lSize)
                        listObject.add(Score.createFromParcel(parcel))
                }
                val reAttemptToCheck = parcel.readInt()
                var reAttemptNullAbleBoolean: Boolean? = null
                if(reAttemptToCheck != 0){
                    val reAttemptNonNull = parcel.readInt()
                    // Any non-zero value reads as true, matching the 1 written for true.
                    reAttemptNullAbleBoolean = reAttemptNonNull != 0
                }
                // Absent values stay null here instead of taking the constructor defaults, because
                // nulls are passed explicitly.
                return Data(
                    count = count,
                    list = listObject,
                    reAttempt = reAttemptNullAbleBoolean
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes only data, preceded by its presence flag, with the Data block following inline in the
     * same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            data.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScoreListDto> {
        override fun createFromParcel(parcel: Parcel): ScoreListDto {
            // A zero flag means no Data block follows, so nothing more is read and data stays
            // null.
            val dataInt = parcel.readInt()
            var dataObj: Data? = null
            if(dataInt != 0) {
                dataObj = Data.createFromParcel(parcel)
            }
            return ScoreListDto(
                data = dataObj
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<ScoreListDto?> {
            return arrayOfNulls(size)
        }
    }
}
