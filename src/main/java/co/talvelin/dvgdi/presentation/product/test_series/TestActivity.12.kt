package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : BaseActivity<ActivityTestBinding>() {

    // Test Management Variables
    var testSeriesReferenceNumber: String? = null
    var scoreReferenceNumber: String? = ""
    var durationMinutes: Int? = null

    // Section Management
    var sections: MutableList<TestQuestionsDto.Data.TestSeriesSection>? = null
    var currentSectionIndex: Int? = null
    var currentQuestionIndex: Int? = null

    var isReviewMode = false
    var currentTitle: String? = null

    // Timing Management
    var accumulatedTime: Int = 0
    var startTime = 0L

    // Answer Management
    var answers: HashMap<String, Any?>? = hashMapOf()
    var isAnswerSaved: Boolean = false

    // UI Management
    var excludedSectionKey = 0
    var isCumulativeTimeMode: Boolean = false
    var cancelLocked: Boolean = false
    var sectionLocked: Boolean = false

    val sectionDataMap: HashMap<Int, TestSeriesSectionDTO.Data?> = HashMap()

    /**
     * Sends only the current question's answer. It updates the matching entry in
     * answers["user_answers"] in place and records the elapsed time on both question lists.
     */
    fun saveAnswers() {
        val answersToStore = hashMapOf<String, Any?>()
        val answersByQuestion = hashMapOf<String, Any?>()
        val userAnswer = hashMapOf<String, Any?>()
        val questionData =
            sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)

        /*Collect the last option submitted*/
        userAnswer["opted_option"] =
            sectionDataMap.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(
                currentQuestionIndex ?: 0
            )?.userOptedOption
        // Carries over the attempt status already stored for this question; it stays null when the
        // question has no entry yet.
        userAnswer["attempt_status"] = (answers?.get("user_answers") as MutableMap<*, *>?)?.let { userAnswers ->
            val key =
                sectionDataMap.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber ?: ""
            (userAnswers[key] as Map<*, *>?)?.get("attempt_status") as String?
        }
        // The English mapping number is used only when English is selected and the English text is
        // non-empty; otherwise the Hindi one is used.
        userAnswer["question_mapping_reference_number"] =
            if (questionData?.selectedLanguage == AppConfig.Language.ENGLISH && !questionData.english?.questionText.isNullOrEmpty()) {
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0
                )?.english?.questionMappingReferenceNumber
            } else {
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0
                )?.hindi?.questionMappingReferenceNumber
            }

        val timeTaken = testViewModel.getElapsedValue()
        userAnswer["time_taken"] = timeTaken
        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>?>?)?.let { userAnswers ->
            val key =
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            // Only an existing entry is refreshed; a question missing from user_answers gets no
            // new entry here.
            userAnswers[key]?.apply {
                this["time_taken"] = timeTaken
                this["opted_option"] = sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )?.userOptedOption
                AppLogger.logInfoWithTag("myPrint", "${this["time_taken"]}  ${this["question_mapping_reference_number"]}   ${this["opted_option"]}")

            }
        }
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
            currentQuestionIndex ?: 0
        )?.setTimeTaken(timeTaken)
        // The takeIf stops get from being called on an empty question list, which would throw.
        sections?.get(currentSectionIndex ?: 0)?.sectionQuestions?.takeIf { it.isNotEmpty() }?.get(
            currentQuestionIndex ?: 0
        )?.setTimeTaken(timeTaken)

        // Keyed by question reference number, or "" when it is missing.
        answersByQuestion[sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
            currentQuestionIndex ?: 0
        )?.questionReferenceNumber
            ?: ""] = userAnswer
        answersToStore["user_answers"] = answersByQuestion
        answersToStore["section_reference_number"] =
            sections?.get(currentSectionIndex ?: 0)?.sectionReferenceNumber
        answersToStore["test_series_reference_number"] = testSeriesReferenceNumber
        answersToStore["user_reference_number"] =
            AppPreferences.getUser()?.userReferenceNumber
        answersToStore["score_reference_number"] = scoreReferenceNumber
        answersToStore["submit_section"] = false

        saveAnswers2()

        testViewModel.clearAnswers(answersToStore)

    }

    /**
     * Ends the test once. Online with no answers, offline, and review mode all return early
     * without cancelling the countdown or elapsed timers.
     */
    fun markTestEnded() {
        if (isAnswerSaved) return

        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(this@TestActivity)
        // Online with nothing recorded shows an error toast instead of submitting an empty test.
        if (isNetworkAvailable && answers.isNullOrEmpty()) {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong_please_try_again))
            return
        } else if (!isNetworkAvailable) {
            // The sheet's cancelability follows cancelLocked. A sheet that is already open is
            // refreshed in place, so content is set and show is called only when it is closed.
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.setCancelable(!cancelLocked)
                setupNoNetworkSheet()
            } else {
                bottomSheetDialog.setContentView(bottomSheetBinding.root)
                bottomSheetDialog.setCancelable(!cancelLocked)
                setupNoNetworkSheet()
                bottomSheetDialog.show()
            }
            return
        }

        var totalTimeSpent = 0L
        if (sectionLocked) {
            val totalSectionTime = sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration?.toLong() ?: 0L
            val remainingTime = testViewModel.getCountdownValue() ?: 0L
            // For example, a section duration of 600 with 150 left on the countdown gives 450.
            val timeTakenForSection = totalSectionTime - remainingTime
            sectionDataMap[currentSectionIndex]?.setTimeTakenForSection(timeTakenForSection)

            if (isCumulativeTimeMode) {
                // The loop below also sees the value stored just above for the current section,
                // unless its key is excludedSectionKey.
                totalTimeSpent = accumulatedTime + (timeTakenForSection - startTime)
                sectionDataMap.forEach { (index, sectionData) ->
                    if (index != excludedSectionKey) {
                        totalTimeSpent += sectionData?.timeTakenForSection ?: 0L
                    }
                }
            } else {
                // Sections with no recorded time add 0.
                totalTimeSpent = sectionDataMap.values.sumOf { it?.timeTakenForSection ?: 0L }
            }
        } else {
            val totalTestDuration = durationMinutes?.toLong() ?: 0L
            val remainingTime = testViewModel.getCountdownValue() ?: 0L
            totalTimeSpent = totalTestDuration - remainingTime
        }

        // In review mode the computed total is dropped and only the current answer is saved. The
        // flag is cleared so the next call ends the test.
        if (isReviewMode) {
            isReviewMode = false
            currentTitle = "SaveNext"
            saveAnswers()
            bottomSheetDialog.dismiss()
            return
        }
        answers?.put("total_time_taken", totalTimeSpent)
        answers?.put("user_reference_number", AppPreferences.getUser()?.userReferenceNumber)

        // Timers are stopped only on this final path.
        testViewModel.cancelCountdown()
        testViewModel.cancelElapsed()

        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>?>?)?.let { userAnswers ->
            val key = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber

            // As in saveAnswers, only an existing entry for the current question is updated.
            userAnswers[key]?.let { questionAnswers ->
                val currentQuestion = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0)
                questionAnswers["time_taken"] = testViewModel.getElapsedValue()
                questionAnswers["opted_option"] =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )?.userOptedOption
                questionAnswers["attempt_status"] = (answers?.get("user_answers") as MutableMap<*, *>?)?.let { userAnswers ->
                    val key =
                        sectionDataMap.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
                            ?: ""
                    (userAnswers[key] as Map<*, *>?)?.get("attempt_status") as String?
                }
                questionAnswers["question_mapping_reference_number"] =
                    if (currentQuestion?.selectedLanguage == AppConfig.Language.ENGLISH && !currentQuestion?.english?.questionText.isNullOrEmpty()) {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.english?.questionMappingReferenceNumber
                    } else {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.hindi?.questionMappingReferenceNumber
                    }

                AppLogger.logInfoWithTag("storeP", "${questionAnswers["time_taken"]}  ${questionAnswers["question_mapping_reference_number"]}   ${questionAnswers["opted_option"]}")
            }
        }

        AppLogger.logInfoWithTag("STRMAP", answers.toString())

        // Mark the test as ended before saving the answers
        answers?.put("test_end", true)
        testViewModel.saveUserAnswers(answers ?: hashMapOf(), false)
    }
}
