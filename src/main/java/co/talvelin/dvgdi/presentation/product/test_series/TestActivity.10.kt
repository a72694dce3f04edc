package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto.Data.TestSeriesSection
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import java.util.concurrent.TimeUnit

/**
 * Holds the state of one test attempt; cleanup() turns it into a paused snapshot that is saved to
 * preferences.
 */
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {
    private var testSeriesReferenceNumber: String? = null
    private var isAnswerSaved = false
    private var sections: List<TestSeriesSection>? = null
    private var currentSectionIndex: Int? = null
    private var durationMinutes: Int? = null
    private var sectionLocked: Boolean = false
    private var currentQuestionIndex: Int? = null
    private var answers: HashMap<String, Any?>? = hashMapOf()
    private var answersSaved: Boolean = false
    private var scoreReferenceNumber: String = ""
    /**
     * Keys are nullable, so a null section index is its own key and is not the same as 0.
     */
    private val sectionDataMap = hashMapOf<Int?, TestSeriesSectionDTO.Data?>()

    /**
     * Stops both timers, writes the current question's answer and time into the pause map and the
     * stored answers, saves both, and queues the submit worker unless isAnswerSaved is set.
     */
    fun cleanup() {
        val sectionDurationValue = if (sectionLocked) {
            val sectionDuration = sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration ?: 0
            TimeUnit.SECONDS.toSeconds(sectionDuration.toLong())
        } else {
            TimeUnit.SECONDS.toSeconds(durationMinutes?.toLong() ?: 0L)
        }

        AppLogger.logInfoWithTag("Karan Section Duration", sectionDurationValue.toString())
        AppLogger.logInfoWithTag("Karan Section remaining Time", testViewModel.getCountdownValue().toString())

        // The elapsed value becomes time_taken for the current question in both the pause map and
        // the answers map.
        val currentTime: Long? = testViewModel.getElapsedValue()
        testViewModel.cancelCountdown()
        testViewModel.cancelElapsed()

        // Running total over the other questions; the stored time_taken stays the elapsed value
        var loopTime: Long? = currentTime
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.forEachIndexed { q, question ->
            if (currentQuestionIndex == null || q != currentQuestionIndex) {
                loopTime = loopTime?.plus(question?.timeTaken ?: 0L)
            }
            AppLogger.logInfoWithTag("loopTime", question?.timeTaken.toString())
        }

        val secDuration = if (sectionLocked) {
            (sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration ?: 0).toLong()
        } else {
            durationMinutes?.toLong() ?: 0L
        }

        // Time spent equals the duration minus the countdown left, e.g. 600 - 150 = 450; it is
        // stored on the current section's data.
        var timeTakenF = kotlin.run {
            val timeRemaining = testViewModel.getCountdownValue() ?: 0L
            sectionDurationValue - timeRemaining
        }

        sectionDataMap[currentSectionIndex]?.apply {
            timeTakenForSection = timeTakenF
        }

        // A null section index falls back to key 0 here, while selectedQuestionObj looks up the
        // null key. get() throws if the question index is past the end of the list.
        var currentQuestion =
            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
        val selectedQuestionObj =
            sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                currentQuestionIndex ?: 0
            )

        val submitTestMap = hashMapOf<String, Any?>()
        val userAnswers = hashMapOf<String, Any?>()
        val selectedOption = hashMapOf<String, Any?>()

        AppLogger.logInfoWithTag(
            "UserOptOption",
            currentQuestion?.userOptedOption.toString()
        )
        selectedOption["opted_option"] = currentQuestion?.userOptedOption ?: ""
        // The English mapping number is used only when English is selected and the English
        // question text is non-empty; otherwise the Hindi one is used.
        selectedOption["question_mapping_reference_number"] = when {
            selectedQuestionObj?.selectedLanguage == AppConfig.Language.ENGLISH && !selectedQuestionObj.english?.questionText.isNullOrEmpty() -> {
                currentQuestion?.english?.questionMappingReferenceNumber
            }
            else -> { currentQuestion?.hindi?.questionMappingReferenceNumber }
        }
        selectedOption["time_taken"] = currentTime
        // Copies attempt_status from the existing answer entry for this question; it is null when
        // there is no such entry.
        selectedOption["attempt_status"] =
            (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.get(currentQuestion?.questionReferenceNumber ?: "")?.get(
                "attempt_status"
            ) as String?

        userAnswers[currentQuestion?.questionReferenceNumber ?: ""] = selectedOption
        submitTestMap["user_answers"] = userAnswers
        // Sent only for section-locked tests; otherwise it is null.
        submitTestMap["section_time_taken"] =
            if (sectionLocked) timeTakenF else null
        submitTestMap["test_series_reference_number"] = testSeriesReferenceNumber
        submitTestMap["score_reference_number"] = scoreReferenceNumber
        submitTestMap["user_reference_number"] =
            AppPreferences.getUser()?.userReferenceNumber
        // get() throws if the section index is past the end of sections.
        submitTestMap["section_reference_number"] = sections?.get(currentSectionIndex ?: 0)?.sectionReferenceNumber
        submitTestMap["pause"] = true

        val countDownValue = if (sectionLocked) {
            var totalTimeTaken = 0L
            sectionDataMap.forEach {
                val value = it.value
                if (value != null) {
                    val timeTaken = value.timeTakenForSection

                    AppLogger.logInfoWithTag(
                        "TTaken",
                        "$totalTimeTaken and $timeTaken"
                    )

                    totalTimeTaken += timeTaken
                }
            }
            0L
        } else {
            // e.g. a duration of 1800 with 600 left gives 1200.
            val duration = durationMinutes?.toLong() ?: 0L
            val timeRemaining = testViewModel.getCountdownValue() ?: 0L
            duration - timeRemaining
        }

        // This is 0 for section-locked tests, whose time goes in section_time_taken.
        val totalTimeTaken =
            if (sectionLocked)
                0L
            else
                countDownValue

        submitTestMap["total_time_taken"] = totalTimeTaken
        this.answersSaved = true

        //Question Answer Part
        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.let {
            val questionData1 =
                it[sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber]

            // Only an existing entry is updated; a question with no entry is not added.
            if (questionData1 != null) {
                questionData1["time_taken"] = currentTime
                questionData1["opted_option"] =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption
               questionData1["attempt_status"] =
                    (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.get(sectionDataMap[currentSectionIndex ?: 0]
                        ?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber ?: "")?.get(
                        "attempt_status"
                    ) as String?
                questionData1["question_mapping_reference_number"] = when{
                    selectedQuestionObj?.selectedLanguage == AppConfig.Language.ENGLISH && !selectedQuestionObj.english?.questionText.isNullOrEmpty()->{
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english?.questionMappingReferenceNumber
                    }else -> {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.hindi?.questionMappingReferenceNumber
                    }
                }

                var o =  questionData1["time_taken"]
                var o2 =  questionData1["question_mapping_reference_number"]
                var o3 = questionData1["opted_option"]

                AppLogger.logInfoWithTag("storeP",  "$o  $o2   $o3")

            }
        }

        resetSubmitFlags()
        submitTestMap.let { AppPreferences.savePauseTestMap(it) }
        answers.let { AppPreferences.saveSubmitTestMap(it) }

        // The worker is queued only while isAnswerSaved is false.
        if (!isAnswerSaved) {
            enqueueSubmitTestWorker()
        }
    }

}
