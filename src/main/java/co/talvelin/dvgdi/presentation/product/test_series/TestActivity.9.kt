package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : AppBaseActivity<ActivityTestBinding>() {

    private lateinit var sectionAdapter: SectionAdapter
    private var testSeriesReferenceNumber: String? = null
    private var sections: MutableList<TestQuestionsDto.Data.TestSeriesSection>? = null
    private var sectionIndex = 0
    private var answers: HashMap<String, Any>? = hashMapOf()
    private var scoreReferenceNumber = ""
    private var currentSectionIndex: Int? = null
    private var currentQuestionIndex: Int? = null

    // Local section data store
    private val sectionDataMap = HashMap<Int, TestSeriesSectionDTO.Data?>()
    // Stores all user answers
    private val userAnswers = HashMap<String, Any>()

    private fun saveAnswer(position: Int) {
        var attemptStatus: String? = null

        // Only a question index above 0 updates the stored answer; a null index counts as 0 and
        // skips this block.
        if ((currentQuestionIndex ?: 0) > 0) {
            val timeTaken = testViewModel.getElapsedValue()

            // Only a question that already has an entry under its reference number is updated;
            // when there is none, qObj is null and nothing is added.
            val userAnswers = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
            val qObj =
                userAnswers?.get(
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        (currentQuestionIndex ?: 0)
                    )?.questionReferenceNumber
                )

            qObj?.apply {
                val question = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0
                )

                put("time_taken", timeTaken)

                put("opted_option", sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption)

                // Reads attempt_status from the same entry qObj points to and writes it back, so
                // the stored status stays as it was.
                attemptStatus =
                    (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)
                        ?.get(
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                                currentQuestionIndex ?: 0
                            )?.questionReferenceNumber ?: ""
                        )
                        ?.let {
                            it["attempt_status"] as String?
                        }

                put(
                    "attempt_status",
                    attemptStatus
                )

                // The English mapping number is used only when English is selected and its
                // question text is non-empty; otherwise the Hindi one is used.
                put(
                    "question_mapping_reference_number",
                    if (question?.selectedLanguage == AppConfig.Language.ENGLISH) {
                        if (question.english?.questionText?.isNullOrEmpty() == false) {
                            sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                                currentQuestionIndex ?: 0
                            )?.english?.questionMappingReferenceNumber
                        } else {
                            sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                                currentQuestionIndex ?: 0
                            )?.hindi?.questionMappingReferenceNumber
                        }
                    } else {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.hindi?.questionMappingReferenceNumber
                    }
                )
                AppLogger.logInfoWithTag(
                    "storeP",
                    "${get("time_taken")}  ${get("question_mapping_reference_number")}   ${
                        get(
                            "opted_option"
                        )
                    }"
                )
            }

        }

        // Elapsed time is written to both the cache and the sections list, even when the block
        // above was skipped.
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex
            ?: 0)?.timeTaken = testViewModel.getElapsedValue()
        sections?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex
            ?: 0)?.timeTaken = testViewModel.getElapsedValue()
        sectionIndex = currentSectionIndex ?: 0

        AppLogger.logInfoWithTag("T1T2", "T2")
        // A cached section with no questions is fetched again, just like a section that was never
        // loaded.
        if (sectionDataMap.containsKey(position) && !sectionDataMap[position]?.sectionQuestions.isNullOrEmpty()) {
            openSection(position)
            showMarkingScheme(
                sectionDataMap[position]?.marks,
                sectionDataMap[position]?.negativeMarks
            )
        } else {
            AppLogger.logInfoWithTag("T1T2", "inside")
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The new section is highlighted before its data arrives.
                sectionAdapter.setSelectedIndex(position)
                testViewModel.loadTestSeries(
                    testSeriesReferenceNumber ?: "",
                    sections?.get(position)?.sectionReferenceNumber ?: "",
                    scoreReferenceNumber
                )
            } else {
                // When offline, the section does not change.
                showStatusMessage()
            }
        }
    }

    private fun saveProgress() {
        // This local map shadows the answers field and sends userAnswers; test-end and
        // submit_section are always false here.
        val answers = HashMap<String, Any?>().apply {
            put("user_answers", userAnswers)
            put("test-end", false)
            put("test_series_reference_number", testSeriesReferenceNumber)
            put("user_reference_number", AppPreferences.getUser()?.userReferenceNumber)
            put("score_reference_number", scoreReferenceNumber)
            put("submit_section", false)
            put(
                "section_reference_number",
                sectionDataMap[currentSectionIndex ?: 0]?.sectionReferenceNumber
            )
        }

        testViewModel.saveAnswers(answers)
    }

}
