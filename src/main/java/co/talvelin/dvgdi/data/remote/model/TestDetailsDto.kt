/*
 * Holds test details that Gson fills from JSON keys named in @SerializedName, and lets them travel
 * between Android components as a Parcel. TestDetailsDto wraps a nullable Data, which holds the
 * test's scalar fields and a list of TestSeriesSection entries; each level writes its properties
 * in writeToParcel and reads them back in its Parcel constructor. Nullable Ints, the nested Data
 * and every list element are preceded by an int flag (0 means null, 1 means a value follows),
 * while nullable Strings go through writeString/readString directly. Reads and writes must stay in
 * the same order field by field, or every later value is read from the wrong position.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The default Data() gives an empty object when the constructor is called without arguments; a
 * Parcel or JSON source can still produce a null data.
 */
data class TestDetailsDto(
    @SerializedName("data")
    val data: Data? = Data()
) : BaseDTO(), Parcelable {
    /**
     * Reads the presence flag written by writeToParcel, then lets Data.CREATOR consume Data's
     * fields from the same parcel position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Copies the property into a local so the null check smart-casts it, then writes the 0/1 flag
     * that the Parcel constructor expects before Data's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR field, and naming the companion CREATOR provides it, so
     * Intents and Bundles can rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<TestDetailsDto> {
        override fun createFromParcel(parcel: Parcel): TestDetailsDto {
            return TestDetailsDto(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<TestDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Most properties are nullable Strings defaulting to "", with id, testDuration and
     * totalQuestions as nullable Ints defaulting to 0. Values such as marks and prices stay
     * Strings, so any arithmetic needs parsing by the caller.
     */
    data class Data(
        @SerializedName("category_name")
        val categoryName: String? = "",
        @SerializedName("category_reference_number")
        val categoryReferenceNumber: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("cut_off_marks")
        val cutOffMarks: String? = "",
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("discount")
        val discount: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("negative_marking")
        val negativeMarking: String? = "",
        @SerializedName("negative_marks")
        val negativeMarks: String? = "",
        @SerializedName("partial_submission")
        val partialSubmission: String? = "",
        @SerializedName("preferred_effective_price")
        val preferredEffectivePrice: String? = "",
        @SerializedName("preferred_price")
        val preferredPrice: String? = "",
        @SerializedName("question_type")
        val questionType: String? = "",
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("test_duration")
        val testDuration: Int? = 0,
        @SerializedName("test_instructions")
        val testInstructions: String? = "",
        @SerializedName("test_language")
        val testLanguage: String? = "",
        @SerializedName("test_series_demo_document")
        val testSeriesDemoDocument: String? = "",
        @SerializedName("test_series_demo_video")
        val testSeriesDemoVideo: String? = "",
        @SerializedName("test_series_general_instructions")
        val testSeriesGeneralInstructions: String? = "",
        @SerializedName("test_series_image")
        val testSeriesImage: String? = "",
        @SerializedName("test_series_name")
        val testSeriesName: String? = "",
        @SerializedName("test_series_reference_number")
        val testSeriesReferenceNumber: String? = "",
        @SerializedName("test_series_section")
        val testSeriesSection: List<TestSeriesSection?>? = listOf(),
        @SerializedName("test_type")
        val testType: String? = "",
        @SerializedName("total_marks")
        val totalMarks: String? = "",
        @SerializedName("total_questions")
        val totalQuestions: Int? = 0,
        @SerializedName("updated_at")
        val updatedAt: String? = ""
    ) : Parcelable {
        // Arguments are read in the exact order writeToParcel writes them: six strings, flag plus
        // id, seven strings, flag plus testDuration, eight strings, the section list, two strings,
        // flag plus totalQuestions, then updatedAt.
        constructor(parcel: Parcel) : this(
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
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                // A 0 flag means the list itself was null, which differs from an empty list that
                // writes flag 1 and size 0.
                null
            } else {
                // Size followed by one presence flag per element
                val size = parcel.readInt()
                // The capacity is the written size, and exactly that many entries are read so the
                // parcel position ends where the following testType string starts.
                ArrayList<TestSeriesSection?>(size).apply {
                    repeat(size) {
                        // Each entry carries its own flag, so null elements survive the round trip
                        // in place; for example [s1, null] reads 1, 2, 1, s1's fields, then 0.
                        add(if (parcel.readInt() == 0) null else TestSeriesSection.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        // The write order here is the contract for the Parcel constructor above, and the two must
        // change together.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryName)
            parcel.writeString(categoryReferenceNumber)
            parcel.writeString(createdAt)
            parcel.writeString(cutOffMarks)
            parcel.writeString(description)
            parcel.writeString(discount)
            // Taking a local copy lets the compiler smart-cast the nullable Int before writeInt,
            // which accepts only a non-null Int.
            val id = this.id
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(negativeMarking)
            parcel.writeString(negativeMarks)
            parcel.writeString(partialSubmission)
            parcel.writeString(preferredEffectivePrice)
            parcel.writeString(preferredPrice)
            parcel.writeString(questionType)
            parcel.writeString(status)
            // testDuration uses the same flag-then-value layout as id, so a null duration is not
            // turned into 0.
            val testDuration = this.testDuration
            if (testDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(testDuration)
            }
            parcel.writeString(testInstructions)
            parcel.writeString(testLanguage)
            parcel.writeString(testSeriesDemoDocument)
            parcel.writeString(testSeriesDemoVideo)
            parcel.writeString(testSeriesGeneralInstructions)
            parcel.writeString(testSeriesImage)
            parcel.writeString(testSeriesName)
            parcel.writeString(testSeriesReferenceNumber)
            // The list is written as a flag, then its size, then one flag per element followed by
            // that element's fields when it is non-null.
            val testSeriesSection = this.testSeriesSection
            if (testSeriesSection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(testSeriesSection.size)
                // Null elements write only a 0 flag and skip to the next entry, matching the
                // reader's per-entry check.
                for (section in testSeriesSection) {
                    if (section == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    // The same flags are passed down so the section writes its fields right after
                    // its presence flag.
                    section.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(testType)
            parcel.writeString(totalMarks)
            // totalQuestions is the last flagged Int, written between totalMarks and updatedAt as
            // the reader expects.
            val totalQuestions = this.totalQuestions
            if (totalQuestions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalQuestions)
            }
            parcel.writeString(updatedAt)
        }

        // Returns 0 because Data holds no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // The CREATOR companion builds Data from a parcel and is also called by TestDetailsDto's
        // Parcel constructor for the nested object.
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        // Describes one section of the test series; id and noOfQuestions are nullable Ints
        // defaulting to 0, and the rest are nullable Strings defaulting to "".
        data class TestSeriesSection(
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("marks")
            val marks: String? = "",
            @SerializedName("negative_marks")
            val negativeMarks: String? = "",
            @SerializedName("no_of_questions")
            val noOfQuestions: Int? = 0,
            @SerializedName("section_description")
            val sectionDescription: String? = "",
            @SerializedName("section_name")
            val sectionName: String? = "",
            @SerializedName("section_reference_number")
            val sectionReferenceNumber: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : Parcelable {
            /**
             * Reads createdAt, then flag plus id, two strings, flag plus noOfQuestions, then six
             * strings, in the same order writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Writes no presence flag for itself, since Data's list writer already puts the
             * element flag before calling this.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(createdAt)
                val id = this.id
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(marks)
                parcel.writeString(negativeMarks)
                val noOfQuestions = this.noOfQuestions
                if (noOfQuestions == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(noOfQuestions)
                }
                parcel.writeString(sectionDescription)
                parcel.writeString(sectionName)
                parcel.writeString(sectionReferenceNumber)
                parcel.writeString(status)
                parcel.writeString(testSeriesReferenceNumber)
                parcel.writeString(updatedAt)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Data's Parcel constructor uses this CREATOR for each non-null list entry, and the
             * framework uses it for standalone sections.
             */
            companion object CREATOR : Parcelable.Creator<TestSeriesSection> {
                override fun createFromParcel(parcel: Parcel): TestSeriesSection {
                    return TestSeriesSection(parcel)
                }

                override fun newArray(size: Int): Array<TestSeriesSection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
