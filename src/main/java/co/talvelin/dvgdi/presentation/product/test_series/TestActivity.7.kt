package co.talvelin.dvgdi.presentation.product.test_series

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.view.GravityCompat
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.NetworkChangeReceiver
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TestActivity : BaseFeatureActivity<ActivityTestBinding>(
    ActivityTestBinding::inflate
) {
    /**
     * user_answers maps a question reference number to its opted_option,
     * question_mapping_reference_number, attempt_status and time_taken.
     */
    var answers: HashMap<String, Any?>? = hashMapOf()
    var currentSectionIndex: Int? = null
    var currentQuestionIndex: Int? = null
    var durationMinutes: Int? = null
    var entityReferenceNumber: String? = null
    var cancelLocked: Boolean = false
    var courseReferenceNumber: String = ""
    var sectionIndex: Int = 0
    var answersEnabled: Boolean = false
    var isCumulativeTimeMode: Boolean = false
    /**
     * Keyed by section index.
     */
    val sectionDataMap: HashMap<Int?, TestSeriesSectionDTO.Data> = HashMap()
    var attemptedTotal: Int = 0
    var markedCount: Int = 0
    var totalQuestions: Int = 0

    lateinit var attemptCount: TestAttemptCount

    var sectionLocked: Boolean = false
    var language: AppConfig.Language? = null

    /**
     * Saves the outgoing question first, using currentQuestionIndex and sectionIndex before they
     * are reassigned below, then switches the UI and timer to questionIndex.
     */
    fun selectQuestion(questionIndex: Int?, data: TestSeriesSectionDTO.Data? = null) {
        updateLanguageIcon(questionIndex)
        val elapsedTime = getTestViewModel().getElapsedValue()
        (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.let { stringMutable ->
            val key =
                sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            // An answer is written only if user_answers already has an entry for this reference
            // number. A null or unknown key stores nothing.
            stringMutable[key]?.let { questionMap ->
                val questionData = sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)
                // time_taken holds the view model's elapsed value for the question being left.
                questionMap["time_taken"] = elapsedTime
                questionMap["opted_option"] = sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.userOptedOption
                questionMap["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(
                    sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.questionReferenceNumber ?: ""
                )?.get("attempt_status") as String?
                questionMap["question_mapping_reference_number"] =
                    if (questionData?.selectedLanguage == AppConfig.Language.ENGLISH && !questionData.english?.questionText.isNullOrEmpty()) {
                        // The English mapping is used only when English is selected and has
                        // question text. Otherwise the Hindi mapping is used.
                        sectionDataMap[sectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex
                                ?: 0
                        )?.english?.questionMappingReferenceNumber
                    } else {
                        sectionDataMap[sectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.hindi?.questionMappingReferenceNumber

                    }
                val timeTaken = questionMap["time_taken"]
                val oPO = questionMap["opted_option"]
                AppLogger.logInfoWithTag("storeP11", "$timeTaken  $currentQuestionIndex   $oPO")
            }
        }
        sectionDataMap[currentSectionIndex]?.lastQuestionPosition = questionIndex?:0
        // The section must be in sectionDataMap and have a question list, or the !! throws. With
        // 10 questions, index 9 is last and gets the mark/save labels.
        if (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size!! - 1 == questionIndex)
        {
            binding?.btnMarkNext?.text = getString(R.string.mark)
            binding?.btnNext?.text = getString(R.string.save)

            updateSubmitButton()
        }
        else{
            binding?.btnMarkNext?.text = getString(R.string.mark_next)
            binding?.btnNext?.text = getString(R.string.save_n_nxt)
        }
        AppLogger.logInfoWithTag("fffffffffff", "$questionIndex")
        // From here on, currentQuestionIndex and sectionIndex name the new question, so the next
        // call writes its answer back to this one.
        currentQuestionIndex = questionIndex
        sectionIndex = currentSectionIndex?:0


        // The index is zero-based, so the label shows it plus one.
        binding?.tvQNumber?.text = "${(currentQuestionIndex?.plus(1))}"
        binding?.rvQuestions?.scrollToPosition(questionIndex ?: 0)
        var status: String? = null

        AppLogger.logInfoWithTag("printSMap" , "${sectionDataMap[currentQuestionIndex]}")
       (answers?.get("user_answers") as MutableMap<String,  MutableMap<String, Any?>>?)?.let { itRw->

           itRw[getQuestionReferenceNumber(
               currentQuestionIndex,
               data ?: sectionDataMap.get(currentSectionIndex),
           )]?.also { item ->
               status = item["attempt_status"] as String?
           }
       }
        
        // Both marked statuses show the solid star and the marked button.
        if (status == "MARKED" || status == "ATTEMPTED_MARKED_AS_REVIEW") {
            binding?.btnMarkNext?.let { it1 -> MarkButtons.showMarked(it1) }
            binding?.drawer?.setImageResource(R.drawable.ic_star_solid)
        } else {
            AppLogger.logInfoWithTag("dsfsdfsd" , "inside")
            binding?.drawer?.setImageResource(R.drawable.star)
            binding?.btnMarkNext?.let { it1 -> MarkButtons.showMarkNext(it1) }
            // This runs after showMarkNext, so the last question ends with the plain mark label.
            if (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size!! - 1 == currentQuestionIndex)
                binding?.btnMarkNext?.text = getString(R.string.mark)
        }
        // A null duration counts as 0. For 90 minutes this is 5,400,000 ms, passed on as 5400 s.
        // The timer resumes from the question's stored timeTaken.
        val durationTime = TimeUnit.MINUTES.toMillis(durationMinutes?.toLong() ?: 0L)
        val timeTaken = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.timeTaken
        AppLogger.logInfoWithTag("printTaken", "$timeTaken")
        getTestViewModel().startQuestionTimer(
            timeTaken ?: 0L,
            TimeUnit.MILLISECONDS.toSeconds(durationTime)
        )
        Unit.toString()

        // Runs last, so the status read above is the one stored before this visit.
        this.markQuestionVisited(questionIndex)
    }

    fun showBottomSheet(
        isManualOpen: String?
    ) {

        // The content view is set only when the sheet is not already showing. Cancelability is
        // refreshed from cancelLocked on every call.
        if (getBottomSheetDialog().isShowing) {
            getBottomSheetDialog().setCancelable(!cancelLocked)
            updateBottomSheet(this@TestActivity, false, isManualOpen)
        } else {
            getBottomSheetDialog().setContentView(getBottomSheetBinding().root)
            getBottomSheetDialog().setCancelable(!cancelLocked)
            updateBottomSheet(this@TestActivity, false, isManualOpen)
            getBottomSheetDialog().show()
        }
    }

    fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The RECEIVER_NOT_EXPORTED flag exists only from API 33. Both branches run the same
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                NetworkChangeReceiver {
                    // When summaries exist the test is reloaded. An open sheet is dismissed unless
                    // reviewing. If reviewing and time is up, the test is submitted before the
                    // sheet closes.
                    if (getSectionSummaries(this@TestActivity).isNotEmpty()) {
                        reloadTest(this@TestActivity)
                        if (getActiveSheetDialog(this@TestActivity).isShowing &&
                            !isReviewingOf(this@TestActivity)
                        ) {
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                        else if (isReviewingOf(this@TestActivity) &&
                            isTimeUpOf(this@TestActivity)
                        ) {
                            submitTest(this@TestActivity, false)
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                    } else {
                        if (isReviewingOf(this@TestActivity) &&
                            isTimeUpOf(this@TestActivity)
                        ) {
                            submitTest(this@TestActivity, false)
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                    }

                },
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                NetworkChangeReceiver {
                    if (getSectionSummaries(this@TestActivity).isNotEmpty()) {
                        reloadTest(this@TestActivity)
                        if (getActiveSheetDialog(this@TestActivity).isShowing &&
                            !isReviewingOf(this@TestActivity)
                        ) {
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                        else if (isReviewingOf(this@TestActivity) &&
                            isTimeUpOf(this@TestActivity)
                        ) {
                            submitTest(this@TestActivity, false)
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                    } else {
                        if (isReviewingOf(this@TestActivity) &&
                            isTimeUpOf(this@TestActivity)
                        ) {
                            submitTest(this@TestActivity, false)
                            getActiveSheetDialog(this@TestActivity).dismiss()
                        }
                    }

                },
                intentFilter
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun exitWith(isPause: Boolean, isSection: Boolean) {
        binding?.drawerLayout?.closeDrawer(GravityCompat.END)
        // A section submit or a locked section counts only the current section's statuses.
        // Otherwise all sections are counted.
        val sectionStatuses = if (isSection || sectionLocked)
            collectCurrentStatuses()
        else collectSectionStatuses()
        AppLogger.logInfoWithTag("ShekhStat", "getSectionQuestionStatuses $sectionStatuses")

        var attemptedCount = 0
        var attemptedMarkedCount = 0
        // markedCount is a field, so it is reset on every call to avoid adding to the previous
        // summary.
        markedCount = 0
        var notAttemptedCount = 0
        var notVisitedCount = 0
        // MARKED counts as both not attempted and marked, and ATTEMPTED_MARKED_AS_REVIEW as
        // attempted and marked. For [ATTEMPTED, MARKED, ATTEMPTED_MARKED_AS_REVIEW, NOT_VISITED],
        // attemptedTotal is 2, markedCount is 2 and unattempted is 1 + 1 = 2. Unknown statuses are
        // not counted.
        sectionStatuses.forEach { status ->

            when (status) {
                "NOT_VISITED" -> notVisitedCount++
                "ATTEMPTED" -> attemptedCount++
                "ATTEMPTED_MARKED_AS_REVIEW" -> attemptedMarkedCount++
                "MARKED" -> {
                    notAttemptedCount++
                    markedCount++
                }

                "NOT_ATTEMPTED" -> notAttemptedCount++
            }
        }
        markedCount += attemptedMarkedCount
        attemptedTotal = attemptedCount + attemptedMarkedCount

        val attempted = attemptCount.attempted
        val unattempted = attemptCount.unattempted

        getBottomSheetDialog2().setContentView(getSheetBinding().root)
        getSheetBinding().run {

            // Format our time left.
            val timeLeft = getTestViewModel().getCountdownValue()?: 0L
            timeLeftText.setText(
                DateUtils.formatDuration(timeLeft)
            )
            // Locked sections show the status-derived counts. Otherwise the counts come from
            // attemptCount, and unattempted is totalQuestions minus attempted.
            if (sectionLocked) {
                attemptedText.setText("$attemptedTotal")
                unattemptedText.setText("${notAttemptedCount + notVisitedCount}")
                markedText.setText("$markedCount")
            } else {
                attemptedText.setText("$attempted")
                unattemptedText.setText("${totalQuestions - attempted}")
                markedText.setText("$unattempted")
            }

            if (isPause) {
                summaryText.setText(getString(R.string.pause_test_title))
                subtitleText.setText(getString(R.string.pause_test))
            } else if (isSection) {
                summaryText.setText(getString(R.string.section_summary))
                subtitleText.setText(getString(R.string.sure_submit_test, "Section"))
            } else {
                summaryText.setText(getString(R.string.summary))
                subtitleText.setText(getString(R.string.sure_submit_test, "Test"))
            }
            yesButton.setOnClickListener {
                onEndTestClicked(this@TestActivity, isPause, isSection, it)
            }
            noButton.setOnClickListener {
                onCancelClicked(this@TestActivity, it)
            }
        }

        getBottomSheetDialog2().show()

    }

    fun initializeTestData(
        scoreReferenceNo: String?,
        testSeriesReferenceNo: String?,
        sections: List<TestQuestionsDto.Data.TestSeriesSection?>?
    ) {

        if (testSeriesReferenceNo.isNullOrBlank()) {
            MessageHelper.showLongToast(this, "Invalid test")
            finish()
            return
        }

        if (intent.getBooleanExtra(
                "resume_test",
                false
            ) && !this@TestActivity.isCumulativeTimeMode && this@TestActivity.answersEnabled
        ) {
            // A saved state is restored only for a resume_test launch outside cumulative time mode
            // with answersEnabled. The key joins the test series, entity and course reference
            // numbers in that order.
            this@TestActivity.answers =
                AppPreferences.getTestState(testSeriesReferenceNo + this@TestActivity.entityReferenceNumber + this@TestActivity.courseReferenceNumber)
        } else {
            this@TestActivity.answers = hashMapOf(
                "score_reference_number" to scoreReferenceNo,
                "test_series_reference_number" to testSeriesReferenceNo,
                "user_answers" to mutableMapOf<String?, MutableMap<String, Any?>>()
            )


            if (sections.isNullOrEmpty()) {
                MessageHelper.showLongToast(this, "No sections in this test")
                // finish() does not end this method, so saveAnswers2 below still runs.
                finish()
            } else {

                // Throws if currentSectionIndex is past the end of sections.
                val section = sections[currentSectionIndex ?: 0]
                val questions = section?.sectionQuestions

                // This returns without finishing the activity or saving answers.
                if (questions.isNullOrEmpty()) {
                    MessageHelper.showLongToast(this, "No questions in this section")
                    return
                } else {
                    // Build initial user answers map
                    if (!answers.isNullOrEmpty()) {
                        // The language of the question at the current position decides every
                        // mapping reference below. If that question is absent, Hindi mappings are
                        // used.
                        var questionAtPos = sectionDataMap.get(this@TestActivity.currentSectionIndex)?.sectionQuestions?.get(
                            this@TestActivity.currentQuestionIndex?:0
                        )
                        section?.sectionQuestions?.forEach { question ->
                            (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.apply {
                                // Each question's entry starts with an empty option and keeps a
                                // non-empty answerStatus, or else NOT_VISITED. Repeated reference
                                // numbers overwrite each other.
                                this[question?.questionReferenceNumber] = mutableMapOf(
                                    "opted_option" to "",
                                    "question_mapping_reference_number" to if (questionAtPos?.selectedLanguage == AppConfig.Language.ENGLISH) question?.english?.questionMappingReferenceNumber
                                    else question?.hindi?.questionMappingReferenceNumber,
                                    "attempt_status" to  (if (question?.answerStatus != null && question.answerStatus!!.isNotEmpty()) question.answerStatus
                                    else "NOT_VISITED"),
                                    "time_taken" to question?.timeTaken,
                                )
                            }
                        }
                    } else {
                        MessageHelper.showLongToast(
                            this,
                            getString(R.string.something_went_wrong_please_try_again)
                        )
                    }
                }
            }
            // Only a fresh start saves here. A restored state is not saved again by this method.
            saveAnswers2()
        }
    }
}
