/*
 * Holds the payload of a test attempt, which Gson reads from JSON; each @SerializedName gives the
 * JSON key for a property. The nesting runs from an envelope to Data, then to sections and their
 * questions, then to one Question per language, and down to that question's options. @Parcelize
 * generates Parcelable code, so the whole tree can be passed between Android components. Almost
 * every property is nullable and has a default, so a field missing from the JSON is left at that
 * default. Several properties are var, so the client can record answers and positions on the same
 * objects.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import co.talvelin.dvgdi.common.objects.AppConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Wraps the payload under the "data" key and extends BaseDTO. When "data" is absent it defaults to
 * an empty Data, but an explicit JSON null still gives null.
 */
@Parcelize
data class TestQuestionsDto(
    @SerializedName("data")
    val data: Data? = Data()
) : BaseDTO(), Parcelable {
    @Parcelize
    data class Data(
        @SerializedName("score_reference_number")
        val scoreReferenceNumber: String? = "",
        @SerializedName("test_duration")
        val testDuration: Int? = 0,
        @SerializedName("test_series_reference_number")
        val testSeriesReferenceNumber: String? = "",
        @SerializedName("test_series_section")
        val testSeriesSection: List<TestSeriesSection?>? = listOf(),
        @SerializedName("total_questions")
        val totalQuestions: Int? = 0,
        @SerializedName("allow_offline")
        val allowOffline: Boolean? = false,
        @SerializedName("allow_pause")
        val allowPause: Boolean? = false,
        @SerializedName("section_lock")
        val sectionLock: Boolean? = false,
        @SerializedName("auto_submited")
        val autoSubmited: Boolean? = false,
        @SerializedName("selected_section_position")
        val selectedSectionPosition: Int? = 0,
        @SerializedName("current_section_reference_number")
        val currentSectionReferenceNumber: String? = null,
        @SerializedName("current_question_reference_number")
        val currentQuestionReferenceNumber: String? = null,
        @SerializedName("start_test_colour_code")
        val startTestColourCode: List<StartTestColourCode?>? = listOf(),
        @SerializedName("current_section_time_taken")
        val currentSectionTimeTaken: String? = "",
        var lastQuestionPosition: Int? = 0,
        @SerializedName("question_time_taken")
        val questionTimeTaken: Int? = 0,
        @SerializedName("total_time_taken")
        val totalTimeTaken: Int? = 0,
        @SerializedName("test_language")
        val testLanguage: String? = null
    ) : Parcelable {
        // Each section holds its own question list. The JSON key "duration" fills sectionDuration,
        // while "test_duration" fills a separate testDuration, so the two values stay distinct.
        // marks and negativeMarks are strings, as in the JSON, so any arithmetic must parse them
        // first.
        @Parcelize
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
            @SerializedName("section_questions")
            val sectionQuestions: List<SectionQuestion?>? = listOf(),
            @SerializedName("section_reference_number")
            val sectionReferenceNumber: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
            @SerializedName("test_duration")
            val testDuration: Int? = 0,
            @SerializedName("duration")
            val sectionDuration: Int? = 0,
        ) : Parcelable {
            /**
             * Holds the shared metadata for a question, plus an english and a hindi Question that
             * carry the text and options for each language. answerStatus, userOptedOption,
             * timeTaken and selectedLanguage are var, so they can be updated in place during an
             * attempt. Since this is a data class, such changes also alter equals and hashCode.
             * selectedLanguage has no JSON key annotation and defaults to
             * AppConfig.Language.ENGLISH. timeTaken is a Long read from "question_time_taken",
             * whereas Data reads the same key as an Int.
             */
            @Parcelize
            data class SectionQuestion(
                @SerializedName("chapter_reference_number")
                val chapterReferenceNumber: String? = "",
                @SerializedName("answer_status")
                var answerStatus: String? = "",
                @SerializedName("comprehension_url")
                val comprehensionUrl: String? = "",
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
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("subject_reference_number")
                val subjectReferenceNumber: String? = "",
                @SerializedName("tags")
                val tags: String? = "",
                @SerializedName("updated_at")
                val updatedAt: String? = "",
                @SerializedName("user_opted_option")
                var userOptedOption: String? = "",
                @SerializedName("english")
                var english : Question? = null,
                @SerializedName("hindi")
                var hindi : Question? = null,
                @SerializedName("question_time_taken")
                var timeTaken: Long? = 0,
                @SerializedName("topic_reference_number")
                val topicReferenceNumber: String? = "",
                var selectedLanguage: AppConfig.Language? = AppConfig.Language.ENGLISH,
            ) : Parcelable {
                // The content of one question in one language: its text, a mapping reference, an
                // ordered list of options that may contain null entries, and its own
                // comprehensionUrl next to the one on SectionQuestion.
                @Parcelize
                data class Question(
                    @SerializedName("question_text")
                    val questionText: String? = "",
                    @SerializedName("question_mapping_reference_number")
                    val questionMappingReferenceNumber: String? = "",
                    @SerializedName("question_options")
                    val questionOptions: List<QuestionOption?>? = listOf(),
                    @SerializedName("comprehension_url")
                    val comprehensionUrl: String? = ""
                ) : Parcelable

                // One answer choice, kept as the string pair optionName and optionValue, exactly
                // as they arrive in the JSON.
                @Parcelize
                data class QuestionOption(
                    @SerializedName("option_name")
                    val optionName: String? = "",
                    @SerializedName("option_value")
                    val optionValue: String? = ""
                ) : Parcelable
            }

        }

        // Unlike the other classes, this one has non-null properties with no defaults, so Kotlin
        // generates no no-argument constructor for it. Each entry pairs a name and display text
        // with a list of string values.
        @Parcelize
        data class StartTestColourCode(
            @SerializedName("display_text")
            val displayText: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("value")
            val value: List<String>
        ) : Parcelable

    }

}
