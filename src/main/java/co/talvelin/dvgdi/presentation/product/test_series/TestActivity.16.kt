package co.talvelin.dvgdi.presentation.product.test_series

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.gone
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.visible
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : BaseActivity<ActivityTestBinding>(ActivityTestBinding::inflate) {

    var answers: HashMap<String, Any?>? = hashMapOf()


    var currentSectionIndex: Int? = null
    var currentQuestionIndex: Int? = null
    var pendingId: Int? = null
    var sections: List<TestQuestionsDto.Data.TestSeriesSection>? = null
    val sectionDataMap = hashMapOf<Int?, TestSeriesSectionDTO.Data>()
    var scoreReferenceNumber = ""
    var startTime: Long = 0
    var entityReferenceNumber: String? = null
    var isCumulativeTimeMode: Boolean = false
    var sectionLocked: Boolean = false
    var durationMinutes: Int? = null
    var answersEnabled: Boolean = false
    var allowOffline: Boolean = false
    var autoSubmitted: Boolean = false
    var courseReferenceNumber = ""
    var testSeriesReferenceNumber: String? = null


    fun showNoInternetSubmit(isSubmit: Boolean, text: String) {
        val sheet = bottomSheetBinding
        visible(sheet.ivNoInternet)
        // With cancel hidden, the only action left is the submit button.
        gone(sheet.btnCancel)
        sheet.tvTitle.text = getString(R.string.no_internet)
        sheet.tvSubTitle.text = getString(R.string.check_internet_answer_submit)
        sheet.btnSubmit.text = text
        sheet.btnSubmit.setDebouncedClickListener { onNoInternetSubmitClick(this@TestActivity, sheet, isSubmit, it) }
    }


    // Answers are only stored when not in cumulative mode and answering is enabled.
    fun saveAnswers2() {
        if (!testSeriesReferenceNumber.isNullOrBlank()) {
            // Answers are saved or skipped without finishing when any answers exist, in cumulative
            // mode, or when answering is disabled. Empty answers with answering enabled fall
            // through to the toast and finish.
            if (!answers.isNullOrEmpty() || isCumulativeTimeMode || !answersEnabled) {
                if (!isCumulativeTimeMode && answersEnabled) {

                    // This key also feeds the start time, score reference, saved test data and
                    // ongoing-test entry, so all of them must build it the same way. A null
                    // entityReferenceNumber is written into the key as the text "null".
                    val key = "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"


                    AppPreferences.saveTestState(key, answers)
                }
                return
            }
        }
        MessageHelper.showLongToast(this, null)
        finish()
    }

    fun showEndTestDialog(isPause: Boolean) {
        val sheetBinding = bottomSheetBinding
        visible(sheetBinding.ivNoInternet)
        gone(sheetBinding.btnCancel)

        sheetBinding.tvTitle.text = getString(R.string.no_internet)
        sheetBinding.tvSubTitle.text = when (isPause) {
            true -> getString(R.string.check_internet_test_pause)
            false -> getString(R.string.check_internet_test_submit)
        }
        sheetBinding.btnSubmit.text = when (isPause) {
            true -> getString(R.string.pause)
            false -> getString(R.string.submit)
        }
        sheetBinding.btnSubmit.setDebouncedClickListener {
            onFinishClick(this@TestActivity, isPause, it)
        }
    }

    fun submitTest() {
        if (testSeriesReferenceNumber.isNullOrBlank() ||
            scoreReferenceNumber.isBlank() || durationMinutes == null
        ) {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong_please_try_again))
            finish()
            return
        }
        AppLogger.logInfoWithTag("TSaveTestDuration", durationMinutes.toString())
        AppLogger.logInfoWithTag("TSaveTestDuration", durationMinutes.toString())
        val testKey =
            "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"
        // The arguments are positional, so their order must match the constructor. The current
        // section and question indices are stored with the state.
        val newState = TestQuestionsDto.Data(
            scoreReferenceNumber,
            durationMinutes,
            testSeriesReferenceNumber,
            sections,
            pendingId,
            allowOffline,
            null, sectionLocked,
            null,
            currentSectionIndex,
            null,
            null,
            null,
            null,
            currentQuestionIndex
        )
        AppPreferences.saveTestData(testKey, newState)

    }


    fun persistTest() {
        // Once the test is auto-submitted, nothing is persisted again.
        if (autoSubmitted) return
        if (testSeriesReferenceNumber.isNullOrBlank() || scoreReferenceNumber.isBlank() ||
            durationMinutes == null
        ) {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong_please_try_again))
            finish()
            return
        }
        val timeKey = "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"
        AppPreferences.saveTestStartTime(timeKey)
        // The language key leaves out courseReferenceNumber, unlike the other keys.
        val languageKey = "${testSeriesReferenceNumber}${entityReferenceNumber}"
        AppPreferences.saveTestLanguage(languageKey, intent.getStringExtra("test_language") ?: "")
        val scoreKey =
            "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"

        AppPreferences.saveScoreReferenceNumber(scoreKey, scoreReferenceNumber)
        AppLogger.logInfoWithTag(
            "AddOGTest",
            "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"
        )
        AppPreferences.addOngoingTest(
            "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"
        )
    }

    fun updateSubmitButton() {

        if (!isLastQuestion && !hasNextSection) {
            binding?.btnNext?.setText(getString(R.string.save_n_submit))

            return
        }

        val sectionIndex = currentSectionIndex
        // With no sections this is -1, which a null or valid index never equals.
        val lastSectionIndex = (sections?.size ?: 0) - 1

        // Check if it's the last section
        if (sectionIndex == lastSectionIndex) {
            val questionIndex = currentQuestionIndex
            val sectionQuestions = sectionDataMap[sectionIndex]?.sectionQuestions
            // Sections other than 0 may have no map entry, which gives -1 here.
            val lastQuestionIndex = (sectionQuestions?.size ?: 0) - 1

            // Check if it's the last question
            if (questionIndex == lastQuestionIndex) {
                binding?.btnNext?.setText(getString(R.string.save_n_submit))

            }
        }
    }

    fun bindTestData(data: TestQuestionsDto.Data?) {
        // A null data or field becomes the text "null", which is not blank, so the blank check in
        // submitTest does not catch it.
        scoreReferenceNumber = data?.scoreReferenceNumber.toString()
        testSeriesReferenceNumber = data?.testSeriesReferenceNumber
        AppLogger.logInfo("testDurationZ ${data?.testDuration}")
        durationMinutes =
            if (sectionLocked) data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionDuration else data?.testDuration
        pendingId = data?.totalQuestions
        sections = data?.testSeriesSection
        // Only section 0 is cached here. An empty section list throws on get(0), while a null list
        // stores an entry with all fields null.
        sectionDataMap[0] = TestSeriesSectionDTO.Data(
            sections?.get(0)?.createdAt,
            sections?.get(0)?.id,
            sections?.get(0)?.marks,
            sections?.get(0)?.negativeMarks,
            sections?.get(0)?.noOfQuestions,
            sections?.get(0)?.sectionDescription,
            sections?.get(0)?.sectionName,
            sections?.get(0)?.sectionQuestions,
            sections?.get(0)?.sectionReferenceNumber,
            sections?.get(0)?.status,
            sections?.get(0)?.testSeriesReferenceNumber,
            sections?.get(0)?.updatedAt,
            sections?.get(0)?.sectionDuration,
        )
    }

    fun resetSubmitFlags() {
        // If answers is null, none of these writes happen.
        answers?.put("section_reference_number", sectionDataMap[currentSectionIndex]?.sectionReferenceNumber)
        answers?.put("test_end", false)
        answers?.put("submit_section", false)
    }
}
