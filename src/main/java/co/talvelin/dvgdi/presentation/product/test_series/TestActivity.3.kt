package co.talvelin.dvgdi.presentation.product.test_series

import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Test-taking screen; it reacts to each TestSeriesViewModel2 result stream by toggling the loader,
 * input and main content, and by moving between sections.
 */
@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    lateinit var layoutManager: CustomLinearLayoutManager
    var fromSnap: Boolean = false
    var isTimedOut: Boolean = false
    var answersEnabled: Boolean = false
    var allowOffline: Boolean = false
    var timeRespectOnly: Boolean = false
    var isCumulativeTimeMode: Boolean = false
    var allowPause: Boolean = false
    var testId: Int = 0
    var noOfQuestions: Int = 0
    lateinit var testAttemptCount: TestAttemptCount
    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes.
     */
    val testViewModel: TestSeriesViewModel2 by viewModels()


    /**
     * Collect MVVM live data from the ViewModel
     */
    private fun observeViewModel() {
        // Handle steps progress result success data


        testViewModel.progressResult.observe(this) { result ->
            when (result.status) {
                // While a request runs, the whole view tree is disabled and the main content
                // hidden, so no answer or navigation can be sent twice.
                Status2.LOADING -> {
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }
                Status2.SUCCESS -> {
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    binding?.clMain?.show()
                    // Once progress is saved, this test's offline entry is dropped from the stored
                    // map so it is not replayed later.
                    sectionSummaries.clear()
                    var map = AppPreferences.getOfflineTestMap()
                    map?.remove(testSeriesReferenceNumber)
                    AppPreferences.saveOfflineTestMap(map)
                }
                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    finish()
                }
                else -> {}
            }
        }

        // Handle section review result
        testViewModel.reviewResult.observe(this) { result ->
            getSubmitDialog().dismiss()
            when (result.status) {
                Status2.LOADING -> {
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    finish()
                }

                Status2.SUCCESS -> {
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)

                    binding?.clMain?.show()


                    binding?.drawerLayout?.d(Gravity.END)

                    // Both the success path and the 102 path below run the same steps: update the
                    // section-submit button, then advance.
                    if ((result.data as BaseDTO?)?.success == true) {
                        val next = (getCurrentSectionIndex() ?: 0) + 1
                        // With 4 sections and current index 2, next is 3, the last index, so the
                        // section-submit button is hidden.
                        if (next == (getSections()?.size ?: 0) - 1) {
                            binding?.drawer?.btnSubmitSection?.hide()
                        } else if (isTimeUp) {
                            binding?.drawer?.btnSubmitSection?.show()
                        }
                        // An earlier section opens the next one; on the last section, review mode
                        // submits and exits, otherwise navigation moves on. With no sections the
                        // bound is -1, so index 0 never opens a section.
                        if ((getCurrentSectionIndex() ?: 0) < (getSections()?.size ?: 0) - 1) {
                            showSectionAt((getCurrentSectionIndex() ?: 0) + 1)
                        } else if (isReviewing()) {
                            submitAndExit()
                        } else {
                            navigateNext()
                        }
                    } else if (!(result.data as BaseDTO?)?.message.isNullOrBlank()) {
                        val r = result.data as BaseDTO?
                        // true only when the response code is 102
                        val isCode102 =
                            (result.data as BaseDTO?)?.responseCode == 102
                        // A 102 response carries a message but is still treated as accepted and
                        // advances like a success.
                        if (isCode102) {
                            // still advance to next section
                            val next = (getCurrentSectionIndex() ?: 0) + 1
                            if (next == (getSections()?.size ?: 0) - 1) {
                                binding?.drawer?.btnSubmitSection?.hide()
                            } else if (isTimeUp) {
                                binding?.drawer?.btnSubmitSection?.show()
                            }
                            if ((getCurrentSectionIndex() ?: 0) < (getSections()?.size ?: 0) - 1) {
                                showSectionAt((getCurrentSectionIndex() ?: 0) + 1)
                            } else if (isReviewing()) {
                                submitAndExit()
                            } else {
                                navigateNext()
                            }
                        } else {
                            // Any other non-blank message ends the test after showing it.
                            MessageHelper.showLongToast(this, r?.message)
                            finish()
                        }
                    } else {
                        MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
                        finish()
                    }

                }

                else -> {}
            }
        }


        // Handle steps submit result success data
        testViewModel.submitResult.observe(this) {
            when (it.status) {
                Status2.SUCCESS -> {
                    val success = (it.data as BaseDTO?)?.success == true
                    if (success) {
                        onSeriesLoad()
                    } else if (!(it.data as BaseDTO?)?.message.isNullOrBlank()) {
                        MessageHelper.showLongToast(this, (it.data as BaseDTO?)?.message)
                        finish()
                    } else {
                        MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
                        finish()
                    }
                }

                // A failed final submit restarts both timers so the test can continue.
                Status2.ERROR -> {
                    testViewModel.startCountdown()
                    testViewModel.startElapsedTimer()
                }

                Status2.LOADING -> {
                    onRefresh()
                }

                else -> {}
            }

        }


        // Handle steps submit answers result success data
        testViewModel.submitAnswersResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    setReviewMode(false)
                    // "SaveNext" and "MarkNext" pick which button shows the loader; any other
                    // action falls back to btnNext. Only "MarkNext" refreshes the question list.
                    if (getNextAction() == "SaveNext") {
                        binding?.btnNext?.hideLoading(binding?.root)
                    } else if (getNextAction() == "MarkNext") {
                        binding?.btnMarkNext?.hideLoading(binding?.root)
                        refreshQuestionList()
                    } else binding?.btnNext?.hideLoading(binding?.root)
                    submitAndFinish()
                    binding?.clMain?.show()

                }
                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    if (getNextAction() == "SaveNext") {
                        binding?.btnNext?.hideLoading(binding?.root)
                    } else if (getNextAction() == "MarkNext") {
                        binding?.btnMarkNext?.hideLoading(binding?.root)
                    } else binding?.btnNext?.hideLoading(binding?.root)
                    finish()
                }
                Status2.LOADING -> {
                    if (getNextAction() == "SaveNext") {
                        binding?.btnNext?.showLoading(binding?.root)
                    } else if (getNextAction() == "MarkNext") {
                        binding?.btnMarkNext?.showLoading(binding?.root)
                    } else binding?.btnNext?.showLoading(binding?.root)
                }
                else -> {}
            }
        }
        // Handle steps answer result success data
        testViewModel.answerResult.observe(this) {
            when (it.status) {
                Status2.SUCCESS -> {
                    // The test ends only when the response reports success as exactly false; null
                    // data or a null flag leaves it running.
                    val success = (it.data as BaseDTO?)?.success == false
                    if (success) {
                        if (!(it.data as BaseDTO?)?.message.isNullOrBlank()) {
                            MessageHelper.showLongToast(this, (it.data as BaseDTO?)?.message)
                        } else {
                            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
                        }
                        finish()
                    }

                }
                else -> {}
            }

        }
        // Handle steps test series result success data
        testViewModel.testSeriesResult.observe(this) {
            when (it.status) {
                Status2.LOADING -> {
                    binding?.root?.setEnabledRecursively(false)
                    binding?.loader?.show()
                    binding?.clMain?.hide()
                }

                Status2.ERROR -> {
                    binding?.root?.setEnabledRecursively(true)
                    MessageHelper.showLongToast(this, it.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    finish()
                }

                Status2.SUCCESS -> {
                    binding?.root?.setEnabledRecursively(true)

                    // The selected section is recorded from the adapter before the loaded data is
                    // applied.
                    setSelectedSectionId(getSectionAdapter().getSelectedIndex())
                    if (isStarted()) {

                        // The loaded section goes to the start index, 0 when unset, and its
                        // questions get the current language.
                        getSectionsByIndex()[getStartIndex() ?: 0] = (it.data as TestSeriesSectionDTO?)?.data
                        getSectionsByIndex()[getStartIndex() ?: 0]?.sectionQuestions?.forEach { it?.setSelectedLanguage(callback) }

                        val sectionData = (it.data as TestSeriesSectionDTO?)?.data
                        if (sectionData != null) {
                            // sectionQuestions must be non-null whenever data is present; the !!
                            // throws otherwise.
                            for (i in sectionData.sectionQuestions!!) {
                                // Each question is seeded in user_answers with an empty option.
                                // Its status becomes NOT_VISITED when the server sends none. The
                                // English mapping reference is used only when the language is
                                // English and English text exists; otherwise the Hindi one is
                                // used.
                                val userAnswerObject = answers["user_answers"] as MutableMap<String?, Any?>?
                                userAnswerObject?.set(
                                    i?.questionReferenceNumber,
                                    mapOf(
                                        "opted_option" to "",
                                        "attempt_status" to if (i?.answerStatus.isNullOrEmpty()) "NOT_VISITED" else i?.answerStatus,
                                        "time_taken" to i?.timeTaken,
                                        "question_mapping_reference_number" to if (callback == AppConfig.Language.ENGLISH  && i?.english?.questionText != null) i?.english?.questionMappingReferenceNumber else i?.hindi?.questionMappingReferenceNumber
                                    )
                                )
                            }
                        }
                        // Rebuilds the section as the question-list type, carrying over
                        // sectionDuration, so it can replace the entry in the sections list.
                        val section = TestQuestionsDto.Data.TestSeriesSection(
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
                            sectionData?.updatedAt,
                            sectionDuration = sectionData?.sectionDuration
                        )
                        if (getSections()?.isEmpty() == true)
                            setQuestions(ArrayList<TestQuestionsDto.Data.TestSeriesSection>())
                        (getSections() as ArrayList<TestQuestionsDto.Data.TestSeriesSection>)[getStartIndex() ?: 0] = section
                        showResults()
                        setTestStarted(false)
                    } else {
                        onSectionDataLoaded((it.data as TestSeriesSectionDTO?)?.data)
                    }
                    binding?.loader?.hide()
                    binding?.clMain?.show()

                    // Runs one timer tick only while the activity is resumed.
                    if (isResumed()) {
                        onTimerTick()
                    }
                }

                else -> {}
            }

        }


        // Handle steps enroll result success data
        testViewModel.enrollResult.observe(this) { it ->
            when (it.status) {
                Status2.SUCCESS -> {
                    // Questions are handled before the main content is shown again.
                    handleQuestions(it.data as TestQuestionsDto?)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    binding?.clMain?.show()
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, it.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    finish()
                }

                Status2.LOADING -> {
                    // The navigation buttons stay hidden until the enroll response provides
                    // questions.
                    binding?.btnMarkNext.hide()
                    binding?.btnNext.hide()
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }

                else -> {}
            }
        }



        // Handle steps test result success data
        testViewModel.courseResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    // A loaded course result goes straight into the enroll query.
                    queryEnroll(result.data as TestQuestionsDto?, true)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    binding?.clMain?.show()
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    finish()
                }

                Status2.LOADING -> {
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }

                else -> {}
            }
        }

        testViewModel.historyResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    // On success the activity finishes only when not busy. The busy flag is then
                    // cleared, so a busy call keeps the screen open once.
                    if ((result.data as BaseDTO?)?.success == true) {
                        binding?.clMain?.show()
                        if (!isBusy()) {
                            finish()
                        }
                        setBusy(false)
                    } else {
                        binding?.clMain?.show()
                        MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                    }

                }

                // Unlike the other requests, a failed history call does not finish the activity.
                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                }

                Status2.LOADING -> {
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }

                else -> {}
            }
        }

        // Handle report problem submit result
        testViewModel.reportSubmitResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    // The report sheet closes only on success. On error the button is restored so
                    // the report can be sent again.
                    getSheetDialog()?.dismiss()
                    getReportProblemBinding()?.btnSubmit?.hideLoading(getReportProblemBinding()?.root)

                    MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                }

                Status2.ERROR -> {
                    getReportProblemBinding()?.btnSubmit?.hideLoading(getReportProblemBinding()?.root)
                    MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                }

                Status2.LOADING -> {
                    getReportProblemBinding()?.btnSubmit?.showLoading(getReportProblemBinding()?.root)
                }

                else -> {}
            }
        }

        // Collection stops when the activity leaves STARTED and restarts when it returns, so timer
        // updates never reach a stopped UI.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TimerCollectJob(this@TestActivity)
            }
        }

        // Each collector has its own launch, so a collector that suspends indefinitely does not
        // block the other.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TimePrintCollectJob(this@TestActivity)
            }

        }

    }

}
