/*
 * Holds a test-attempt status response as a BaseDTO whose nested Data carries flags, the score
 * reference, counts and timing values, each bound to a JSON key through SerializedName. Every Data
 * property is a var, so callers can update it after parsing.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

data class TestAttemptStatus(

    @field:SerializedName("data")
    val data: Data? = null

) :
    BaseDTO() {

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor, Gson
     * starts from these defaults, and keys missing from the JSON keep them. Among the counts and
     * timings only timeLeft is nullable, so a missing value stays distinct from zero there.
     */
    data class Data(

        @field:SerializedName("re_attempt")
        var reAttempt: Boolean = false,

        @field:SerializedName("auto_submitted")
        var autoSubmitted: Boolean = false,

        @field:SerializedName("score_reference_number")
        var scoreReferenceNumber: String = "",

        @field:SerializedName("test_action")
        var testAction: ComboDTO.EntityDetails.TestAction? = null,

        @field:SerializedName("test_duration")
        var testDuration: Int = 0,

        @field:SerializedName("allow_pause")
        var allowPause: Boolean = false,

        @field:SerializedName("current_section_reference_number")
        var currentSectionReferenceNumber: String = "",

        @field:SerializedName("current_section_time_taken")
        var currentSectionTimeTaken: Int = 0,

        @field:SerializedName("attempted_count")
        var attemptedCount: Int = 0,

        @field:SerializedName("unattempted_count")
        var unattemptedCount: Int = 0,

        @field:SerializedName("marked_count")
        var markedCount: Int = 0,

        @field:SerializedName("time_left")
        var timeLeft: Long? = null,

        @field:SerializedName("current_section_time_left")
        var currentSectionTimeLeft: Long = 0L,

        @field:SerializedName("current_section_duration")
        var currentSectionDuration: Long = 0L

    )
}
