package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding

// This file shows part of the TestActivity class: the part that gathers the answers of the
// current section, works out their timing and status, and submits or updates them.
// Used here, declared in other parts:
//   val testViewModel: TestSeriesViewModel2
//   fun showBottomSheet(message: String)
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    // Test data
    var testSeriesReferenceNumber: String? = null
    var isAnswerSaved: Boolean = false
    var answers: HashMap<String, Any?>? = hashMapOf()
    var scoreReferenceNumber: String = ""
    var currentSectionIndex: Int? = null
    var currentQuestionIndex: Int? = null
    val sectionDataMap: HashMap<Int?, TestSeriesSectionDTO.Data> = HashMap()
    var durationMinutes: Int? = null

    /**
     * Records the current question's timing and answer, then sends every answer of the current
     * section: submitAnswers when submit is true, updateAnswers otherwise. Nothing is sent when
     * isAnswerSaved is true, and nothing when offline.
     */
    fun submitSectionAnswers(submit: Boolean) {
        // Save timing for the current question before submitting
        // Update the time_taken for the current question
        (answers?.get("user_answers") as MutableMap<String, Any?>?)?.let { userAnswers ->
            val questions = sectionDataMap[currentSectionIndex]?.sectionQuestions?.takeIf { it.isNotEmpty() }
            // An empty question list becomes null here, so no entry is touched. A null
            // currentQuestionIndex means the first question.
            val currentQuestionReferenceNumber =
                questions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            (userAnswers[currentQuestionReferenceNumber]
                    as MutableMap<String, Any?>?)?.let {
                val currentQuestion =
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
                // This overwrites the stored time with the view model's running elapsed value for
                // the question on screen.
                it["time_taken"] = testViewModel.elapsedValue
                val option =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption

                it["opted_option"] = option
                // This reads attempt_status back from the same entry it is written to, so the
                // stored status stays as it was.
                val attemptStatus =
                    (answers?.get("user_answers") as MutableMap<String, Any?>?)?.get(
                        (sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
                            ?: "")
                    ).let { question ->
                        (question as Map<String, Any?>?)?.get("attempt_status") as String?
                    }
                it["attempt_status"] = attemptStatus

                //add question mapping reference number for the selected language
                val questionMappingReferenceNumber =
                    if(currentQuestion?.selectedLanguage == AppConfig.Language.ENGLISH && currentQuestion.english?.questionText.isNullOrEmpty().not()){
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english?.questionMappingReferenceNumber
                    }else{
                        currentQuestion?.hindi?.questionMappingReferenceNumber
                    }
                it["question_mapping_reference_number"] = questionMappingReferenceNumber
                AppLogger.logInfoWithTag("storeP",
                    "${it["time_taken"]}" +
                        "  ${it["question_mapping_reference_number"]}" +
                        "   ${it["opted_option"]}")
            }
        }
        // The local answers map has already been updated above, so the current question's timing
        // is kept even when the request is skipped here.
        if (NetworkUtils.isNetworkAvailable(this).not()) {
            showBottomSheet(getString(R.string.okay))
            return
        }
        val data = hashMapOf<String, Any?>()
        val userAnswers = hashMapOf<String, Any?>()

        val questions = sectionDataMap[currentSectionIndex]?.sectionQuestions?.takeIf { it.isNotEmpty() }
        val currentQuestion = questions?.get(currentQuestionIndex ?: 0)
        // Section time minus the remaining countdown gives the time used. For example, a duration
        // of 30 with a countdown of 12 gives 18. A final submit starts from the section's own
        // duration, while an update starts from durationMinutes.
        val sectionTime = if (submit) {
            sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration?.toLong() ?: 0L
        } else {
            durationMinutes?.toLong() ?: 0L
        }
        val timeTaken =
            (sectionTime) - (testViewModel.countdownValue ?: 0)
        sectionDataMap[currentSectionIndex]?.timeTakenForSection = timeTaken
        // The payload is rebuilt from every question in the section. A question with a null
        // reference number is keyed by "", so several such questions overwrite each other.
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.forEach { question ->
            userAnswers[question?.questionReferenceNumber ?: ""] = hashMapOf<String, Any?>().apply {
                put("opted_option", question?.userOptedOption)
                put(
                    "attempt_status",
                    (answers?.get("user_answers") as MutableMap<String, Any?>?)?.get(
                        (question?.questionReferenceNumber
                            ?: "")
                    )?.let {
                        (it as Map<String, Any?>)["attempt_status"]
                    }
                )

                //add question mapping reference number for the selected language
                put(
                    "question_mapping_reference_number",
                    if(currentQuestion?.selectedLanguage == AppConfig.Language.ENGLISH && currentQuestion.english?.questionText.isNullOrEmpty().not()){
                        question?.english?.questionMappingReferenceNumber
                    }else{
                        question?.hindi?.questionMappingReferenceNumber
                    }
                )
                // Other questions carry their stored timeTaken. The current question's entry is
                // replaced below with elapsedValue.
                put("time_taken", question?.timeTaken)
            }
        }
        data["user_answers"] = userAnswers
        data["test_series_reference_number"] = testSeriesReferenceNumber

        data["user_reference_number"] = AppPreferences.getUser()?.userReferenceNumber
        data["score_reference_number"] = scoreReferenceNumber
        // This is true on both the submit path and the update path.
        data["submit_section"] = true
        data["section_reference_number"] =
            sectionDataMap[currentSectionIndex]?.sectionReferenceNumber
        data["section_time_taken"] = timeTaken
        (data["user_answers"] as MutableMap<String, Any?>?)?.let { userAnswers ->
            val currentQuestionReferenceNumber =
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            (userAnswers[currentQuestionReferenceNumber]
                    as MutableMap<String, Any?>?)?.let {
                it["time_taken"] =testViewModel.elapsedValue

                it["opted_option"] =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption
                val attemptStatus =
                    (answers?.get("user_answers") as MutableMap<String, Any?>?)?.get(
                        (sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.questionReferenceNumber
                            ?: "")
                    ).let { question ->
                        (question as Map<String, Any?>?)?.get("attempt_status") as String?
                    }
                it["attempt_status"] = attemptStatus
                val questionMappingReferenceNumber =
                    if(currentQuestion?.selectedLanguage == AppConfig.Language.ENGLISH && currentQuestion.english?.questionText.isNullOrEmpty().not()){
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english?.questionMappingReferenceNumber
                    }else{
                        currentQuestion?.hindi?.questionMappingReferenceNumber
                    }
                it["question_mapping_reference_number"] = questionMappingReferenceNumber
                AppLogger.logInfoWithTag("storeP",
                    "${it["time_taken"]}" +
                    "  ${it["question_mapping_reference_number"]}" +
                    "   ${it["opted_option"]}")
            }
        }
        AppLogger.logInfoWithTag("SSEC", data.toString())
        //submit answers
        if (isAnswerSaved.not()) {
            if (submit) {
                testViewModel.submitAnswers(data)
            } else {
                testViewModel.updateAnswers(data)
            }
        }
    }
}
