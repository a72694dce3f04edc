package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Bundle
import android.view.View
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.databinding.BottomSheetReportProblemBinding
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity :
    BaseActivity<ActivityTestBinding>() {

    private var currentSectionIndex: Int? = null
    private var pendingSectionIndex: Int? = null
    private var currentQuestionIndex: Int? = null
    private var testSeriesReferenceNumber: String? = null

    private val sectionDataMap: HashMap<Int, TestSeriesSectionDTO.Data?> = HashMap()
    /**
     * Holds a nested "user_answers" map keyed by question reference number, each value a map with
     * "attempt_status", plus a "test_end" flag set when the test is ended.
     */
    private var userAnswers: HashMap<String, Any?>? = HashMap()
    private val stateMap: HashMap<String, Any?> = HashMap()
    private var language: AppConfig.Language? = null
    private var attemptedCount: Int = 0
    private var answeredCount = 0
    private var isSubmittedFlag = false

    private var isDialogShown = false
    private var bottomSheet: BottomSheetDialog? = null
    private var currentTitle: String? = null

    private var binding: BottomSheetReportProblemBinding? = null

    private fun collectSectionStatuses(): List<String> {
        // Walks keys 0 until size, so it relies on section indices being contiguous from 0. A
        // missing index adds nothing, and a question with no saved entry counts as
        // "NOT_ATTEMPTED".
        return (0 until sectionDataMap.size).flatMap { index ->
            sectionDataMap[index]?.sectionQuestions?.map { question ->
                val qNumber = question?.questionReferenceNumber
                (userAnswers?.get("user_answers") as MutableMap<String?, Any?>?)
                    ?.let { a ->
                        val b = a[qNumber] as Map<String, Any?>?
                        b
                    }
                    ?.get("attempt_status") as String? ?: "NOT_ATTEMPTED"
            } ?: emptyList()
        }
    }

    private fun onDismissClick(view: View) {
        getBottomSheetDialog().dismiss()
    }

    private fun updateCounts() {
        val sectionData = sectionDataMap[currentSectionIndex]
        // Section model built from the current section's data
        TestQuestionsDto.Data.TestSeriesSection(
            sectionData?.createdAt,
            sectionData?.id,
            sectionData?.marks,
            sectionData?.negativeMarks,
            sectionData?.noOfQuestions,
            sectionData?.sectionDescription,
            sectionData?.sectionName,
            sectionData?.sectionQuestions,
            sectionData?.sectionReferenceNumber,
            sectionData?.status,
            sectionData?.testSeriesReferenceNumber,
            sectionData?.updatedAt
        )
        // These statuses span every section, not just the current one, so the counts are
        // test-wide.
        val statuses = collectSectionStatuses()
        AppLogger.lPrint("swap125->", "getSectionQuestionStatuses $statuses")
        val attempted = statuses.count { it == "ATTEMPTED" }
        val notAttempted = statuses.count { it == "NOT_ATTEMPTED" }
        val notVisited = statuses.count { it == "NOT_VISITED" }
        val markedForReview =
            statuses.count { it == "ATTEMPTED_MARKED_AS_REVIEW" }
        val marked = statuses.count { it == "MARKED" }
        // A question both attempted and marked for review is counted in both totals. For example,
        // 3 ATTEMPTED, 2 MARKED and 1 ATTEMPTED_MARKED_AS_REVIEW give attemptedCount 4 and
        // answeredCount 3.
        attemptedCount = attempted + markedForReview
        answeredCount = marked + markedForReview
        AppLogger.lPrint("printPre", attemptedCount.toString())

    }

    /**
     * This does the same lookup for the current section only. A null index or an unknown section
     * gives an empty list.
     */
    private fun getCurrentSectionQuestionStatuses(): List<String> {
        return sectionDataMap[currentSectionIndex]?.sectionQuestions?.map { q ->
            val qNumber = q?.questionReferenceNumber
            (userAnswers?.get("user_answers") as MutableMap<String?, Any?>?)
                ?.let { a ->
                    val m = a[qNumber] as Map<String, Any?>?
                    m
                }
                ?.get("attempt_status") as String? ?: "NOT_ATTEMPTED"
        } ?: emptyList()
    }

    /**
     * The parameter shadows the field of the same name, so only the caller's value decides here.
     * When offline, nothing changes except the toast.
     */
    private fun onFinishClick(isSubmittedFlag: Boolean) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)){
            if (isSubmittedFlag) {
                cleanup()
                finish()
            } else {
                // Add flag to indicate test end
                userAnswers?.put("test_end", true)
                markTestEnded()
            }
        }else{
            MessageHelper.showShortToast(this@TestActivity, getString(R.string.no_internet_connection))
        }
    }

    private fun onSectionActionClick(
        sectionBinding: BottomSheetSubmitTestBinding,
        endTest: Boolean
    ) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)){
            // This compares the shown label with the localized "okay" string. A matching label
            // makes the sheet dismiss-only.
            if (sectionBinding.btnSubmit.text.toString() == getString(R.string.okay)) {
                getBottomSheetDialog().dismiss()
            } else {
                if (endTest) {
                    // The title is set before saveAnswers is called.
                    currentTitle = "MarkNext"
                    saveAnswers()
                    getBottomSheetDialog().dismiss()
                } else {
                    // Save answer and mark test end
                    userAnswers?.put("test_end", true)
                    markTestEnded()
                }
            }
        }else{
            MessageHelper.showShortToast(this@TestActivity, getString(R.string.no_internet_connection))
        }
    }

    private fun onExitClick(view: View) {
        getBottomSheetDialog().dismiss()
        // The result is set before finish so the caller receives code 5.
        setResult(5)
        finish()
    }

    private fun onConfirmSubmit(view: View) {
        AnalyticsLogger.logEvent2(this, "T2C_Test_Submitted", null)
        markTestEnded()
    }

    private fun onCancelClick(view: View) {
        getBottomSheetDialog().dismiss()
    }

    private fun openInstructions(view: View?) {
        // The key is spelled "test_intructions" and must match the sender's key exactly, as must
        // the keys passed on below.
        val ins = intent.getStringExtra("test_intructions")
        val bundle = Bundle().apply {
            putBoolean("view_intructions", true)
            putString("name", intent.getStringExtra("name"))
            putString("test_intructions", ins)
            putString("test_series_reference_number", testSeriesReferenceNumber)
        }
        NavigationHelper.startActivityWithExtras(
            this,
            bundle,
            TestInstructionsActivity::class.java,
            null
        )
    }
}
