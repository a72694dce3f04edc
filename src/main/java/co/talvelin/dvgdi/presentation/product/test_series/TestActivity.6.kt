package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.databinding.TestSummarySheetBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TestActivity() : Hilt_TestActivity<ActivityTestBinding>() {

    private var testSeriesReferenceNumber: String? = null
    private var entityReferenceNumber: String? = null
    private var entityType: String? = null
    private var courseReferenceNumber: String = ""
    private var scoreReferenceNumber: String = ""
    private var sections: MutableList<TestQuestionsDto.Data.TestSeriesSection>? = null
    private var sectionIndex: Int = 0

    private var currentQuestionIndex: Int? = null
    private var currentSectionIndex: Int? = null
    private var sectionDuration: Int? = null

    /**
     * Keyed by section index; writes always use 0 in place of a null index.
     */
    private val sectionDataMap = hashMapOf<Int?, TestSeriesSectionDTO.Data>()
    /**
     * "user_answers" maps each question reference number to opted_option, attempt_status,
     * time_taken and question_mapping_reference_number.
     */
    private var answers = hashMapOf<String, Any?>()

    private var sectionLocked: Boolean = false
    private var accumulatedTime = 0
    private var isCumulativeTimeMode = false
    private var allowOffline = false
    private var answersEnabled = false
    private lateinit var sectionAdapter: SectionAdapter
    private var startTime: Long = 0
    private var isAnswerSaved = false
    private var language: AppConfig.Language? = null
    private var totalQuestions: Int = 0
    private var autoSubmitted: Boolean = false
    private var attemptCount: TestAttemptCount? = null

    override fun getResult(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }

    val resultBinding by lazy {
        TestSummarySheetBinding.inflate(layoutInflater)
    }

    val viewModel: TestSeriesViewModel2 by viewModels()

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    fun handleTestQuestions(testSeries: TestQuestionsDto?, isAttempted: Boolean) {
        if (testSeries?.success == true) {
            val data = testSeries.data
            totalQuestions = data?.totalQuestions ?: 0
            autoSubmitted = data?.autoSubmited ?: false
            binding?.btnMarkNext.show()
            binding?.btnNext.show()
            data?.let {
                sectionLocked = it.sectionLock == true
                if (isAttempted) {
                    val attemptCount =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 the typed overload is used; older releases use a safe
                            // cast, so a wrong type yields null.
                            intent.getParcelableExtra(
                                "attempt_status_count",
                                TestAttemptCount::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra("attempt_status_count") as? TestAttemptCount
                        }
                    // A missing extra falls back to an empty count.
                    this.attemptCount = attemptCount ?: TestAttemptCount()
                    AppLogger.logInfoWithTag("ACPRINT", this.attemptCount.toString())
                    accumulatedTime = it.totalTimeTaken ?: 0
                    val lang = it.testLanguage
                    val btn = binding?.toolbarTest?.ivLang
                    // Any language other than English or Hindi, including null, is treated as
                    // English.
                    language = when {
                        lang.equals("English", ignoreCase = true) -> {
                            btn?.setImageResource(R.drawable.test_lang)
                            AppConfig.Language.ENGLISH
                        }

                        lang.equals("Hindi", ignoreCase = true) -> {
                            btn?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
                            AppConfig.Language.HINDI
                        }

                        else -> {
                            btn?.setImageResource(R.drawable.test_lang)
                            AppConfig.Language.ENGLISH
                        }
                    }
                    // Only checked for attempted tests: an auto-submitted attempt goes straight to
                    // the result screen and skips loading sections.
                    if (it.autoSubmited == true) {
                        viewModel.setReady(true)
                        val data = Bundle().apply {
                            putString("test_series_reference_number", testSeriesReferenceNumber)
                            putString("entity_reference_number", entityReferenceNumber)
                            putString("course_reference_number", courseReferenceNumber)
                            putString("entity_type", entityType)
                        }
                        NavigationHelper.launchActivityForResult(
                            resultLauncher,
                            this,
                            data,
                            TestResultActivity::class.java,
                            null
                        )
                        // The result launcher's callback is empty, so finishing right after launch
                        // loses nothing here.
                        finish()
                        return
                    }
                }
                val sections = it.testSeriesSection
                // With no sections a toast is shown and the activity stays open with nothing
                // loaded.
                if (sections.isNullOrEmpty()) {
                    MessageHelper.showLongToast(this, "No sections in this test")
                    return
                }

                // Sections load first, so the first question exists before it is marked visited
                // and the test is persisted.
                loadSections(it)
                markQuestionVisited(0)
                persistTest()
            }
        } else {
            MessageHelper.showLongToast(this, testSeries?.message)
            finish()
        }
    }

    fun setTestName() {
        binding?.toolbarTest?.tvName?.text = intent.getStringExtra("name")
    }

    fun getQuestionReferenceNumber(index: Int?, sectionData: TestSeriesSectionDTO.Data?): String? {
        var data = sectionData
        // At section 0 the cached entry in sectionDataMap is used instead of the passed data; for
        // other sections the passed data is used as is. A null index falls back to the first
        // question.
        if (currentSectionIndex != null && currentSectionIndex == 0) {
            data = sectionDataMap[currentSectionIndex]
        }
        return data?.sectionQuestions?.get(index ?: 0)?.questionReferenceNumber
    }

    fun toggleSubmitDialog() {
        // An open dialog only switches to the submitting state; otherwise its content is set
        // before it is shown.
        if (getBottomSheetDialog().isShowing) {
            showSubmitting()
        } else {
            getBottomSheetDialog().setContentView(getBottomSheetBinding().root)
            showSubmitting()
            getBottomSheetDialog().show()
        }
    }

    fun showSubmitting() {
        getBottomSheetBinding().apply {
            btnSubmit.hide()
            btnCancel.hide()
            tvSubTitle.hide()
            ivNoInternet.hide()
            loader.show()
            // The test screen stays disabled until showSubmitted enables it again.
            binding?.root?.setEnabledRecursively(false)
            tvTitle.text = getString(R.string.submitting_test)
        }
    }

    fun showSubmitted() {
        isAnswerSaved = true
        // The key joins the test series, entity and course reference numbers with no separator.
        // The entity number falls back to the intent extra, and any missing part becomes an empty
        // string.
        AppPreferences.clearTestData(
            "${
                testSeriesReferenceNumber.orEmpty()
            }${
                entityReferenceNumber ?: intent.getStringExtra("entity_reference_number") ?: ""
            }${courseReferenceNumber}"
        )
        getBottomSheetBinding().apply {
            tvTitle.text = getString(R.string.test_submitted)
            tvSubTitle.text = getString(R.string.your_test_has_been_submitted_successfully)
            tvSubTitle.show()
            btnSubmit.text = getString(R.string.okay)
            btnSubmit.show()
            loader.hide()

            binding?.root?.setEnabledRecursively(true)
            // The dialog cannot be dismissed, so leaving goes through the Okay button.
            getBottomSheetDialog().setCancelable(false)

            btnSubmit.setDebouncedClickListener { v ->
                onResultClicked(this@TestActivity, v)
            }
        }
    }

    fun getAttemptStatuses(section: TestQuestionsDto.Data.TestSeriesSection?): List<String?>? {
        val questions = section?.sectionQuestions ?: return null
        // Statuses come back in question order; with no "user_answers" map, every entry is null.
        return questions.map { question ->
            val userAnswers = answers["user_answers"] as MutableMap<*, *>?
            val questionData = userAnswers?.get(question?.questionReferenceNumber) as Map<*, *>?
            questionData?.get("attempt_status") as String?
        }
    }

    fun onSectionLoaded(data: TestSeriesSectionDTO.Data?) {
        if (data != null) {
            sectionDataMap[currentSectionIndex ?: 0] = data
            // Seed a default answer entry for every question of the loaded section
            for (question in data.sectionQuestions!!) {
                // If answers holds no "user_answers" map, no defaults are seeded. Otherwise each
                // question's entry is replaced, with opted_option reset to empty and a non-empty
                // server answerStatus kept in place of NOT_VISITED.
                val userAnswers = answers["user_answers"] as MutableMap<String?, Any?>?
                if (userAnswers != null) {
                    userAnswers[question?.questionReferenceNumber] = mapOf(
                        "opted_option" to "",
                        "attempt_status" to if (question?.answerStatus?.isNotEmpty() == true) {
                            question.answerStatus
                        } else {
                            "NOT_VISITED"
                        },
                        "time_taken" to question?.timeTaken,
                        "question_mapping_reference_number" to
                            if (language == AppConfig.Language.ENGLISH && question?.english?.questionText != null) {
                                question.english?.questionMappingReferenceNumber
                            } else {
                                question?.hindi?.questionMappingReferenceNumber
                            }
                    )
                }
            }
            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.forEach { question ->
                question?.selectedLanguage = language
            }
            val section = TestQuestionsDto.Data.TestSeriesSection(
                data.createdAt,
                data.id,
                data.marks,
                data.negativeMarks,
                data.noOfQuestions,
                data.sectionDescription,
                data.sectionName,
                data.sectionQuestions,
                data.sectionReferenceNumber,
                data.status,
                data.testSeriesReferenceNumber,
                data.updatedAt,
                sectionDuration = data.sectionDuration
            )
            if (sections.isNullOrEmpty()) {
                sections = ArrayList()
            }
            (sections as ArrayList<TestQuestionsDto.Data.TestSeriesSection>)[currentSectionIndex ?: 0] = section
        }
        refreshQuestion(currentSectionIndex)
        showMarkingScheme(
            sectionDataMap[currentSectionIndex ?: 0]?.marks,
            sectionDataMap[currentSectionIndex ?: 0]?.negativeMarks
        )
        if (sectionLocked) {
            sectionDuration = data?.sectionDuration
            AppLogger.logInfoWithTag("SCDown", "1")
            AppLogger.logInfoWithTag("StuckT", (data?.sectionDuration?.toLong() ?: 0L).toString())
            // Answering is disabled before the timer starts. The timer gets whole minutes, so 150
            // seconds becomes 2 and anything under 60 seconds becomes 0.
            answersEnabled = false
            // Section duration is given in seconds, the timer takes minutes
            startTimer(
                TimeUnit.SECONDS.toMinutes(data?.sectionDuration?.toLong() ?: 0L).toInt(),
                isCumulativeTimeMode
            )
            // For locked sections the test is persisted and answers are saved before the submit,
            // so they go out with it.
            persistTest()
            saveAnswers2()
            submitTest()
        }
    }

    fun moveToNextQuestion() {
        val questionIndex = currentQuestionIndex
        val questionCount = sectionDataMap[currentSectionIndex]?.sectionQuestions?.size ?: 0
        // Leaving the last question of a section needs a network connection; otherwise the test
        // exits at the bottom of this method.
        if (questionIndex != questionCount - 1 || NetworkUtils.isNetworkAvailable(this)) {
            val lastIndex = (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size ?: 0) - 1
            if (lastIndex != currentQuestionIndex) {
                binding?.btnMarkNext?.setText(getString(R.string.mark_next))
                binding?.btnNext?.setText(getString(R.string.save_n_nxt))
            } else {
                binding?.btnMarkNext?.setText(getString(R.string.mark))
                binding?.btnNext?.setText(getString(R.string.save))
                updateSubmitButton()
            }
            if (!isLastQuestion()) {
                selectSection((currentQuestionIndex ?: 0) + 1)
            } else if (hasNextSection()) {
                // Move to the next section directly when its questions are already loaded
                if (sectionDataMap.containsKey((currentSectionIndex ?: 0) + 1)) {
                    val nextSection = sectionDataMap[(currentSectionIndex ?: 0) + 1]
                    if (!nextSection?.sectionQuestions.isNullOrEmpty()) {
                        // sectionIndex keeps the section being left.
                        sectionIndex = currentSectionIndex ?: 0
                        currentSectionIndex = (currentSectionIndex ?: 0) + 1
                        sectionAdapter.setSelectedPosition(currentSectionIndex)
                        refreshQuestion(currentSectionIndex)
                        saveAnswers2()
                        return
                    }
                }
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // A locked section cannot move on to the next one; it is submitted and the
                    // result is shown.
                    if (sectionLocked) {
                        submitSection(showResult = true)
                        return
                    }
                    sectionIndex = currentSectionIndex ?: 0
                    // onSectionLoaded files incoming data under currentSectionIndex, so the index
                    // is advanced before the request.
                    currentSectionIndex = (currentSectionIndex ?: 0) + 1
                    sectionAdapter.setSelectedPosition(currentSectionIndex)
                    AppLogger.logInfoWithTag("T1T2", "T3")
                    viewModel.getSectionQuestions(
                        testSeriesReferenceNumber ?: "",
                        sections?.get(currentSectionIndex ?: 0)?.sectionReferenceNumber ?: "",
                        scoreReferenceNumber
                    )
                } else if (allowOffline) {
                    exitTest()
                    return
                }
            } else {
                AppLogger.logErrorWithTag("swap", "last question")
                // This is the last question of the last section, so reaching it submits the
                // section.
                binding?.btnNext?.setText(getString(R.string.save_n_submit))
                submitSection()
                MessageHelper.showShortToast(this, "This is the last question")
            }
            saveAnswers2()
            return
        }
        exitTest()
        sectionAdapter.setSelectedPosition(sectionAdapter.getSelectedPosition())
    }
}
