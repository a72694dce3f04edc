package co.talvelin.dvgdi.presentation.product.test_series

import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope

import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.AppConstants
import co.talvelin.dvgdi.common.objects.AppConstants.Language
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.data.remote.model.SectionName
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestActivity : Hilt_TestActivity<ActivityTestBinding>(){

    private var layoutManager: CustomLinearLayoutManager? = null
    private var isSectionEnabled: Boolean = false
    private var questionCount: Int = 0
    private var sectionCount: Int = 0
    private lateinit var sectionAdapter: SectionAdapter
    private lateinit var questionAdapter: QuestionAdapter
    private var currentSectionIndex: Int? = null
    private var currentQuestionIndex: Int? = null
    private var testDuration: Int? = null
    private val sectionDataMap = HashMap<Int, TestSeriesSectionDTO.Data>()
    private var language: Language? = null

    private val bottomSheetBinding: BottomSheetSubmitTestBinding by lazy {
        BottomSheetSubmitTestBinding.inflate(layoutInflater)
    }
    private val bottomSheetDialog2 by lazy { BottomSheetDialog(this) }


    private fun setupQuestionList( questions: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>?) {
        binding?.tvQNumber?.text = "1"
        // Null testDuration falls back to 0, so no limit is passed. A duration of 90 minutes
        // becomes 5,400,000 ms here and 5400 seconds in the resetTimer call.
        val testDurationMillis: Long = TimeUnit.MINUTES.toMillis(testDuration?.toLong() ?: 0L)

        // The timer resumes from the timeTaken stored on the current question of the current
        // section. A null question index reads question 0, and a missing entry starts from 0.
        val elapseTime: Long? =sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.timeTaken
        AppLogger.logInfoWithTag("printTaken2", elapseTime.toString())
        AppLogger.logInfoWithTag("testDurationX", testDuration.toString())
        testViewModel.resetTimer(elapseTime ?:0L, TimeUnit.MILLISECONDS.toSeconds(testDurationMillis))
        Unit.toString()

        // The language flag must be set on every question before the adapter is built so the first
        // bind already renders Hindi.
        if (language== Language.HINDI) {
            questions?.forEach { question ->
                question?.selectedLanguage = Language.HINDI
            }
        }

        // The callback receives question id, mapping reference, option reference, whether an
        // option is now selected, and the adapter position. Without network nothing is recorded;
        // only the message is shown.
        val onAnswer: (String?, String?, String?, Boolean?, Int?) -> Unit = {
                questionId,
                questionMappingReferenceNumber,
                optionReferenceNumber, isUserHasOpted, position, ->
                if (NetworkUtils.hasNetworkTransport(this@TestActivity) || isConnected())
                   {
                // Elapsed time is written to both sectionDataMap and sections so the two copies of
                // the question agree.
                val elapseTime = testViewModel.elapsedValue
                sectionDataMap[currentSectionIndex]
                    ?.sectionQuestions
                    ?.get(endIndex ?: 0)
                    ?.timeTaken = elapseTime

                sections?.get(currentSectionIndex?: 0)?.sectionQuestions?.get(endIndex ?: 0)?.timeTaken = elapseTime

                sectionDataMap[currentSectionIndex?:0]?.sectionQuestions?.get(endIndex ?: 0)
                    ?.userOptedOption = optionReferenceNumber


                @Suppress("UNCHECKED_CAST")
                AppLogger.logInfoWithTag(
                    "submitReqMap",
                    (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId).toString()
                )

                // Only an existing entry for questionId in user_answers is updated. If there is
                // none, the answer map is left alone, but the refresh calls below still run.
                @Suppress("UNCHECKED_CAST") (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(
                    questionId
                )?.let { answerMap ->
                if (isUserHasOpted == true) {
                    answerMap["opted_option"] = optionReferenceNumber
                    answerMap["question_mapping_reference_number"] = questionMappingReferenceNumber
                    answerMap["time_taken"] =  testViewModel.elapsedValue
                    // On select, any other status becomes ATTEMPTED and MARKED becomes
                    // ATTEMPTED_MARKED_AS_REVIEW, each adding one attempt.
                    // ATTEMPTED_MARKED_AS_REVIEW stays as it is.
                    when (answerMap["attempt_status"]) {
                        "ATTEMPTED_MARKED_AS_REVIEW" -> {
                            //already marked as review and attempted , then status does not change and neither does we have to do attempt count
                        }

                        "MARKED" -> {
                            //marked as review then , now attempted , then we have to do attempt count and status will change
                            if (answerMap["attempt_status"] != "ATTEMPTED" && answerMap["attempt_status"] != "ATTEMPTED_MARKED_AS_REVIEW") {
                                attemptCount.attempted += 1
                            }
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(position ?: 0)?.answerStatus = "ATTEMPTED_MARKED_AS_REVIEW"
                            answerMap["attempt_status"] = "ATTEMPTED_MARKED_AS_REVIEW"
                        }

                        else -> {
                            // This guard keeps the count from rising again when an already
                            // attempted question only changes its option.
                            if (answerMap["attempt_status"] != "ATTEMPTED" && answerMap["attempt_status"] != "ATTEMPTED_MARKED_AS_REVIEW") {
                                attemptCount.attempted += 1
                            }
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(position ?: 0)?.answerStatus = "ATTEMPTED"
                            answerMap["attempt_status"] = "ATTEMPTED"
                        }
                    }
                } else {
                    // Unselecting stores an empty option in both the section copy and the answer
                    // map.
                    sectionDataMap[currentSectionIndex?:0]?.sectionQuestions?.get(endIndex?:0)?.userOptedOption = ""
                    answerMap["opted_option"] = ""
                    answerMap["question_mapping_reference_number"] =
                        questionMappingReferenceNumber
                    answerMap["time_taken"] = testViewModel.elapsedValue
                    // On unselect, ATTEMPTED_MARKED_AS_REVIEW falls back to MARKED. Every other
                    // status becomes NOT_ATTEMPTED, and both paths take one from the attempted
                    // count.
                    when (answerMap["attempt_status"]) {
                        "ATTEMPTED_MARKED_AS_REVIEW" -> {
                            // now due to unselect , the status will marked as review
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(position ?: 0)?.answerStatus = "MARKED"

                            //now due to unselect the attempted count will decrease by 1
                            if (answerMap["attempt_status"] == "ATTEMPTED" || answerMap["attempt_status"] == "ATTEMPTED_MARKED_AS_REVIEW") {
                                attemptCount.attempted -= 1
                            }
                            answerMap["attempt_status"] = "MARKED"
                        }

                        else -> {
                            //now due to unselect attempted count will decrease by 1
                            attemptCount.attempted -= 1

                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(position ?: 0)?.answerStatus = "NOT_ATTEMPTED"
                            answerMap["attempt_status"] = "NOT_ATTEMPTED"
                        }
                    }
                }
            }
                currentQuestionId = position
                onDataRefresh()
                onResumeCallback()


                }

                else
                {
                    showNetworkNotAvailable()
                }
            }

        // This loads a question's document into the given views on the IO dispatcher. Without
        // network the progress bar is hidden so it does not spin forever.
        val loadSection: (String?, TextView?, ProgressBar?) -> Unit = { sectionDetails, tvText, progressBar ->
            if (NetworkUtils.hasNetworkTransport(this@TestActivity))
            {
            val url = sectionDetails

            lifecycleScope.launch(Dispatchers.IO) {
                Service.loadUrlWithRetry(activity = this@TestActivity, documentId = url, imageView = binding?.imageZoom, itemImageSection = null,
                    coursesItemItemBinding = null, progressBar = progressBar, textView = tvText)

            }
            }
            else
            {
                ViewUtils2.hide(progressBar)
            }
        }

        questionAdapter = QuestionAdapter(this, questions, onAnswer, loadSection)
        layoutManager = CustomLinearLayoutManager(this)
        binding?.rvQuestions?.adapter = questionAdapter
        binding?.rvQuestions?.layoutManager = layoutManager
        // Horizontal scrolling is off, so questions cannot be swiped and only change from code.
        layoutManager?.setHorizontalScrollEnabled(false)
    }

    private fun applySecureWindowFlags() {
        // FLAG_SECURE is set only when isDevEnv() returns true, while keep-screen-on is always
        // added.
        if (AppConstants.isDevEnv()) window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupSectionList(sections: List<TestQuestionsDto.Data.TestSeriesSection?>?) {
        val onSectionClick: (Int?) -> Unit = { position ->
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showNetworkNotAvailable()
                sectionAdapter.selectedIndex = sectionAdapter.selectedIndex // Keep the last selection
            } else {
                position?.let {
                    val elapseTime = testViewModel.elapsedValue
                    loader(false)
                    // The running time is saved on the current question before leaving the
                    // section, in both copies, so it can be restored on return.
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(endIndex?:0)?.timeTaken = elapseTime
                    lastSectionIndex = currentSectionIndex ?: 0
                    sections?.get(currentSectionIndex?:0)?.sectionQuestions?.get(endIndex ?: 0)?.timeTaken = elapseTime

                    selectedSectionId = position
                    AppLogger.logInfoWithTag("T1T2", "T4 secPos: $sectionDataMap")
                    // Check if questions for the selected section are already loaded
                    val isSectionLoaded = sectionDataMap.containsKey(position) && sectionDataMap[position]?.sectionQuestions?.isNotEmpty() == true

                    // A section that already has questions is switched to from memory with no
                    // request. The range uses lastQuestionPosition from currentSectionIndex.
                    if (isSectionLoaded) {
                        updateRange(position, sectionDataMap[currentSectionIndex]?.lastQuestionPosition)
                        updateSelection(sectionDataMap[position]?.marks, sectionDataMap[position]?.negativeMarks ?: null)
                        return@let
                    }

                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // The request uses the reference number of the section at
                        // currentSectionIndex, not of the clicked position.
                        testViewModel.loadSectionQuestions(testSeriesReferenceNumber ?: "", sections?.get(currentSectionIndex ?: 0)?.sectionReferenceNumber ?: "", attemptReferenceNumber)
                    } else {
                        showNetworkNotAvailable()
                    }
                }
            }
        }
        // Every section item gets the same isSectionEnabled value.
        sectionAdapter = SectionAdapter(sections?.map { SectionName(it?.sectionName, isSectionEnabled) },
            onSectionClick,
        )
        binding?.rvSection?.apply {
            adapter = sectionAdapter
            addItemDecoration(SpacingItemDecoration(this@TestActivity, R.dimen.item_space_10))
        }
    }

}
