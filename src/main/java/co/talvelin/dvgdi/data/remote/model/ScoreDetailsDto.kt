/*
 * Models a score-details response that Gson reads from JSON through @SerializedName keys, and lets
 * the whole result tree travel through an Android Parcel. The tree nests Data, its list of
 * TestSeriesSection, each section's list of SectionQuestion, each question's optional english and
 * hindi Question, and each Question's list of QuestionOption. At every level writeToParcel writes
 * fields in a fixed order and a Parcel constructor reads them back in that same order. Nullable
 * numbers, nested objects and lists are preceded by a 1/0 presence int, and nested levels are
 * written inline into the parent's parcel.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import co.talvelin.dvgdi.common.objects.AppConfig
import com.google.gson.annotations.SerializedName

/**
 * Wraps the payload found under the JSON key "data". A missing key leaves the default empty Data,
 * but an explicit JSON null leaves data null, so writeToParcel and the Parcel constructor both
 * guard it with a presence flag.
 */
data class ScoreDetailsDto(
    @SerializedName("data")
    val `data`: Data? = Data()
) : BaseDTO(), Parcelable {
    /**
     * Test-level result: question counts, durations, marks and the per-section breakdown.
     * totalMarksObtained arrives as a Double while totalMarks and cutOffMarks stay strings as
     * received, so comparing them needs parsing first.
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
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("mapped_questions_count")
        val mappedQuestionsCount: Int? = 0,
        @SerializedName("negative_marking")
        val negativeMarking: String? = "",
        @SerializedName("negative_marks")
        val negativeMarks: String? = "",
        @SerializedName("partial_submission")
        val partialSubmission: String? = "",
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
        @SerializedName("test_series_demo_document_url")
        val testSeriesDemoDocumentUrl: String? = "",
        @SerializedName("test_series_demo_video")
        val testSeriesDemoVideo: String? = "",
        @SerializedName("test_series_demo_video_document_url")
        val testSeriesDemoVideoDocumentUrl: String? = "",
        @SerializedName("test_series_general_instructions")
        val testSeriesGeneralInstructions: String? = "",
        @SerializedName("test_series_image")
        val testSeriesImage: String? = "",
        @SerializedName("test_series_image_document_url")
        val testSeriesImageDocumentUrl: String? = "",
        @SerializedName("test_series_name")
        val testSeriesName: String? = "",
        @SerializedName("test_series_reference_number")
        val testSeriesReferenceNumber: String? = "",
        @SerializedName("test_series_section")
        val testSeriesSection: List<TestSeriesSection?>? = listOf(),
        @SerializedName("test_type")
        val testType: String? = "",
        @SerializedName("time_spent")
        val timeSpent: Int? = 0,
        @SerializedName("total_marks")
        val totalMarks: String? = "",
        @SerializedName("total_questions")
        val totalQuestions: Int? = 0,
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("total_marks_obtained")
        val totalMarksObtained: Double? = 0.0,
        @SerializedName("correct_count")
        val correctCount: Int? = 0,
        @SerializedName("incorrect_count")
        val incorrectCount: Int? = 0,
        @SerializedName("not_attempted_count")
        val notAttemptedCount: Int? = 0
    ) : Parcelable {
        // Reads values in exactly the order writeToParcel writes them. Each nullable Int or Double
        // is preceded by a flag: 0 gives null, and 1 means the value follows. Strings need no flag
        // because readString returns null for a string written as null. Adding, removing or moving
        // a field on one side only shifts every later read and corrupts the rest of the object and
        // its nested sections.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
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
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Rebuilds testSeriesSection from the list flag, then the size, then one flag per
                // element followed by that section's fields when it is 1. A list [s, null] arrives
                // as the ints 1, 2, 1, then s's fields, then 0. A size of 0 yields an empty list,
                // not null.
                ArrayList<TestSeriesSection?>().apply {
                    repeat(parcel.readInt()) {
                        // TestSeriesSection(parcel) consumes exactly what its writeToParcel
                        // produced, which leaves the parcel positioned at the next element's flag.
                        add(if (parcel.readInt() == 0) null else TestSeriesSection(parcel))
                    }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        // Mirrors the Parcel constructor. Strings are written directly, and each nullable number
        // is written as 0 when null, or as 1 followed by the value. For example, id = 42 writes
        // the ints 1, 42, while a null id writes only 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(categoryName)
                writeString(categoryReferenceNumber)
                writeString(createdAt)
                writeString(cutOffMarks)
                writeString(description)
                if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
                if (mappedQuestionsCount == null) writeInt(0) else { writeInt(1); writeInt(mappedQuestionsCount) }
                writeString(negativeMarking)
                writeString(negativeMarks)
                writeString(partialSubmission)
                writeString(questionType)
                writeString(status)
                if (testDuration == null) writeInt(0) else { writeInt(1); writeInt(testDuration) }
                writeString(testInstructions)
                writeString(testLanguage)
                writeString(testSeriesDemoDocument)
                writeString(testSeriesDemoDocumentUrl)
                writeString(testSeriesDemoVideo)
                writeString(testSeriesDemoVideoDocumentUrl)
                writeString(testSeriesGeneralInstructions)
                writeString(testSeriesImage)
                writeString(testSeriesImageDocumentUrl)
                writeString(testSeriesName)
                writeString(testSeriesReferenceNumber)
                // Writes the list flag, the size, then a flag per element. An empty list writes 1,
                // 0 and reads back as an empty list.
                if (testSeriesSection == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(testSeriesSection.size)
                    testSeriesSection.forEach {
                        // Each section writes its own fields into this same parcel, so its bytes
                        // sit inline between testSeriesReferenceNumber and testType.
                        if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(this, flags) }
                    }
                }
                writeString(testType)
                if (timeSpent == null) writeInt(0) else { writeInt(1); writeInt(timeSpent) }
                writeString(totalMarks)
                if (totalQuestions == null) writeInt(0) else { writeInt(1); writeInt(totalQuestions) }
                writeString(updatedAt)
                // totalMarksObtained is the only Double at this level, so it uses writeDouble, and
                // the constructor reads it with readDouble at the same position.
                if (totalMarksObtained == null) writeInt(0) else { writeInt(1); writeDouble(totalMarksObtained) }
                if (correctCount == null) writeInt(0) else { writeInt(1); writeInt(correctCount) }
                if (incorrectCount == null) writeInt(0) else { writeInt(1); writeInt(incorrectCount) }
                if (notAttemptedCount == null) writeInt(0) else { writeInt(1); writeInt(notAttemptedCount) }
            }
        }

        // Returns 0 because no file descriptors are written into the parcel; the same holds at
        // every nested level.
        override fun describeContents(): Int {
            return 0
        }

        // Result for one section: its own correct, incorrect and not-attempted counts, question
        // count, and marks, plus its questions. sectionsMarksObtained and sectionsTotalMarks are
        // Doubles, while marks and negativeMarks stay strings.
        data class TestSeriesSection(
            @SerializedName("correct_count")
            val correctCount: Int? = 0,
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("incorrect_count")
            val incorrectCount: Int? = 0,
            @SerializedName("marks")
            val marks: String? = "",
            @SerializedName("negative_marks")
            val negativeMarks: String? = "",
            @SerializedName("no_of_questions")
            val noOfQuestions: Int? = 0,
            @SerializedName("not_attempted_count")
            val notAttemptedCount: Int? = 0,
            @SerializedName("section_description")
            val sectionDescription: String? = "",
            @SerializedName("section_name")
            val sectionName: String? = "",
            @SerializedName("section_questions")
            val sectionQuestions: List<SectionQuestion?>? = listOf(),
            @SerializedName("section_reference_number")
            val sectionReferenceNumber: String? = "",
            @SerializedName("sections_marks_obtained")
            val sectionsMarksObtained: Double? = 0.0,
            @SerializedName("sections_total_marks")
            val sectionsTotalMarks: Double? = 0.0,
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : Parcelable {
            // Reads values in the order this class's writeToParcel writes them, beginning with the
            // correctCount flag. The read and write sequences must be kept identical when fields
            // change.
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Same layout as Data's section list: list flag, size, then per element a flag
                    // and, when 1, that question's fields.
                    ArrayList<SectionQuestion?>().apply {
                        repeat(parcel.readInt()) {
                            // SectionQuestion(parcel) reads the question, including its nested
                            // english and hindi Question objects, before the next element's flag.
                            add(if (parcel.readInt() == 0) null else SectionQuestion(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Writes each nullable Int or Double behind a 1/0 flag and each string directly, in
            // the order the Parcel constructor reads them.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    if (correctCount == null) writeInt(0) else { writeInt(1); writeInt(correctCount) }
                    writeString(createdAt)
                    if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
                    if (incorrectCount == null) writeInt(0) else { writeInt(1); writeInt(incorrectCount) }
                    writeString(marks)
                    writeString(negativeMarks)
                    if (noOfQuestions == null) writeInt(0) else { writeInt(1); writeInt(noOfQuestions) }
                    if (notAttemptedCount == null) writeInt(0) else { writeInt(1); writeInt(notAttemptedCount) }
                    writeString(sectionDescription)
                    writeString(sectionName)
                    // An empty sectionQuestions list writes 1, 0, while null writes only 0. The
                    // constructor keeps the two cases apart.
                    if (sectionQuestions == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(sectionQuestions.size)
                        sectionQuestions.forEach {
                            if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(this, flags) }
                        }
                    }
                    writeString(sectionReferenceNumber)
                    // Both section mark totals are Doubles, each preceded by its own flag. A null
                    // obtained value with a total of 10.0 writes 0, then 1, 10.0.
                    if (sectionsMarksObtained == null) writeInt(0) else { writeInt(1); writeDouble(sectionsMarksObtained) }
                    if (sectionsTotalMarks == null) writeInt(0) else { writeInt(1); writeDouble(sectionsTotalMarks) }
                    writeString(status)
                    writeString(testSeriesReferenceNumber)
                    writeString(updatedAt)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            // One question's outcome, such as answerStatus, userOptedOption and marksObtained (a
            // string here), plus optional english and hindi versions of its text. The last four
            // properties are var, so they can be reassigned after parsing. As data-class
            // properties, they also take part in equals, hashCode and copy.
            data class SectionQuestion(
                @SerializedName("answer_status")
                val answerStatus: String? = "",
                @SerializedName("chapter_reference_number")
                val chapterReferenceNumber: String? = "",
                @SerializedName("color_code")
                val colorCode: String? = "",
                @SerializedName("created_at")
                val createdAt: String? = "",
                @SerializedName("difficulty_level")
                val difficultyLevel: String? = "",
                @SerializedName("exams")
                val exams: String? = "",
                @SerializedName("id")
                val id: Int? = 0,
                @SerializedName("marks")
                val marks: String? = "",
                @SerializedName("marks_obtained")
                val marksObtained: String? = "",
                @SerializedName("negative_marks")
                val negativeMarks: String? = "",
                @SerializedName("no_of_options")
                val noOfOptions: Int? = 0,
                @SerializedName("question_image_url")
                val questionImageUrl: String? = "",
                @SerializedName("question_log_reference_number")
                val questionLogReferenceNumber: String? = "",
                @SerializedName("question_reference_number")
                val questionReferenceNumber: String? = "",
                @SerializedName("question_type")
                val questionType: String? = "",
                @SerializedName("solution")
                val solution: String? = "",
                @SerializedName("solution_answer_option")
                val solutionAnswerOption: String? = "",
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("subject_reference_number")
                val subjectReferenceNumber: String? = "",
                @SerializedName("tags")
                val tags: String? = "",
                @SerializedName("updated_at")
                val updatedAt: String? = "",
                @SerializedName("user_opted_option")
                val userOptedOption: String? = "",
                @SerializedName("english")
                var english:Question?=null,
                @SerializedName("hindi")
                var hindi:Question?=null,
                @SerializedName("question_time_taken")
                var qTimeTaken:Long? = 0L,
                @SerializedName("selected_language")
                var selectedLanguage: AppConfig.Language?=AppConfig.Language.ENGLISH
            ) : Parcelable {
                // The first 22 arguments are 20 plain strings and two flagged Ints (id and
                // noOfOptions). They are followed by english, hindi, qTimeTaken and
                // selectedLanguage, each behind its own flag. The language is stored by enum name
                // and rebuilt with valueOf, which throws IllegalArgumentException for a name that
                // is not a constant of AppConfig.Language.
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
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Question(parcel),
                    if (parcel.readInt() == 0) null else Question(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else AppConfig.Language.valueOf(parcel.readString()!!)
                )

                // Mirrors the Parcel constructor field by field. Every string is written directly
                // and every nullable value is written behind a 1/0 flag.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    with(parcel) {
                        writeString(answerStatus)
                        writeString(chapterReferenceNumber)
                        writeString(colorCode)
                        writeString(createdAt)
                        writeString(difficultyLevel)
                        writeString(exams)
                        if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
                        writeString(marks)
                        writeString(marksObtained)
                        writeString(negativeMarks)
                        if (noOfOptions == null) writeInt(0) else { writeInt(1); writeInt(noOfOptions) }
                        writeString(questionImageUrl)
                        writeString(questionLogReferenceNumber)
                        writeString(questionReferenceNumber)
                        writeString(questionType)
                        writeString(solution)
                        writeString(solutionAnswerOption)
                        writeString(status)
                        writeString(subjectReferenceNumber)
                        writeString(tags)
                        writeString(updatedAt)
                        writeString(userOptedOption)
                        // english and hindi are each written inline by Question.writeToParcel
                        // after a flag, matching the flag check and Question(parcel) call in the
                        // constructor.
                        if(english==null) writeInt(0) else {
                            writeInt(1)
                            english!!.writeToParcel(this, flags)
                        }
                        if(hindi==null) writeInt(0) else {
                            writeInt(1)
                            hindi!!.writeToParcel(this, flags)
                        }
                        // qTimeTaken is a Long, so it is written with writeLong and read back with
                        // readLong.
                        if(qTimeTaken==null) writeInt(0) else {
                            writeInt(1)
                            writeLong(qTimeTaken!!)
                        }
                        // Only the enum constant's name is written, so renaming a constant changes
                        // what valueOf must accept when reading.
                        if(selectedLanguage==null) writeInt(0) else {
                            writeInt(1)
                            writeString(selectedLanguage!!.name)
                        }
                    }
                }
                // One language version of a question: its text, solution, mapping reference,
                // comprehension URL and list of options.
                data class Question(
                    @SerializedName("question_text")
                    val questionText: String? = "",
                    @SerializedName("solution")
                    val solution: String? = "",
                    @SerializedName("question_mapping_reference_number")
                    val questionMappingReferenceNumber:String?="",
                    @SerializedName("comprehension_url")
                    val comprehensionUrl:String?="",
                    @SerializedName("question_options")
                    val questionOptions: List<QuestionOption?>? = listOf()
                ):Parcelable{
                    /**
                     * Reads four strings, then the options list in the usual flag, size and
                     * per-element flag layout.
                     */
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            ArrayList<QuestionOption?>().apply {
                                repeat(parcel.readInt()) {
                                    // QuestionOption(parcel) reads exactly the two strings that
                                    // QuestionOption.writeToParcel writes.
                                    add(if (parcel.readInt() == 0) null else QuestionOption(parcel))
                                }
                            }
                        }
                    )

                    /**
                     * Writes the four strings, then the options list. A null list writes 0, and an
                     * empty list writes 1, 0.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        with(parcel){
                            writeString(questionText)
                            writeString(solution)
                            writeString(questionMappingReferenceNumber)
                            writeString(comprehensionUrl)
                            if (questionOptions == null) writeInt(0) else {
                                writeInt(1)
                                writeInt(questionOptions.size)
                                questionOptions.forEach {
                                    if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(this, flags) }
                                }
                            }
                        }

                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * Lets Parcel APIs that are given a Creator rebuild a Question.
                     * SectionQuestion's constructor instead calls Question(parcel) directly after
                     * reading the flag.
                     */
                    companion object CREATOR : Parcelable.Creator<Question> {
                        override fun createFromParcel(parcel: Parcel): Question {
                            return Question(parcel)
                        }

                        /**
                         * Returns an array of nulls with the requested size, as Parcelable.Creator
                         * requires for array reads.
                         */
                        override fun newArray(size: Int): Array<Question?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
                // Pairs an option's name with its value. Both are plain strings, so the parcel
                // form is just two strings with no flags.
                data class QuestionOption(
                    @SerializedName("option_name")
                    val optionName: String? = "",
                    @SerializedName("option_value")
                    val optionValue: String? = ""
                ):Parcelable{
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString()
                    )

                    /**
                     * Writes optionName then optionValue, the order in which the Parcel
                     * constructor reads them.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        with(parcel){
                            writeString(optionName)
                            writeString(optionValue)

                    }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<QuestionOption> {
                        override fun createFromParcel(parcel: Parcel): QuestionOption {
                            return QuestionOption(parcel)
                        }

                        override fun newArray(size: Int): Array<QuestionOption?> {
                            return arrayOfNulls(size)
                        }
                    }

                }

                override fun describeContents(): Int {
                    return 0
                }

                // Rebuilds a SectionQuestion for Parcel APIs given this Creator.
                // TestSeriesSection's constructor calls SectionQuestion(parcel) directly and does
                // not go through it.
                companion object CREATOR : Parcelable.Creator<SectionQuestion> {
                    override fun createFromParcel(parcel: Parcel): SectionQuestion {
                        return SectionQuestion(parcel)
                    }

                    override fun newArray(size: Int): Array<SectionQuestion?> {
                        return arrayOfNulls(size)
                    }

            }
            }

            // Rebuilds a TestSeriesSection for Parcel APIs given this Creator. Data's constructor
            // reads sections by calling TestSeriesSection(parcel) directly.
            companion object CREATOR : Parcelable.Creator<TestSeriesSection> {
                override fun createFromParcel(parcel: Parcel): TestSeriesSection {
                    return TestSeriesSection(parcel)
                }

                override fun newArray(size: Int): Array<TestSeriesSection?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Rebuilds a Data for Parcel APIs given this Creator. The outer constructor reads it
        // through Data(parcel) after the data flag.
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
     * Reads the data presence flag first. A 0 means data was null when written, so no Data fields
     * follow and data stays null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data(parcel)
    ) {
    }

    /**
     * Writes the data flag, then Data's fields and every nested level after them. These are the
     * only values this class puts into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) parcel.writeInt(0) else { parcel.writeInt(1); data.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point for Parcel APIs that rebuild a ScoreDetailsDto. It starts the read at the
     * outermost data flag and descends through every nested level.
     */
    companion object CREATOR : Parcelable.Creator<ScoreDetailsDto> {
        override fun createFromParcel(parcel: Parcel): ScoreDetailsDto {
            return ScoreDetailsDto(parcel)
        }

        override fun newArray(size: Int): Array<ScoreDetailsDto?> {
            return arrayOfNulls(size)
        }
    }
}
