/*
 * Runs a timed, multi-section test screen. It reads the launch extras and then takes one of three
 * routes: enroll in a new test, fetch a resumed one from the server, or rebuild one from stored
 * preferences. Each section's questions are cached in sectionDataMap under the section's index.
 * Every question's state lives in the answers map under "user_answers", keyed by question
 * reference number. Option taps, marking, navigation and lifecycle events update both the question
 * models and that map, and ViewModel LiveData observers drive loading, section advancement and
 * final submission. State is stored under a key made of the test series, entity and course
 * reference numbers. When the screen stops without a confirmed submission, the answers are stored
 * and SubmitTestWorker is enqueued.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.gone
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClick
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setEnabledRecursively
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.stripDecimalZeros
import co.talvelin.dvgdi.common.utils.visible
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.SectionName
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.data.worker.SubmitTestWorker
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.databinding.BottomSheetReportProblemBinding
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding
import co.talvelin.dvgdi.databinding.TestSummarySheetBinding
import co.talvelin.dvgdi.presentation.components.MaterialSpinner
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import co.talvelin.livestream.presentation.liveClass.NetworkChangeReceiver
import com.google.android.material.textview.MaterialTextView

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    /**
     * Custom layout manager for the question list; setupQuestionList turns off horizontal
     * scrolling, so questions change only through selectQuestion's scrollToPosition.
     */
    private var layoutManager: CustomLinearLayoutManager? = null
    /**
     * Binding for the report-a-problem sheet; setupSubmitDialog inflates a fresh one on every
     * open, and the reportSubmitResult observer toggles its button loader.
     */
    private var binding3: BottomSheetReportProblemBinding? = null
    /**
     * Dialog hosting the report-a-problem sheet; it is dismissed when the report request succeeds.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Mirrors the server's sectionLock. When true, timing, summaries and submission work per
     * section: durationMinutes comes from the section duration and the drawer's section spinner is
     * disabled.
     */
    var sectionLocked = false
    /**
     * Set in onStop; a successful historyResult finishes the activity only while this is false,
     * then resets it.
     */
    private var busy = false
    /**
     * Copied from the test data's allowPause; onStop uses it to pick the pause route (cleanup)
     * over the background-submission route.
     */
    var allowPause = false
    /**
     * Copied from the test data's allowOffline; dialogShown reads it to decide whether answers may
     * be buffered without network.
     */
    var allowOffline = false

    // Set when the launching entity's test action is "Resume"
    var isCumulativeTimeMode = false
    /**
     * Set by showSubmitted once the final save succeeds. From then on markTestEnded returns at
     * once, cleanup and onStop skip the worker, and submitSectionAnswers sends nothing.
     */
    var isAnswerSaved = false
    /**
     * Set by cleanup so a later onStop does not run the pause route a second time; onStop clears
     * it again when the device is online.
     */
    private var answersSaved = false
    /**
     * Cleared when a locked section loads; saveAnswers2 writes the test state to preferences only
     * while this is true and cumulative mode is off.
     */
    var answersEnabled = true
    /**
     * Set when no countdown can run (zero or null duration, or the stored time is used up). It
     * makes the no-internet sheets non-cancelable, and bindTestData then ends the test at once.
     */
    var cancelLocked = false
    /**
     * Copied from the server's autoSubmited flag; persistTest returns early while it is set.
     */
    var autoSubmitted = false
    /**
     * Computed by updateCounts as ATTEMPTED plus ATTEMPTED_MARKED_AS_REVIEW across all cached
     * sections.
     */
    private var attemptedCount = 0
    /**
     * Computed by updateCounts as MARKED plus ATTEMPTED_MARKED_AS_REVIEW across all cached
     * sections.
     */
    private var answeredCount = 0
    /**
     * Attempted figure shown in the summary of a locked test: plain attempts plus
     * attempted-and-marked questions of the summarized statuses.
     */
    var attemptedTotal = 0
    /**
     * Reset and recounted by each exitWith call: MARKED plus ATTEMPTED_MARKED_AS_REVIEW among the
     * summarized statuses.
     */
    var markedCount = 0
    @JvmField
    var totalQuestions: Int = 0
    /**
     * Set by submitAndExit; when it is set together with isReviewMode, the network receiver ends
     * the test on a connectivity change.
     */
    var isTimeUp = false
    /**
     * Set when Save & Next is pressed and cleared once the answer is handled. While it is set,
     * markTestEnded only saves the current answer instead of ending the test.
     */
    private var isReviewMode = false
    /**
     * Passed into every SectionName built for the section tabs.
     */
    private var isSectionEnabled = false
    /**
     * Cleared when the drawer spinner picks a different section. While false, a loaded section
     * goes only to the question palette instead of becoming the current section.
     */
    private var isSectionLoaded = true
    /**
     * Together with isTestSubmitted, gates the elapsed-timer reset in onResume.
     */
    private var isTestStarted = false
    private var isTestSubmitted = false
    /**
     * Seconds already spent in the current section when a locked test resumes in cumulative mode;
     * markTestEnded subtracts it from that section's elapsed time.
     */
    var startTime: Long = 0L
    /**
     * Index of the section that was current when a cumulative resume began; markTestEnded leaves
     * it out when adding up the other sections' recorded time.
     */
    var excludedSectionKey = 0
    /**
     * Launch entity parcel. Its action label switches on cumulative mode, and its
     * scoreReferenceNumber is used for the cumulative resume fetch.
     */
    var entityDetails: ComboDTO.EntityDetails? = null
    lateinit var sectionAdapter: SectionAdapter
    lateinit var questionAdapter: QuestionAdapter
    private lateinit var questionAdapter2: QuestionNumberAdapter
    /**
     * Test series id from the intent or the test data; it starts every preference key and every
     * request in this class.
     */
    var testSeriesReferenceNumber: String? = null
    /**
     * Score reference from the test data or preferences; submitTest and persistTest refuse to run
     * while it is blank.
     */
    var scoreReferenceNumber = ""
    /**
     * Total time already taken, read from the server on an attempted load; it seeds the cumulative
     * total in markTestEnded.
     */
    var accumulatedTime: Int = 0
    /**
     * Full section list from the server. Positions match the keys of sectionDataMap, and a freshly
     * loaded section replaces its element by index.
     */
    var sections: List<TestQuestionsDto.Data.TestSeriesSection?>? = null
    var entityReferenceNumber: String? = null
    var entityType: String? = null
    private var answersSubmitted = false
    /**
     * Index of the previously shown section; selectQuestion writes the outgoing question back into
     * the answers map through it before moving it to the current section.
     */
    var sectionIndex = 0
    /**
     * Section last picked in the drawer spinner or the section tabs; the palette-only load path
     * stores its result under this key.
     */
    private var selectedSectionId: Int? = null
    /**
     * Holds the server's totalQuestions and is passed into the snapshot that submitTest stores.
     */
    var pendingId: Int? = null

    /**
     * "user_answers" maps each question reference number to opted_option, attempt_status,
     * time_taken and question_mapping_reference_number; "test_end" is set when the test is ended.
     */
    var answers: HashMap<String, Any?>? = hashMapOf()

    // Answers given offline, keyed by question reference number, until they are sent
    private val sectionSummaries = HashMap<String, Any?>()
    // Offline answering is kept only for tests that allow it
    private val dialogShown get() = allowOffline
    /**
     * Either "SaveNext" or "MarkNext". The submitAnswersResult observer uses it to pick the button
     * whose loader it shows or hides; any other value falls back to Save & Next.
     */
    private var currentTitle: String? = ""
    var courseReferenceNumber = ""
    /**
     * Nullable current position; nearly every read substitutes 0 for null.
     */
    var currentSectionIndex: Int? = 0
    var currentQuestionIndex: Int? = 0
    /**
     * Raw duration from the test data: the test's testDuration, or the current section's
     * sectionDuration when sections are locked. submitTest and persistTest stop while it is null.
     */
    var durationMinutes: Int? = null
    /**
     * Duration of the locked section loaded last, recorded by onSectionLoaded.
     */
    private var sectionDuration: Int? = null

    // Section index -> section-level info
    val sectionDataMap = HashMap<Int?, TestSeriesSectionDTO.Data?>()
    /**
     * Language applied to questions as sections load; it is restored from the test data or chosen
     * from the launch extras.
     */
    var language: AppConfig.Language? = AppConfig.Language.ENGLISH
    /**
     * Running attempted and marked counters. They are restored from the intent on an attempted
     * load, changed by option taps and marking, and shown in the summary of an unlocked test.
     */
    var attemptCount = TestAttemptCount()
    /**
     * Written to preferences in onPause.
     */
    private var cookieMap = HashMap<String, Long>()
    /**
     * Receiver registered by registerNetworkReceiver; kept so onDestroy can unregister it.
     */
    private var networkReceiver: NetworkChangeReceiver? = null

    /**
     * Shared sheet for the no-internet, submitting, submitted and leave prompts. Each caller sets
     * its content view before showing it, because the same binding is reused.
     */
    private val bottomSheetDialog by lazy { BottomSheetDialog(this, R.style.bottomSheetDialogTheme) }
    /**
     * Single binding reused by every state of the shared sheet; each state shows and hides its own
     * views.
     */
    val bottomSheetBinding by lazy { BottomSheetSubmitTestBinding.inflate(layoutInflater) }
    /**
     * Dialog for the attempt summary built by exitWith.
     */
    val bottomSheetDialog2 by lazy { BottomSheetDialog(this, R.style.bottomSheetDialogTheme) }
    val binding2 by lazy { TestSummarySheetBinding.inflate(layoutInflater) }

    val testViewModel: TestSeriesViewModel2 by viewModels()



    /**
     * Result of the results screen: its result code is passed on and this screen finishes, so back
     * never returns to a finished test.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode)
        finish()
    }

    /**
     * Reads the ids and the entity parcel. It must run before readIntentExtras2, which relies on
     * isCumulativeTimeMode and entityDetails set here.
     */
    private fun readIntentExtras() {
        testSeriesReferenceNumber = intent.getStringExtra("test_series_reference_number") ?: ""
        entityReferenceNumber = intent.getStringExtra("entity_reference_number")
        courseReferenceNumber = intent.getStringExtra("course_reference_number") ?: ""
        entityType = intent.getStringExtra("entity_type")
        // API 33 and above use the typed lookup; older versions use the deprecated one with a safe
        // cast, so a parcel of another type yields null.
        entityDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("test_series_reference_entity", ComboDTO.EntityDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("test_series_reference_entity") as? ComboDTO.EntityDetails
        }
        // Comparison ignores case, so "resume" also enables cumulative mode; a missing action or
        // label leaves it false.
        entityDetails?.let { isCumulativeTimeMode = it.testAction?.actionLabel.equals("Resume", true) }
        AppLogger.logInfoWithTag("swap->", "CRSREFNO $courseReferenceNumber")
    }

    /**
     * Closes the submitted sheet and opens the results screen with the same four ids;
     * resultLauncher finishes this screen when that one returns.
     */
    private fun onResultClicked() {
        bottomSheetDialog.dismiss()
        NavigationHelper.launchActivityForResult(
            resultLauncher,
            this,
            Bundle().apply {
                putString("test_series_reference_number", testSeriesReferenceNumber)
                putString("entity_reference_number", entityReferenceNumber)
                putString("course_reference_number", courseReferenceNumber)
                putString("entity_type", entityType)
            },
            TestResultActivity::class.java,
            null
        )
    }

    /**
     * Builds and shows the report-a-problem sheet for the current question; a new dialog and
     * binding are created on every open.
     */
    private fun setupSubmitDialog() {
        bottomSheet = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        binding3 = BottomSheetReportProblemBinding.inflate(layoutInflater)

        val rootView = binding3?.root
        rootView?.let {
            bottomSheet?.setContentView(it)
        }

        binding3?.btnSubmit?.setDebouncedClickListener {
            AppLogger.logInfoWithTag("swap111->","entityReferenceNumber $entityReferenceNumber")
            AppLogger.logInfoWithTag("swap111->","testSeriesReferenceNumber $testSeriesReferenceNumber")
            AppLogger.logInfoWithTag("swap111->","getCurrentQuestionReferenceNumber ${getQuestionReferenceNumber(currentQuestionIndex, sectionDataMap[currentSectionIndex])}")
            // A blank description shows a prompt and no network shows a message; only otherwise is
            // the report sent, with empty strings standing in for missing ids.
            if (binding3?.etProblem?.text.toString().trim().isNotEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this@TestActivity)) {
                    testViewModel.submitReport(
                        entityReferenceNumber ?: "",
                        testSeriesReferenceNumber ?: "",
                        getQuestionReferenceNumber(currentQuestionIndex, sectionDataMap[currentSectionIndex]) ?: "",
                        binding3?.etProblem?.text.toString()
                    )
                } else MessageHelper.showShortToast(this@TestActivity, getString(R.string.no_internet))
            } else MessageHelper.showShortToast(this@TestActivity, "Please describe your issue!")
        }
        bottomSheet?.setCancelable(true)
        bottomSheet?.show()
    }

    /**
     * Back first closes the shared sheet if open. Once answersSubmitted is set it shows the pause
     * summary; otherwise it asks before leaving.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                when {
                    bottomSheetDialog.isShowing -> bottomSheetDialog.dismiss()
                    answersSubmitted -> exitWith(true, false)
                    else -> leaveTest()
                }
            }
        } )
    }

    /**
     * Online: exit runs cleanup (stores the pause data, may enqueue the worker) and finishes;
     * retry re-sends the current answer; otherwise test_end is set and the test is ended. Offline,
     * only exit still works; other choices get the no-internet sheet.
     */
    private fun onEndTestClicked(exit: Boolean, retry: Boolean) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)) {
            if (exit) {
                cleanup()
                finish()
            } else if (retry) {
                saveAnswers()
            } else {
                answers?.put("test_end", true)
                markTestEnded()
            }
            bottomSheetDialog2.dismiss()
        } else {
            if(exit) {
                cleanup()
                finish()
            }else {
                bottomSheetDialog.setContentView(bottomSheetBinding.root)
                bottomSheetDialog.setCancelable(true)
                showEndTestDialog(false)
                bottomSheetDialog.show()
            }
        }
    }

    /** Yes on the summary: a section is submitted as a whole, otherwise the test ends or pauses. */
    private fun onEndTestClicked(isPause: Boolean, isSection: Boolean, view: View) {
        // Offline, a section submit falls back to the test path with exit set to isPause, which
        // for a section summary is false and so shows the no-internet sheet.
        if (isSection && NetworkUtils.isNetworkAvailable(this)) submitSectionAnswers(true)
        else onEndTestClicked(isPause, false)
    }

    private fun onCancelClicked() {
        bottomSheetDialog2.dismiss()
    }


    /**
     * Wires the bottom bar, toolbar and drawer. btnReport opens the report sheet, btnSubmit the
     * test summary, btnMark toggles the mark, and btnNext and btnMarkNext save and move on.
     */
    private fun setUpListeners() {
        binding?.btnReport?.setOnClickListener { onBackClick(it) }
        // Debounced by 1000 ms so a double tap cannot save twice. isReviewMode tells
        // markTestEnded, if it runs before the save returns, to save instead of ending.
        binding?.btnNext?.setDebouncedClick(1000) {
            isReviewMode = true

            if (NetworkUtils.isInternetAvailable(this)) {
                // test_end is stamped on the live answers map before the current answer is sent.
                answers?.put("test_end", true)

                // The map just received test_end, so this prompt only appears when answers itself
                // is null.
                if (answers.isNullOrEmpty()) {
                    MessageHelper.showLongToast(
                        this, getString(R.string.something_went_wrong_please_try_again)
                    )

                    return@setDebouncedClick
                }
                // Tells the submitAnswersResult observer to use the Save & Next button's loader
                // before it advances to the next question.
                currentTitle = "SaveNext"
                saveAnswers()
                return@setDebouncedClick
            }

            // Offline with offline answers allowed: the current question's option,
            // language-specific mapping reference, status and elapsed time go into
            // sectionSummaries and are stored, then the screen moves on.
            if (dialogShown) {
                val data = HashMap<String, Any?>()

                val section = sectionDataMap[currentSectionIndex ?: 0]
                data["opted_option"] =
                    section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption

                // The mapping reference follows the screen-wide language here, not the question's
                // own selectedLanguage.
                data["question_mapping_reference_number"] = if (language == AppConfig.Language.ENGLISH) {
                    section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english?.questionMappingReferenceNumber
                } else {
                    section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.hindi?.questionMappingReferenceNumber
                }
                val questionId = section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber ?: ""
                // The status comes from answers?.get("user_answers"), a map of question reference
                // number to that question's answer map; a missing entry stores null.
                data["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId)?.get("attempt_status") as String?
                data["time_taken"] = testViewModel.currentElapsed

                // A later save of the same question replaces its earlier buffered entry, since the
                // map is keyed by question reference number.
                sectionSummaries.put(
                    questionId, data
                )

                saveOfflineAnswers()
                moveToNextQuestion()
                isReviewMode = false
                return@setDebouncedClick
            }

            // Offline without offline answers: the no-internet sheet offers Save & Next; its
            // button leads to onSectionActionClick.
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.setCancelable(true)
                updateSheetState()
            } else {
                bottomSheetDialog.setContentView(bottomSheetBinding.root)
                bottomSheetDialog.setCancelable(true)
                updateSheetState()
                bottomSheetDialog.show()
            }
        }
        binding?.btnSubmit?.setDebouncedClickListener { onNextClick(it) }

        binding?.btnMark?.setOnClickListener { onPreviousClick(it) }
        // Mark & Next first clears an existing mark without moving: MARKED becomes NOT_ATTEMPTED
        // and ATTEMPTED_MARKED_AS_REVIEW becomes ATTEMPTED. Only an unmarked question is marked
        // and saved.
        binding?.btnMarkNext?.setDebouncedClick(1000) {
            val userAnswered = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
            val questionAnswer = userAnswered?.get(
                getQuestionReferenceNumber(currentQuestionIndex, sectionDataMap[currentSectionIndex])
            )
            val attemptStatus = questionAnswer?.get("attempt_status") as String?

            if (attemptStatus == "MARKED") {
                binding?.btnMarkNext?.let { btn ->
                    MarkButtons.showMarkNext(btn)
                }
                binding?.btnMark?.setImageResource(R.drawable.star)
                questionAnswer?.put("attempt_status", "NOT_ATTEMPTED")
                return@setDebouncedClick
            }

            if (attemptStatus == "ATTEMPTED_MARKED_AS_REVIEW") {
                binding?.btnMarkNext?.let { btn ->
                    MarkButtons.showMarkNext(btn)
                }
                binding?.btnMark?.setImageResource(R.drawable.star)
                questionAnswer?.put("attempt_status", "ATTEMPTED")
                return@setDebouncedClick
            }

            // Online: loadQuestions toggles the mark and stores the state, then saveAnswers sends
            // the answer. MarkNext makes the result observer refresh the palette before advancing.
            if (NetworkUtils.isInternetAvailable(this)) {
                // The button already reads "marked", so nothing is sent again.
                if (binding?.btnMarkNext?.text == getString(R.string.marked)) return@setDebouncedClick
                currentTitle = "MarkNext"
                // The question is marked for review, then saved like Save & Next
                loadQuestions()
                saveAnswers()
            } else {
                // Offline with offline answers allowed: the mark is buffered with the current
                // answer, like the offline Save & Next path.
                if (dialogShown) {
                    if (binding?.btnMarkNext?.text == getString(R.string.marked)) return@setDebouncedClick
                    refreshQuestionList()
                    val data = HashMap<String, Any?>()

                    val section = sectionDataMap[currentSectionIndex ?: 0]
                    data["opted_option"] =
                        section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption
                    data["question_mapping_reference_number"] = if (language == AppConfig.Language.ENGLISH) {
                        section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english?.questionMappingReferenceNumber
                    } else {
                        section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.hindi?.questionMappingReferenceNumber
                    }
                    val questionId = section?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber ?: ""

                    data["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId)?.get("attempt_status") as String?
                    data["time_taken"] = testViewModel.currentElapsed
                    sectionSummaries.put(
                        questionId, data
                    )
                    saveOfflineAnswers()
                    // On the last question of the section no further question follows
                    if (currentQuestionIndex == (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size ?: 0) - 1) {
                        showMessage(getString(R.string.okay))
                    } else {
                        moveToNextQuestion()
                    }
                    isReviewMode = false
                    return@setDebouncedClick
                }

                // Offline without offline answers: the no-internet sheet offers Mark & Next.
                if (bottomSheetDialog.isShowing) {
                    bottomSheetDialog.setCancelable(true)
                    onStatusMessage(true, getString(R.string.mark_next))
                } else {
                    bottomSheetDialog.setContentView(bottomSheetBinding.root)
                    bottomSheetDialog.setCancelable(true)
                    onStatusMessage(true, getString(R.string.mark_next))
                    bottomSheetDialog.show()
                }
            }
        }

        binding?.toolbarTest?.ivCategory?.setOnClickListener { onFinishClick(it) }
        binding?.drawer?.btnClose?.setDebouncedClickListener { closeDrawer(it) }

        // While the drawer is open the main content and both bottom buttons are disabled, so
        // answers cannot change under the palette. Opening it rebuilds the legend and palette.
        binding?.drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                binding?.let { b ->
                    b.clMain.setEnabledRecursively(false)
                    b.btnSubmit.isEnabled = false
                    b.btnNext.isEnabled = false
                }

                showSectionList()
            }

            override fun onDrawerClosed(drawerView: View) {
                binding?.let { b ->
                    b.clMain.setEnabledRecursively(true)
                    b.btnSubmit.isEnabled = true
                    b.btnNext.isEnabled = true
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // The pause icon opens the pause summary and the language icon flips the current
        // question's language.
        binding?.toolbarTest?.ivPause?.setOnClickListener { onReloadClick(it) }
        binding?.toolbarTest?.ivLang?.setOnClickListener { onSkipClick(it) }

        // The drawer's two buttons open the section summary and the test summary.
        binding?.drawer?.btnSubmitSection?.setOnClickListener { onNextSectionClick(it) }
        binding?.drawer?.btnSubmitTest?.setOnClickListener { onSubmitClick(it) }
    }





    /**
     * Collect MVVM live data from the ViewModel
     */
    private fun observeViewModel() {
        // Handle steps progress result success data


        testViewModel.progressResult.observe(this) { result ->
            when (result.status) {
                // LOADING covers the whole screen and blocks input; every other observer repeats
                // the same pattern.
                Status2.LOADING -> {
                    binding?.loader?.show()
                    binding?.root?.setEnabledRecursively(false)
                    binding?.clMain?.hide()
                }
                // SUCCESS drops both copies of the offline buffer: the in-memory sectionSummaries
                // and this test's entry in the stored offline map.
                Status2.SUCCESS -> {
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    binding?.clMain?.show()
                    sectionSummaries.clear()
                    // When no stored map exists, remove is skipped and null is passed back to
                    // saveOfflineTestMap.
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
            bottomSheetDialog2.dismiss()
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


                    binding?.drawerLayout?.closeDrawer(Gravity.END)

                    // Confirmed: the next section is opened, or the test ends after the last one.
                    // With 3 sections and index 1, next is 2, so submit-section is hidden and
                    // section 2 loads; at index 2 submitAndExit runs.
                    if ((result.data as BaseDTO?)?.success == true) {
                        val next = (currentSectionIndex ?: 0) + 1
                        if (next == (sections?.size ?: 0) - 1) {
                            binding?.drawer?.btnSubmitSection?.hide()
                        } else if (isTimeUp) {
                            binding?.drawer?.btnSubmitSection?.show()
                        }
                        if ((currentSectionIndex ?: 0) < (sections?.size ?: 0) - 1) {
                            showSectionAt((currentSectionIndex ?: 0) + 1)
                        } else if (isReviewMode) {
                            submitAndExit()
                        } else {
                            submitAndExit()
                        }
                    } else if (!(result.data as BaseDTO?)?.message.isNullOrBlank()) {
                        val r = result.data as BaseDTO?
                        // true only when the response code is 102
                        val isCode102 =
                            (result.data as BaseDTO?)?.responseCode == 102
                        // A response with code 102 and a message advances exactly as a success
                        // does.
                        if (isCode102) {
                            // still advance to next section
                            val next = (currentSectionIndex ?: 0) + 1
                            if (next == (sections?.size ?: 0) - 1) {
                                binding?.drawer?.btnSubmitSection?.hide()
                            } else if (isTimeUp) {
                                binding?.drawer?.btnSubmitSection?.show()
                            }
                            if ((currentSectionIndex ?: 0) < (sections?.size ?: 0) - 1) {
                                showSectionAt((currentSectionIndex ?: 0) + 1)
                            } else if (isReviewMode) {
                                submitAndExit()
                            } else {
                                submitAndExit()
                            }
                        } else {
                            // Any other message is shown and the screen closes.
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
        testViewModel.saveAnswersResult.observe(this) {
            when (it.status) {
                Status2.SUCCESS -> {
                    val success = (it.data as BaseDTO?)?.success == true
                    if (success) {
                        // postValue may fold LOADING into this value: the sheet is shown here too
                        toggleSubmitDialog()
                        showSubmitted()
                    } else if (!(it.data as BaseDTO?)?.message.isNullOrBlank()) {
                        MessageHelper.showLongToast(this, (it.data as BaseDTO?)?.message)
                        finish()
                    } else {
                        MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
                        finish()
                    }
                }

                // markTestEnded cancelled both timers before saving, so a failed save restarts
                // them and the test goes on.
                Status2.ERROR -> {
                    testViewModel.startCountdown()
                    testViewModel.startElapsedTimer()
                }

                // LOADING switches the shared sheet to its submitting state.
                Status2.LOADING -> {
                    toggleSubmitDialog()
                }

                else -> {}
            }

        }


        // Handle steps submit answers result success data
        testViewModel.submitAnswersResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    isReviewMode = false
                    if (currentTitle == "SaveNext") {
                        binding?.btnNext?.hideLoading(binding?.root)
                    } else if (currentTitle == "MarkNext") {
                        binding?.btnMarkNext?.hideLoading(binding?.root)
                        // A mark changes the question's status, so the palette is rebuilt before
                        // moving on.
                        refreshQuestionList()
                    } else binding?.btnNext?.hideLoading(binding?.root)
                    moveToNextQuestion()
                    binding?.clMain?.show()

                }
                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    if (currentTitle == "SaveNext") {
                        binding?.btnNext?.hideLoading(binding?.root)
                    } else if (currentTitle == "MarkNext") {
                        binding?.btnMarkNext?.hideLoading(binding?.root)
                    } else binding?.btnNext?.hideLoading(binding?.root)
                    // A failed single-answer save closes the screen after the message.
                    finish()
                }
                Status2.LOADING -> {
                    if (currentTitle == "SaveNext") {
                        binding?.btnNext?.showLoading(binding?.root)
                    } else if (currentTitle == "MarkNext") {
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

                    // Fetched from the drawer spinner: the section fills the palette under
                    // selectedSectionId and does not become the current section.
                    if (!isSectionLoaded) {

                        // The loaded section goes to the section picked in the palette, 0 when
                        // unset, and its questions get the current language.
                        sectionDataMap[selectedSectionId ?: 0] = (it.data as TestSeriesSectionDTO?)?.data
                        sectionDataMap[selectedSectionId ?: 0]?.sectionQuestions?.forEach { it?.selectedLanguage = language }

                        val sectionData = (it.data as TestSeriesSectionDTO?)?.data
                        if (sectionData != null) {
                            for (i in sectionData.sectionQuestions!!) {
                                // Seeding replaces any entry already held for these questions:
                                // opted_option becomes "" and the status comes from the server, or
                                // NOT_VISITED when it is empty.
                                val userAnswerObject = answers?.get("user_answers") as MutableMap<String?, Any?>?
                                userAnswerObject?.set(
                                    i?.questionReferenceNumber,
                                    mapOf(
                                        "opted_option" to "",
                                        "attempt_status" to if (i?.answerStatus.isNullOrEmpty()) "NOT_VISITED" else i?.answerStatus,
                                        "time_taken" to i?.timeTaken,
                                        "question_mapping_reference_number" to if (language == AppConfig.Language.ENGLISH  && i?.english?.questionText != null) i?.english?.questionMappingReferenceNumber else i?.hindi?.questionMappingReferenceNumber
                                    )
                                )
                            }
                        }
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
                        // The cast requires sections to be an ArrayList; the element at the picked
                        // index is replaced with the fetched section.
                        if (sections?.isEmpty() == true)
                            sections = ArrayList<TestQuestionsDto.Data.TestSeriesSection>()
                        (sections as ArrayList<TestQuestionsDto.Data.TestSeriesSection>)[selectedSectionId ?: 0] = section
                        refreshSectionAdapter()
                        isSectionLoaded = true
                    } else {
                        // Fetched for navigation: onSectionLoaded makes the section current and
                        // shows its first question.
                        onSectionLoaded((it.data as TestSeriesSectionDTO?)?.data)
                    }
                    binding?.loader?.hide()
                    binding?.clMain?.show()

                    // Refreshes the time label from the current countdown at once, rather than
                    // waiting for the next tick.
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
                    handleTestQuestions(it.data as TestQuestionsDto?, false)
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

                // The save buttons stay hidden until handleTestQuestions shows them again for a
                // valid test.
                Status2.LOADING -> {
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
                    handleTestQuestions(result.data as TestQuestionsDto?, true)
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

        // On success the screen finishes only when busy is false, that is, when onStop has not run
        // in between; busy is then cleared.
        testViewModel.historyResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    binding?.loader?.hide()
                    binding?.root?.setEnabledRecursively(true)
                    if ((result.data as BaseDTO?)?.success == true) {
                        binding?.clMain?.show()
                        if (!busy) {
                            finish()
                        }
                        busy = false
                    } else {
                        binding?.clMain?.show()
                        MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                    }

                }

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
                    bottomSheet?.dismiss()
                    binding3?.btnSubmit?.hideLoading(binding3?.root)

                    MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                }

                Status2.ERROR -> {
                    binding3?.btnSubmit?.hideLoading(binding3?.root)
                    MessageHelper.showShortToast(this, (result.data as BaseDTO?)?.message)
                }

                Status2.LOADING -> {
                    binding3?.btnSubmit?.showLoading(binding3?.root)
                }

                else -> {}
            }
        }

        // repeatOnLifecycle cancels the block when the activity drops below STARTED and relaunches
        // it when it starts again, so each collection runs only while visible.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TimerCollectJob(this@TestActivity)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                TimePrintCollectJob(this@TestActivity)
            }

        }

    }




    /**
     * Statuses for section indices 0 up to the map's size, flattened in that order. A question
     * with no answer entry counts as NOT_ATTEMPTED, and an index without an entry contributes
     * nothing.
     */
    private fun collectSectionStatuses(): List<String> {
        return (0 until sectionDataMap.size).flatMap { index ->
            sectionDataMap[index]?.sectionQuestions?.map { question ->
                val qNumber = question?.questionReferenceNumber
                (answers?.get("user_answers") as MutableMap<String?, Any?>?)
                    ?.let { userAnswers ->
                        userAnswers[qNumber] as Map<String, Any?>?
                    }
                    ?.get("attempt_status") as String? ?: "NOT_ATTEMPTED"
            } ?: emptyList()
        }
    }

    private fun onDismissClick(view: View) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Recounts statuses over all cached sections. For [ATTEMPTED, MARKED,
     * ATTEMPTED_MARKED_AS_REVIEW, NOT_VISITED], attemptedCount becomes 2 and answeredCount becomes
     * 2.
     */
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
        val statuses = collectSectionStatuses()
        AppLogger.lPrint("swap125->", "getSectionQuestionStatuses $statuses")
        val attempted = statuses.count { it == "ATTEMPTED" }
        val notAttempted = statuses.count { it == "NOT_ATTEMPTED" }
        val notVisited = statuses.count { it == "NOT_VISITED" }
        val markedForReview =
            statuses.count { it == "ATTEMPTED_MARKED_AS_REVIEW" }
        val marked = statuses.count { it == "MARKED" }
        attemptedCount = attempted + markedForReview
        answeredCount = marked + markedForReview
        AppLogger.lPrint("printPre", attemptedCount.toString())

    }

    /**
     * Statuses of the current section only, in question order; a question with no answer entry
     * counts as NOT_ATTEMPTED.
     */
    private fun getCurrentSectionQuestionStatuses(): List<String> {
        return sectionDataMap[currentSectionIndex]?.sectionQuestions?.map { q ->
            val qNumber = q?.questionReferenceNumber
            (answers?.get("user_answers") as MutableMap<String?, Any?>?)
                ?.let { userAnswers ->
                    userAnswers[qNumber] as Map<String, Any?>?
                }
                ?.get("attempt_status") as String? ?: "NOT_ATTEMPTED"
        } ?: emptyList()
    }

    /**
     * Button of the no-internet end sheet. Online, true runs the pause cleanup and finishes, while
     * false stamps test_end and ends the test; offline only a message is shown.
     */
    private fun onFinishClick(isSubmittedFlag: Boolean) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)){
            if (isSubmittedFlag) {
                cleanup()
                finish()
            } else {
                // Add flag to indicate test end
                answers?.put("test_end", true)
                markTestEnded()
            }
        }else{
            MessageHelper.showShortToast(this@TestActivity, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Button of the no-internet sheet. Okay just closes it. Every caller here passes isSubmit
     * false, so endTest is true and, when online, the current answer is saved as a mark before the
     * sheet closes.
     */
    private fun onSectionActionClick(
        sectionBinding: BottomSheetSubmitTestBinding,
        endTest: Boolean
    ) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)){
            if (sectionBinding.btnSubmit.text.toString() == getString(R.string.okay)) {
                bottomSheetDialog.dismiss()
            } else {
                if (endTest) {
                    currentTitle = "MarkNext"
                    saveAnswers()
                    bottomSheetDialog.dismiss()
                } else {
                    // Save answer and mark test end
                    answers?.put("test_end", true)
                    markTestEnded()
                }
            }
        }else{
            MessageHelper.showShortToast(this@TestActivity, getString(R.string.no_internet_connection))
        }
    }

    private fun onExitClick(view: View) {
        bottomSheetDialog.dismiss()
        // Result code 5 is returned to the caller before finishing.
        setResult(5)
        finish()
    }

    private fun onConfirmSubmit(view: View) {
        // Logs the submission event, then ends the test through markTestEnded.
        AnalyticsLogger.logEvent2(this, "T2C_Test_Submitted", null)
        markTestEnded()
    }

    private fun onCancelClick(view: View) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Opens the instructions in view mode with the test's name, instruction text and series id
     * from this screen's intent.
     */
    private fun openInstructions(view: View?) {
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




    /**
     * Builds the question list for a section and restarts the elapsed timer from the current
     * question's stored timeTaken. The test duration is passed in seconds: 60 minutes gives
     * 3,600,000 ms and then 3600 s.
     */
    private fun setupQuestionList( questions: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>?) {
        binding?.tvQNumber?.text = "1"
        val testDurationMillis: Long = TimeUnit.MINUTES.toMillis(durationMinutes?.toLong() ?: 0L)

        val elapseTime: Long? =sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.timeTaken
        AppLogger.logInfoWithTag("printTaken2", elapseTime.toString())
        AppLogger.logInfoWithTag("testDurationX", durationMinutes.toString())
        testViewModel.resetTimer(elapseTime ?:0L, TimeUnit.MILLISECONDS.toSeconds(testDurationMillis))
        Unit.toString()

        // In Hindi every question is switched to Hindi; in English each question keeps its own
        // selectedLanguage.
        if (language== AppConfig.Language.HINDI) {
            questions?.forEach { question ->
                question?.selectedLanguage = AppConfig.Language.HINDI
            }
        }

        // The callback receives question id, mapping reference, option reference, whether an
        // option is now selected, and the adapter position. Without network nothing is recorded
        // unless the test allows offline answers; otherwise only the message is shown.
        val onAnswer: (String?, String?, String?, Boolean?, Int) -> Unit = {
                questionId,
                questionMappingReferenceNumber,
                optionReferenceNumber, isUserHasOpted, position, ->
                if (NetworkUtils.hasNetworkTransport(this@TestActivity) || isConnected() || dialogShown)
                   {
                // The elapsed time is written to both the cached section and the sections list
                // before the answer changes, so either copy can be saved later.
                val elapseTime = testViewModel.currentElapsed
                sectionDataMap[currentSectionIndex]
                    ?.sectionQuestions
                    ?.get(currentQuestionIndex ?: 0)
                    ?.timeTaken = elapseTime

                sections?.get(currentSectionIndex?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.timeTaken = elapseTime

                sectionDataMap[currentSectionIndex?:0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
                    ?.userOptedOption = optionReferenceNumber


                @Suppress("UNCHECKED_CAST")
                AppLogger.logInfoWithTag(
                    "submitReqMap",
                    (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(questionId).toString()
                )

                // With no answer entry for this question, nothing is recorded in the map, but the
                // index, counts and stored state below are still updated.
                @Suppress("UNCHECKED_CAST") (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(
                    questionId
                )?.let { answerMap ->
                if (isUserHasOpted == true) {
                    answerMap["opted_option"] = optionReferenceNumber
                    answerMap["question_mapping_reference_number"] = questionMappingReferenceNumber
                    answerMap["time_taken"] =  testViewModel.currentElapsed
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
                            if (answerMap["attempt_status"] != "ATTEMPTED" && answerMap["attempt_status"] != "ATTEMPTED_MARKED_AS_REVIEW") {
                                attemptCount.attempted += 1
                            }
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(position ?: 0)?.answerStatus = "ATTEMPTED"
                            answerMap["attempt_status"] = "ATTEMPTED"
                        }
                    }
                } else {
                    sectionDataMap[currentSectionIndex?:0]?.sectionQuestions?.get(currentQuestionIndex?:0)?.userOptedOption = ""
                    answerMap["opted_option"] = ""
                    answerMap["question_mapping_reference_number"] =
                        questionMappingReferenceNumber
                    answerMap["time_taken"] = testViewModel.currentElapsed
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
                // The tapped position becomes current; the counts are recomputed and the answers
                // map is stored.
                currentQuestionIndex = position
                onDataRefresh()
                onResumeCallback()


                }

                else
                {
                    showNetworkNotAvailable()
                }
            }

        // Loads a comprehension passage from the given address on the IO dispatcher; without a
        // network transport the progress bar is simply hidden.
        val loadSection: (String, MaterialTextView, View) -> Unit = { sectionDetails, tvText, progressBar ->
            if (NetworkUtils.hasNetworkTransport(this@TestActivity))
            {
            val url = sectionDetails

            lifecycleScope.launch(Dispatchers.IO) {
                ComprehensionUrlLoadJob(this@TestActivity, url, progressBar as ProgressBar, tvText)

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
        layoutManager?.setHorizontalScrollEnabled(false)
    }

    private fun applySecureWindowFlags() {
        // FLAG_SECURE, which keeps the window out of screenshots and screen recording, is set only
        // when AppConfig.isAnalyticsEnabled() returns true.
        if (AppConfig.isAnalyticsEnabled()) window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Keeps the screen on during the test; onPause clears the flag and onResume sets it again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Builds the section tabs. A tap stores the outgoing question's elapsed time, then switches to
     * a cached section or fetches the tapped one.
     */
    private fun setupSectionList(sections: List<TestQuestionsDto.Data.TestSeriesSection?>?) {
        val onSectionClick: (Int?) -> Unit = { position ->
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showNetworkNotAvailable()
                // Offline taps are refused and the adapter reselects its previous tab, so the tab
                // highlight matches the section actually shown.
                sectionAdapter.setSelectedIndex(sectionAdapter.selectedIndex) // Keep the last selection
            } else {
                position?.let {
                    val elapseTime = testViewModel.currentElapsed
                    loader(false)
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.timeTaken = elapseTime
                    // sectionIndex keeps the section being left, so the next selectQuestion writes
                    // the outgoing question into the right section.
                    sectionIndex = currentSectionIndex ?: 0
                    sections?.get(currentSectionIndex?:0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.timeTaken = elapseTime

                    selectedSectionId = position
                    AppLogger.logInfoWithTag("T1T2", "T4 secPos: $sectionDataMap")
                    // Check if questions for the selected section are already loaded
                    val isSectionLoaded = sectionDataMap.containsKey(position) && sectionDataMap[position]?.sectionQuestions?.isNotEmpty() == true

                    // A section that already has questions is switched to from memory with no
                    // request, at that section's lastQuestionPosition.
                    if (isSectionLoaded) {
                        updateRange(position, sectionDataMap[position]?.lastQuestionPosition)
                        showMarkingScheme(sectionDataMap[position]?.marks, sectionDataMap[position]?.negativeMarks ?: null)
                        return@let
                    }

                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // The clicked section becomes the current one, where onSectionLoaded
                        // puts it, and is requested.
                        showSectionAt(position)
                    } else {
                        showNetworkNotAvailable()
                    }
                }
            }
        }
        // Each tab carries the shared isSectionEnabled flag.
        sectionAdapter = SectionAdapter(sections?.map { SectionName(it?.sectionName, isSectionEnabled) },
            onSectionClick,
        )
        binding?.rvSection?.apply {
            adapter = sectionAdapter
            addItemDecoration(SpacingItemDecoration(this@TestActivity, R.dimen.item_space_10))
        }
    }




    override fun getResult(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }


    /**
     * Handles the enrolment or attempted-test response. It restores counts and language on an
     * attempted load, jumps straight to results for an auto-submitted test, then binds the data,
     * marks question 0 visited and stores the start data.
     */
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
                            intent.getParcelableExtra(
                                "attempt_status_count",
                                TestAttemptCount::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra("attempt_status_count") as? TestAttemptCount
                        }
                    // A missing count parcel resets the counters to a new TestAttemptCount.
                    this.attemptCount = attemptCount ?: TestAttemptCount()
                    AppLogger.logInfoWithTag("ACPRINT", this.attemptCount.toString())
                    accumulatedTime = it.totalTimeTaken ?: 0
                    val lang = it.testLanguage
                    val btn = binding?.toolbarTest?.ivLang
                    // Any language other than English or Hindi, including none, falls back to
                    // English with the English icon.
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
                    if (it.autoSubmited == true) {
                        // isReady makes onStop return before storing answers or enqueuing the
                        // worker while the screen closes towards the results.
                        testViewModel.isReady = true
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
                        finish()
                        return
                    }
                }
                val sections = it.testSeriesSection
                // An empty section list only shows a message here; the screen stays open with
                // nothing bound.
                if (sections.isNullOrEmpty()) {
                    MessageHelper.showLongToast(this, "No sections in this test")
                    return
                }

                bindTestData(it, false)
                // The first question of the current section is marked visited and the start time,
                // language and score id are stored.
                markQuestionVisited(0)
                persistTest()
            }
        } else {
            // A failed response shows the server message and closes the screen.
            MessageHelper.showLongToast(this, testSeries?.message)
            finish()
        }
    }

    fun setTestName() {
        binding?.toolbarTest?.tvName?.text = intent.getStringExtra("name")
    }

    /**
     * When the current section is 0, the passed section is ignored and section 0 from the cache is
     * used. A null index reads question 0.
     */
    fun getQuestionReferenceNumber(index: Int?, sectionData: TestSeriesSectionDTO.Data?): String? {
        var data = sectionData
        if (currentSectionIndex != null && currentSectionIndex == 0) {
            data = sectionDataMap[currentSectionIndex]
        }
        return data?.sectionQuestions?.get(index ?: 0)?.questionReferenceNumber
    }

    /**
     * Shows the shared sheet in its submitting state, setting its content first if it is not
     * already open.
     */
    fun toggleSubmitDialog() {
        if (bottomSheetDialog.isShowing) {
            showSubmitting()
        } else {
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            showSubmitting()
            bottomSheetDialog.show()
        }
    }

    /**
     * Besides the spinner, the whole activity content is disabled until showSubmitted enables it
     * again.
     */
    fun showSubmitting() {
        bottomSheetBinding.apply {
            btnSubmit.hide()
            btnCancel.hide()
            tvSubTitle.hide()
            ivNoInternet.hide()
            loader.show()
            binding?.root?.setEnabledRecursively(false)
            tvTitle.text = getString(R.string.submitting_test)
        }
    }

    /**
     * Marks the answers as saved, which stops further end, section-submit and worker calls. It
     * clears the stored test data and turns the sheet into a non-cancelable confirmation whose
     * Okay opens the results.
     */
    fun showSubmitted() {
        isAnswerSaved = true
        // The key joins the three ids with no separator, e.g. "T1", "E1" and "C1" give "T1E1C1",
        // the same key used by saveAnswers2, submitTest and persistTest.
        AppPreferences.clearTestData(
            "${
                testSeriesReferenceNumber.orEmpty()
            }${
                entityReferenceNumber ?: intent.getStringExtra("entity_reference_number") ?: ""
            }${courseReferenceNumber}"
        )
        bottomSheetBinding.apply {
            tvTitle.text = getString(R.string.test_submitted)
            tvSubTitle.text = getString(R.string.your_test_has_been_submitted_successfully)
            tvSubTitle.show()
            btnSubmit.text = getString(R.string.okay)
            btnSubmit.show()
            loader.hide()

            binding?.root?.setEnabledRecursively(true)
            bottomSheetDialog.setCancelable(false)

            btnSubmit.setDebouncedClickListener { v ->
                onResultClicked()
            }
        }
    }

    /**
     * Statuses of the given section's questions from the answers map, null for a question without
     * an entry; returns null when the section has no question list.
     */
    fun getAttemptStatuses(section: TestQuestionsDto.Data.TestSeriesSection?): List<String?>? {
        val questions = section?.sectionQuestions ?: return null
        return questions.map { question ->
            val userAnswers = answers?.get("user_answers") as MutableMap<*, *>?
            val questionData = userAnswers?.get(question?.questionReferenceNumber) as Map<*, *>?
            questionData?.get("attempt_status") as String?
        }
    }

    /**
     * Makes a fetched section current. It caches it, seeds answer entries for its questions
     * (replacing existing ones), applies the language, stores it in sections and shows its first
     * question.
     */
    fun onSectionLoaded(data: TestSeriesSectionDTO.Data?) {
        if (data != null) {
            sectionDataMap[currentSectionIndex ?: 0] = data
            // Seed a default answer entry for every question of the loaded section
            for (question in data.sectionQuestions!!) {
                val userAnswers = answers?.get("user_answers") as MutableMap<String?, Any?>?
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
            // A null or empty sections value is replaced with a new list before the element at the
            // current index is set.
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
        // A locked section restarts the timer for that section alone. answersEnabled is cleared,
        // so saveAnswers2 stops writing the answer state from here on.
        if (sectionLocked) {
            sectionDuration = data?.sectionDuration
            AppLogger.logInfoWithTag("SCDown", "1")
            AppLogger.logInfoWithTag("StuckT", (data?.sectionDuration?.toLong() ?: 0L).toString())
            answersEnabled = false
            // Section duration is given in seconds, the timer takes minutes
            startTimer(
                TimeUnit.SECONDS.toMinutes(data?.sectionDuration?.toLong() ?: 0L).toInt(),
                isCumulativeTimeMode
            )
            persistTest()
            saveAnswers2()
            // submitTest stores a snapshot of the test in preferences; it makes no network call.
            submitTest()
        }
    }

    /**
     * Advances one question, or on to the next section, or to a summary. Offline on the last
     * question it opens the pause summary, because moving past a section needs the network.
     */
    fun moveToNextQuestion() {
        val questionIndex = currentQuestionIndex
        val questionCount = sectionDataMap[currentSectionIndex]?.sectionQuestions?.size ?: 0
        // With 5 questions and index 4 while offline, this is false and the method falls through
        // to exitTest.
        if (questionIndex != questionCount - 1 || NetworkUtils.isNetworkAvailable(this)) {
            val lastIndex = (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size ?: 0) - 1
            // The labels reflect the question being left: moving off the second-to-last question
            // still shows Mark & Next and Save & Next, and selectQuestion then sets the final
            // labels.
            if (lastIndex != currentQuestionIndex) {
                binding?.btnMarkNext?.setText(getString(R.string.mark_next))
                binding?.btnNext?.setText(getString(R.string.save_n_nxt))
            } else {
                binding?.btnMarkNext?.setText(getString(R.string.mark))
                binding?.btnNext?.setText(getString(R.string.save))
                updateSubmitButton()
            }
            if (!isLastQuestion()) {
                selectQuestion((currentQuestionIndex ?: 0) + 1)
            } else if (hasNextSection()) {
                // Move to the next section directly when its questions are already loaded
                if (sectionDataMap.containsKey((currentSectionIndex ?: 0) + 1)) {
                    val nextSection = sectionDataMap[(currentSectionIndex ?: 0) + 1]
                    if (!nextSection?.sectionQuestions.isNullOrEmpty()) {
                        sectionIndex = currentSectionIndex ?: 0
                        currentSectionIndex = (currentSectionIndex ?: 0) + 1
                        sectionAdapter.setSelectedIndex(currentSectionIndex)
                        refreshQuestion(currentSectionIndex)
                        saveAnswers2()
                        return
                    }
                }
                // A locked section is submitted as a whole instead of simply moving on; otherwise
                // the next section becomes current and is fetched.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (sectionLocked) {
                        submitSection(showResult = true)
                        return
                    }
                    sectionIndex = currentSectionIndex ?: 0
                    currentSectionIndex = (currentSectionIndex ?: 0) + 1
                    sectionAdapter.setSelectedIndex(currentSectionIndex)
                    AppLogger.logInfoWithTag("T1T2", "T3")
                    testViewModel.loadTestSeries(
                        testSeriesReferenceNumber ?: "",
                        sections?.get(currentSectionIndex ?: 0)?.sectionReferenceNumber ?: "",
                        scoreReferenceNumber
                    )
                } else if (allowOffline) {
                    // Offline with offline answers allowed, the end of a section opens the pause
                    // summary.
                    exitTest()
                    return
                }
            } else {
                AppLogger.logErrorWithTag("swap", "last question")
                // Last question of the last section: the label becomes Save & Submit and the
                // summary (section summary when locked) is shown.
                binding?.btnNext?.setText(getString(R.string.save_n_submit))
                submitSection()
                MessageHelper.showShortToast(this, "This is the last question")
            }
            // Every path that reaches here stores the answer state in preferences.
            saveAnswers2()
            return
        }
        exitTest()
        sectionAdapter.setSelectedIndex(sectionAdapter.selectedIndex)
    }


    /**
     * First writes the outgoing question (sectionIndex, currentQuestionIndex) back into its answer
     * entry: elapsed time, option, status and mapping reference. It then shows the requested
     * question, restarts the elapsed timer from that question's stored time and marks it visited.
     */
    fun selectQuestion(questionIndex: Int?, data: TestSeriesSectionDTO.Data? = null) {
        updateLanguageIcon(questionIndex)
        val elapsedTime = testViewModel.currentElapsed
        (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.let { stringMutable ->
            val key =
                sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            stringMutable[key]?.let { questionMap ->
                val questionData = sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)
                questionMap["time_taken"] = elapsedTime
                questionMap["opted_option"] = sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.userOptedOption
                // The status is read back from the same entry, so it is kept unchanged; a missing
                // entry is skipped by the enclosing let.
                questionMap["attempt_status"] = (answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?)?.get(
                    sectionDataMap[sectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.questionReferenceNumber ?: ""
                )?.get("attempt_status") as String?
                questionMap["question_mapping_reference_number"] =
                    if (questionData?.selectedLanguage == AppConfig.Language.ENGLISH && !questionData.english?.questionText.isNullOrEmpty()) {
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
        // Remembered per section, so openSection can return to this question later.
        sectionDataMap[currentSectionIndex]?.lastQuestionPosition = questionIndex?:0
        // With 10 questions, index 9 shows Mark and Save and may turn Save into Save & Submit.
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
        currentQuestionIndex = questionIndex
        sectionIndex = currentSectionIndex?:0


        // Question numbers shown to the user start at 1.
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
        
        // Marked questions show the solid star and the "marked" button state that Mark & Next
        // checks before marking again.
        if (status == "MARKED" || status == "ATTEMPTED_MARKED_AS_REVIEW") {
            binding?.btnMarkNext?.let { it1 -> MarkButtons.showMarked(it1) }
            binding?.btnMark?.setImageResource(R.drawable.ic_star_solid)
        } else {
            AppLogger.logInfoWithTag("dsfsdfsd" , "inside")
            binding?.btnMark?.setImageResource(R.drawable.star)
            binding?.btnMarkNext?.let { it1 -> MarkButtons.showMarkNext(it1) }
            if (sectionDataMap[currentSectionIndex]?.sectionQuestions?.size!! - 1 == currentQuestionIndex)
                binding?.btnMarkNext?.text = getString(R.string.mark)
        }
        val durationTime = TimeUnit.MINUTES.toMillis(durationMinutes?.toLong() ?: 0L)
        val timeTaken = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex?:0)?.timeTaken
        AppLogger.logInfoWithTag("printTaken", "$timeTaken")
        // The elapsed timer resumes from the time already recorded for this question, or 0 for a
        // new one.
        testViewModel.resetTimer(
            timeTaken ?: 0L,
            TimeUnit.MILLISECONDS.toSeconds(durationTime)
        )
        Unit.toString()

        // A NOT_VISITED question becomes NOT_ATTEMPTED, and the state is stored.
        this.markQuestionVisited(questionIndex)
    }

    /**
     * Shows the shared sheet in its no-internet state; the parameter is the button text, with Okay
     * used for null.
     */
    fun showBottomSheet(
        isManualOpen: String?
    ) {

        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.setCancelable(!cancelLocked)
            showNoInternetSubmit(false, isManualOpen ?: getString(R.string.okay))
        } else {
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.setCancelable(!cancelLocked)
            showNoInternetSubmit(false, isManualOpen ?: getString(R.string.okay))
            bottomSheetDialog.show()
        }
    }

    /**
     * Listens for connectivity changes. Buffered offline answers are sent, and the sheet is closed
     * unless in review mode. In review mode after time is up, the test is ended.
     */
    fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a receiver registered at runtime must declare whether other apps can
            // reach it; RECEIVER_NOT_EXPORTED keeps this one private.
            registerReceiver(
                NetworkChangeReceiver {
                    // The sheet stays open in review mode so the pending review save is not
                    // hidden.
                    if (sectionSummaries.isNotEmpty()) {
                        saveProgress()
                        if (bottomSheetDialog.isShowing &&
                            !isReviewMode
                        ) {
                            bottomSheetDialog.dismiss()
                        }
                        else if (isReviewMode &&
                            isTimeUp
                        ) {
                            submitAndExit()
                            bottomSheetDialog.dismiss()
                        }
                    } else {
                        if (isReviewMode &&
                            isTimeUp
                        ) {
                            submitAndExit()
                            bottomSheetDialog.dismiss()
                        }
                    }

                }.also { networkReceiver = it },
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                NetworkChangeReceiver {
                    if (sectionSummaries.isNotEmpty()) {
                        saveProgress()
                        if (bottomSheetDialog.isShowing &&
                            !isReviewMode
                        ) {
                            bottomSheetDialog.dismiss()
                        }
                        else if (isReviewMode &&
                            isTimeUp
                        ) {
                            submitAndExit()
                            bottomSheetDialog.dismiss()
                        }
                    } else {
                        if (isReviewMode &&
                            isTimeUp
                        ) {
                            submitAndExit()
                            bottomSheetDialog.dismiss()
                        }
                    }

                }.also { networkReceiver = it },
                intentFilter
            )
        }
    }

    /**
     * Builds and shows the summary sheet. A section summary or a locked test counts only the
     * current section; otherwise every cached section. Yes then submits the section, pauses or
     * ends the test.
     */
    @SuppressLint("SetTextI18n")
    fun exitWith(isPause: Boolean, isSection: Boolean) {
        binding?.drawerLayout?.closeDrawer(GravityCompat.END)
        val sectionStatuses = if (isSection || sectionLocked)
            getCurrentSectionQuestionStatuses()
        else collectSectionStatuses()
        AppLogger.logInfoWithTag("ShekhStat", "getSectionQuestionStatuses $sectionStatuses")

        var attemptedCount = 0
        var attemptedMarkedCount = 0
        markedCount = 0
        var notAttemptedCount = 0
        var notVisitedCount = 0
        // MARKED counts as both not attempted and marked; ATTEMPTED_MARKED_AS_REVIEW as both
        // attempted and marked. [ATTEMPTED, MARKED, ATTEMPTED_MARKED_AS_REVIEW, NOT_VISITED] gives
        // attempted 2, marked 2 and unattempted 1 + 1 = 2.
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

        bottomSheetDialog2.setContentView(binding2.root)
        binding2.run {

            // Format our time left.
            val timeLeft = testViewModel.currentCountdown?: 0L
            tvTimeLeft.setText(
                DateUtils.formatDuration(timeLeft)
            )
            // A locked test shows the counts just computed; an unlocked one shows the running
            // attemptCount, e.g. 50 total questions with 12 attempted shows 38 unattempted.
            if (sectionLocked) {
                tvAttempted.setText("$attemptedTotal")
                tvUnattempted.setText("${notAttemptedCount + notVisitedCount}")
                tvMarked.setText("$markedCount")
            } else {
                tvAttempted.setText("$attempted")
                tvUnattempted.setText("${totalQuestions - attempted}")
                tvMarked.setText("${attemptCount.marked}")
            }

            if (isPause) {
                tvSummary.setText(getString(R.string.pause_test_title))
                tvSubTitle.setText(getString(R.string.pause_test))
            } else if (isSection) {
                tvSummary.setText(getString(R.string.section_summary))
                tvSubTitle.setText(getString(R.string.sure_submit_test, "Section"))
            } else {
                tvSummary.setText(getString(R.string.summary))
                tvSubTitle.setText(getString(R.string.sure_submit_test, "Test"))
            }
            btnYes.setOnClickListener {
                onEndTestClicked(isPause, isSection, it)
            }
            btnNo.setOnClickListener {
                onCancelClicked()
            }
        }

        bottomSheetDialog2.show()

    }

    /**
     * Builds the answers map. A plain stored resume reloads the saved state; otherwise a new map
     * gets an entry for every cached question, with the server status or NOT_VISITED, and is
     * stored.
     */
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

        // Stored answers are used only on a resume outside cumulative mode with answering still
        // enabled.
        if (intent.getBooleanExtra(
                "resume_test",
                false
            ) && !this@TestActivity.isCumulativeTimeMode && this@TestActivity.answersEnabled
        ) {
            this@TestActivity.answers =
                AppPreferences.getTestState(testSeriesReferenceNo + this@TestActivity.entityReferenceNumber + this@TestActivity.courseReferenceNumber)
        } else {
            this@TestActivity.answers = hashMapOf(
                "score_reference_number" to scoreReferenceNo,
                "test_series_reference_number" to testSeriesReferenceNo,
                "user_answers" to mutableMapOf<String?, MutableMap<String, Any?>>()
            )


            // Without sections the screen is closed; the answers map is still stored below.
            if (sections.isNullOrEmpty()) {
                MessageHelper.showLongToast(this, "No sections in this test")
                finish()
            } else {

                val section = sections[currentSectionIndex ?: 0]
                val questions = section?.sectionQuestions

                // An empty current section stops here with a message, before the map is stored.
                if (questions.isNullOrEmpty()) {
                    MessageHelper.showLongToast(this, "No questions in this section")
                    return
                } else {
                    // Build initial user answers map
                    if (!answers.isNullOrEmpty()) {
                        var questionAtPos = sectionDataMap.get(this@TestActivity.currentSectionIndex)?.sectionQuestions?.get(
                            this@TestActivity.currentQuestionIndex?:0
                        )
                        sectionDataMap.values.flatMap { it?.sectionQuestions.orEmpty() }.forEach { question ->
                            (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.apply {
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
            saveAnswers2()
        }
    }





    fun initializeParameters() {

    }

    /**
     * True when no question follows in the current section, e.g. 10 questions at index 9 gives 10
     * >= 10. A missing or empty section also counts as last.
     */
    fun isLastQuestion(): Boolean {
        val currentSection = sectionDataMap[currentSectionIndex ?: 0]
        val totalQuestions = currentSection?.sectionQuestions?.size ?: 0
        return (currentQuestionIndex ?: 0) + 1 >= totalQuestions
    }

    fun hasNextSection(): Boolean {
        // With 3 sections, index 1 gives 2 < 3, so another section follows; index 2 does not.
        return (currentSectionIndex ?: 0) + 1 < (sections?.size ?: 0)
    }

    /**
     * Starts the countdown. position is the duration in minutes; null or 0 means no timer.
     * examOver true measures the time left from the stored start time, and cumulative mode uses
     * remainingTime instead.
     */
    @Suppress("DEPRECATION")
    fun setCurrentQuestion(position: Int?, examOver: Boolean?, remainingTime: Long) {
        // No timer: the time label is hidden and cancelLocked makes the later sheets
        // non-cancelable and ends the test in bindTestData.
        if (position == null || position == 0) {
            AppLogger.logErrorWithTag("IsOver", "3")
            cancelLocked = true
            binding?.toolbarTest?.tvTime?.hide()
            return
        }
        val mTimer: Int = if (examOver == true) {
            // Resumed test: subtract the time already spent since the stored start time
            val currentTime = System.currentTimeMillis()
            val lastStartTime = AppPreferences.getTestStartTime(
                testSeriesReferenceNumber + entityReferenceNumber + courseReferenceNumber
            )
            val elapsedTime = currentTime - lastStartTime
            // A 30-minute test started 10 minutes ago gives 1,800,000 - 600,000 = 1,200,000 ms, so
            // the countdown restarts at 1200 s.
            val timerDurationMillis = TimeUnit.MINUTES.toMillis(position!!.toLong())
            val remainingMillis = timerDurationMillis - elapsedTime
            if (remainingMillis >= 0) {
                cancelLocked = false
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                testViewModel.restartCountdown(if (isCumulativeTimeMode) remainingTime else (remainingMillis / 1000).toLong())
                return
            } else {
                AppLogger.logErrorWithTag("IsOver", "2")
                cancelLocked = true
                binding?.toolbarTest?.tvTime?.hide()
                return
            }
        } else {
            position!!
        }
        AppLogger.logErrorWithTag(
            "PrintZ",
            "${TimeUnit.MINUTES.toSeconds(mTimer.toLong())}  $remainingTime ${isCumulativeTimeMode}"
        )
        // Outside cumulative mode the countdown is the full duration, e.g. 45 minutes gives 2700
        // s.
        testViewModel.restartCountdown(
            seconds = if (isCumulativeTimeMode) remainingTime else TimeUnit.MINUTES.toSeconds(
                mTimer.toLong()
            )
        )
    }

    fun initializeConstants() {

    }

    fun initializeListeners() {


    }

    fun initializeViews() {

    }


    // Toggles the "marked for review" state of the current question
    fun loadQuestions() {
        // NOT_ATTEMPTED becomes MARKED and ATTEMPTED becomes ATTEMPTED_MARKED_AS_REVIEW, each
        // adding one to attemptCount.marked; the reverse moves subtract one. NOT_VISITED or a
        // missing entry is left alone.
        val userAnswers = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
        if (userAnswers != null) {
            val questionReferenceNumber =
                getQuestionReferenceNumber(currentQuestionIndex, sectionDataMap[currentSectionIndex])
            val questionData = userAnswers[questionReferenceNumber]

            if (questionData != null) {
                val markedAnswer = questionData["attempt_status"] as String?

                when (markedAnswer) {
                    "NOT_ATTEMPTED" -> {
                        binding?.btnMark?.setImageResource(R.drawable.ic_star_solid)
                        binding?.btnMarkNext?.let { MarkButtons.showMarked(it) }
                        attemptCount.marked += 1
                        questionData["attempt_status"] = "MARKED"
                    }

                    "MARKED" -> {
                        binding?.btnMarkNext?.let { MarkButtons.showMarkNext(it) }
                        attemptCount.marked -= 1
                        binding?.btnMark?.setImageResource(R.drawable.star)
                        questionData["attempt_status"] = "NOT_ATTEMPTED"
                    }

                    "ATTEMPTED" -> {
                        binding?.btnMark?.setImageResource(R.drawable.ic_star_solid)
                        binding?.btnMarkNext?.let { MarkButtons.showMarked(it) }
                        attemptCount.marked += 1
                        questionData["attempt_status"] = "ATTEMPTED_MARKED_AS_REVIEW"
                    }

                    "ATTEMPTED_MARKED_AS_REVIEW" -> {
                        attemptCount.marked -= 1
                        binding?.btnMarkNext?.let { MarkButtons.showMarkNext(it) }
                        binding?.btnMark?.setImageResource(R.drawable.star)
                        questionData["attempt_status"] = "ATTEMPTED"
                    }
                }
            }
        }

        // The answer state is stored even when no status changed.
        saveAnswers2()
    }


    fun markQuestionVisited(position: Int?) {
        val userAnswers = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
        if (userAnswers != null) {
            val questionReferenceNumber =
                getQuestionReferenceNumber(position, sectionDataMap[currentSectionIndex])
            val questionData = userAnswers[questionReferenceNumber]

            if (questionData != null) {
                // A question seen for the first time moves from NOT_VISITED, or no status, to
                // NOT_ATTEMPTED.
                if (questionData["attempt_status"] == null || questionData["attempt_status"] == "NOT_VISITED") {
                    questionData["attempt_status"] = "NOT_ATTEMPTED"
                }
                if (questionData["attempt_status"] == null || questionData["attempt_status"] == "NOT_VISITED") {
                    val question = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )
                    question?.answerStatus = "NOT_VISITED"
                }
            }
        }

        saveAnswers2()
    }

    /**
     * Picks the start route. A resume restores the score id and duration from preferences, then
     * fetches from the server in cumulative mode or binds the stored test. A new start sets the
     * language and enrolls.
     */
    fun readIntentExtras2() {

        val extras = intent.extras ?: return

        val isResume = extras.getBoolean("resume_test", false)


        if (isResume) {
            testSeriesReferenceNumber = intent.getStringExtra("test_series_reference_number")
            // All stored values share the key made of the test series, entity and course reference
            // numbers.
            scoreReferenceNumber =
                AppPreferences.getScoreReferenceNumber((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)
                    .toString()
            durationMinutes =
                AppPreferences.getTestData((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)?.testDuration
            AppLogger.logErrorWithTag("RefNo", testSeriesReferenceNumber.toString())
            AppLogger.logErrorWithTag("TScoreRefNo", scoreReferenceNumber)
            AppLogger.logErrorWithTag("TDuraiton", durationMinutes.toString())
            AppLogger.logErrorWithTag(
                "TDuraitom",
                AppPreferences.getTestData((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)
                    .toString()
            )
            if (isCumulativeTimeMode) {
                // In cumulative mode either id being present is enough to fetch the test from the
                // server, using the entity's score reference.
                if (!testSeriesReferenceNumber.isNullOrBlank() || scoreReferenceNumber.isNotBlank()) {
                    testViewModel.fetchTestSeries(
                        testSeriesReferenceNumber ?: "",
                        entityDetails?.scoreReferenceNumber ?: ""
                    )
                    return
                }
            }
            // A stored resume needs the test id, the score id and the stored duration; without
            // them the screen closes.
            if (!testSeriesReferenceNumber.isNullOrBlank() && scoreReferenceNumber.isNotBlank() && durationMinutes != null) {


                // Answers are enabled before the stored test is bound, so its saved answers are
                // restored and stored again
                answersEnabled = true
                // The second argument true makes bindTestData restore the saved section and
                // question positions.
                bindTestData(
                    AppPreferences.getTestData(testSeriesReferenceNumber + entityReferenceNumber + courseReferenceNumber),
                    true
                )
                return
            } else {
                MessageHelper.showLongToast(
                    this,
                    getString(R.string.something_went_wrong_please_try_again)
                )
                finish()
                return
            }
        } else {
            val seriesReferenceNumber = extras.getString("test_series_reference_number")
            val lang = extras.getString("test_language")
            // Missing or unsupported languages are enrolled as English
            var selectedLanguage: String? = "English"

            if (lang.equals("English", ignoreCase = true)) {
                language = AppConfig.Language.ENGLISH
                binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.test_lang)
                selectedLanguage = lang
            } else if (lang.equals("Hindi", ignoreCase = true)) {
                language = AppConfig.Language.HINDI
                binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
                selectedLanguage = lang
            } else {
                language = AppConfig.Language.ENGLISH
                binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.test_lang)
            }
            entityReferenceNumber = extras.getString("entity_reference_number")

            // Enrolment needs the series id, the entity id and the entity type; otherwise the
            // screen closes.
            if (seriesReferenceNumber.isNullOrBlank() || selectedLanguage.isNullOrBlank() || entityReferenceNumber.isNullOrBlank() || entityType.isNullOrBlank()) {
                MessageHelper.showLongToast(this, null);
                finish();
                return;
            }
            testViewModel.enroll(
                seriesReferenceNumber,
                selectedLanguage,
                entityReferenceNumber ?: "",
                entityType ?: "", courseReferenceNumber ?: ""
            )
        }
    }





    /**
     * Writes back the current question and switches to the section at position. The answer entry
     * is refreshed only when the current question index is above 0; the timeTaken fields are
     * always refreshed.
     */
    private fun saveAnswer(position: Int) {
        var attemptStatus: String? = null

        if ((currentQuestionIndex ?: 0) > 0) {
            val timeTaken = testViewModel.currentElapsed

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

        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex
            ?: 0)?.timeTaken = testViewModel.currentElapsed
        sections?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex
            ?: 0)?.timeTaken = testViewModel.currentElapsed
        sectionIndex = currentSectionIndex ?: 0

        AppLogger.logInfoWithTag("T1T2", "T2")
        // A cached section with questions opens at its last position; otherwise it is fetched
        // online, or the no-internet sheet is shown.
        if (sectionDataMap.containsKey(position) && !sectionDataMap[position]?.sectionQuestions.isNullOrEmpty()) {
            openSection(position)
            showMarkingScheme(
                sectionDataMap[position]?.marks,
                sectionDataMap[position]?.negativeMarks
            )
        } else {
            AppLogger.logInfoWithTag("T1T2", "inside")
            if (NetworkUtils.isNetworkAvailable(this)) {
                sectionAdapter.setSelectedIndex(position)
                testViewModel.loadTestSeries(
                    testSeriesReferenceNumber ?: "",
                    sections?.get(position)?.sectionReferenceNumber ?: "",
                    scoreReferenceNumber
                )
            } else {
                showStatusMessage()
            }
        }
    }

    /**
     * Sends the offline buffer with test-end and submit_section set to false, tagged with the
     * current section; user_answers refers to the sectionSummaries map itself.
     */
    private fun saveProgress() {
        val answers = HashMap<String, Any?>().apply {
            put("user_answers", sectionSummaries)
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



    /**
     * Pause route. It stops both timers, stores a pause map holding only the current question's
     * answer plus timing, refreshes that answer in the answers map, stores it and enqueues the
     * worker unless the final save succeeded.
     */
    fun cleanup() {
        val sectionDurationValue = if (sectionLocked) {
            val sectionDuration = sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration ?: 0
            // TimeUnit.SECONDS.toSeconds returns its argument unchanged, so the stored duration is
            // used as given.
            TimeUnit.SECONDS.toSeconds(sectionDuration.toLong())
        } else {
            TimeUnit.SECONDS.toSeconds(durationMinutes?.toLong() ?: 0L)
        }

        AppLogger.logInfoWithTag("Karan Section Duration", sectionDurationValue.toString())
        AppLogger.logInfoWithTag("Karan Section remaining Time", testViewModel.currentCountdown.toString())

        val currentTime: Long? = testViewModel.currentElapsed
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

        var timeTakenF = kotlin.run {
            val timeRemaining = testViewModel.currentCountdown ?: 0L
            // Time used is duration minus countdown, e.g. a section of 1800 with 1200 left gives
            // 600.
            sectionDurationValue - timeRemaining
        }

        sectionDataMap[currentSectionIndex]?.apply {
            timeTakenForSection = timeTakenF
        }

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
        selectedOption["question_mapping_reference_number"] = when {
            selectedQuestionObj?.selectedLanguage == AppConfig.Language.ENGLISH && !selectedQuestionObj.english?.questionText.isNullOrEmpty() -> {
                currentQuestion?.english?.questionMappingReferenceNumber
            }
            else -> { currentQuestion?.hindi?.questionMappingReferenceNumber }
        }
        selectedOption["time_taken"] = currentTime
        selectedOption["attempt_status"] =
            (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.get(currentQuestion?.questionReferenceNumber ?: "")?.get(
                "attempt_status"
            ) as String?

        userAnswers[currentQuestion?.questionReferenceNumber ?: ""] = selectedOption
        submitTestMap["user_answers"] = userAnswers
        submitTestMap["section_time_taken"] =
            if (sectionLocked) timeTakenF else null
        submitTestMap["test_series_reference_number"] = testSeriesReferenceNumber
        submitTestMap["score_reference_number"] = scoreReferenceNumber
        submitTestMap["user_reference_number"] =
            AppPreferences.getUser()?.userReferenceNumber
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
            val duration = durationMinutes?.toLong() ?: 0L
            val timeRemaining = testViewModel.currentCountdown ?: 0L
            duration - timeRemaining
        }

        // A locked test sends 0 as total_time_taken and reports its time through
        // section_time_taken; an unlocked one sends duration minus the remaining countdown.
        val totalTimeTaken =
            if (sectionLocked)
                0L
            else
                countDownValue

        submitTestMap["total_time_taken"] = totalTimeTaken
        // Stops onStop from running cleanup again on the next stop.
        this.answersSaved = true

        //Question Answer Part
        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)?.let {
            val questionData1 =
                it[sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber]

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

                var timeTaken =  questionData1["time_taken"]
                var mappingReference =  questionData1["question_mapping_reference_number"]
                var optedOption = questionData1["opted_option"]

                AppLogger.logInfoWithTag("storeP",  "$timeTaken  $mappingReference   $optedOption")

            }
        }

        // Before storing, test_end and submit_section are reset to false and the current section
        // reference is set, so the stored map reads as unfinished progress.
        resetSubmitFlags()
        submitTestMap.let { AppPreferences.savePauseTestMap(it) }
        answers.let { AppPreferences.saveSubmitTestMap(it) }

        // No worker once the final submission has been confirmed.
        if (!isAnswerSaved) {
            enqueueSubmitTestWorker()
        }
    }




    /**
     * Sends the current section. It first refreshes the current answer; offline it shows the sheet
     * and stops. Otherwise every question of the section goes in the payload, and submit true
     * submits the section while false only updates it.
     */
    fun submitSectionAnswers(submit: Boolean) {
        // Save timing for the current question before submitting
        // Update the time_taken for the current question
        (answers?.get("user_answers") as MutableMap<String, Any?>?)?.let { userAnswers ->
            val questions = sectionDataMap[currentSectionIndex]?.sectionQuestions?.takeIf { it.isNotEmpty() }
            val currentQuestionReferenceNumber =
                questions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            (userAnswers[currentQuestionReferenceNumber]
                    as MutableMap<String, Any?>?)?.let {
                val currentQuestion =
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
                it["time_taken"] = testViewModel.currentElapsed
                val option =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.userOptedOption

                it["opted_option"] = option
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
        if (NetworkUtils.isNetworkAvailable(this).not()) {
            showBottomSheet(getString(R.string.okay))
            return
        }
        val data = hashMapOf<String, Any?>()
        val userAnswers = hashMapOf<String, Any?>()

        val questions = sectionDataMap[currentSectionIndex]?.sectionQuestions?.takeIf { it.isNotEmpty() }
        val currentQuestion = questions?.get(currentQuestionIndex ?: 0)
        // Section time uses the section duration when submitting and durationMinutes otherwise;
        // e.g. a duration of 1200 with 300 left gives 900.
        val sectionTime = if (submit) {
            sectionDataMap[currentSectionIndex ?: 0]?.sectionDuration?.toLong() ?: 0L
        } else {
            durationMinutes?.toLong() ?: 0L
        }
        val timeTaken =
            (sectionTime) - (testViewModel.currentCountdown ?: 0)
        sectionDataMap[currentSectionIndex]?.timeTakenForSection = timeTaken
        // Each question's option and time come from its model and its status from the answers map;
        // the mapping reference follows the current question's language for every question.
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
                put("time_taken", question?.timeTaken)
            }
        }
        data["user_answers"] = userAnswers
        data["test_series_reference_number"] = testSeriesReferenceNumber

        data["user_reference_number"] = AppPreferences.getUser()?.userReferenceNumber
        data["score_reference_number"] = scoreReferenceNumber
        data["submit_section"] = true
        data["section_reference_number"] =
            sectionDataMap[currentSectionIndex]?.sectionReferenceNumber
        data["section_time_taken"] = timeTaken
        (data["user_answers"] as MutableMap<String, Any?>?)?.let { userAnswers ->
            val currentQuestionReferenceNumber =
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            (userAnswers[currentQuestionReferenceNumber]
                    as MutableMap<String, Any?>?)?.let {
                it["time_taken"] =testViewModel.currentElapsed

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



    /**
     * Sends only the current question's answer. It updates the matching entry in
     * answers?.get("user_answers") in place and records the elapsed time on both question lists.
     */
    fun saveAnswers() {
        // The payload marks submit_section false; the answer state is stored in preferences before
        // the request is made.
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
        // A missing entry gives a null status in the payload.
        userAnswer["attempt_status"] = (answers?.get("user_answers") as MutableMap<*, *>?)?.let { userAnswers ->
            val key =
                sectionDataMap.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber ?: ""
            (userAnswers[key] as Map<*, *>?)?.get("attempt_status") as String?
        }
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

        val timeTaken = testViewModel.currentElapsed
        userAnswer["time_taken"] = timeTaken
        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>?>?)?.let { userAnswers ->
            val key =
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber
            // Only time and option are refreshed in the live map; status and mapping reference
            // keep their stored values.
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
        )?.timeTaken = timeTaken
        sections?.get(currentSectionIndex ?: 0)?.sectionQuestions?.takeIf { it.isNotEmpty() }?.get(
            currentQuestionIndex ?: 0
        )?.timeTaken = timeTaken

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
     * Final submission. It returns once already saved; offline it shows the no-internet sheet. It
     * computes total time, stops the timers, refreshes the current answer, sets test_end and sends
     * the whole map through saveUserAnswers.
     */
    fun markTestEnded() {
        if (isAnswerSaved) return

        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(this@TestActivity)
        // Online with a null or empty map, only a prompt is shown and nothing is sent.
        if (isNetworkAvailable && answers.isNullOrEmpty()) {
            MessageHelper.showLongToast(this, getString(R.string.something_went_wrong_please_try_again))
            return
        } else if (!isNetworkAvailable) {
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
            val remainingTime = testViewModel.currentCountdown ?: 0L
            // Locked: section time is duration minus countdown, e.g. 1800 - 600 = 1200.
            val timeTakenForSection = totalSectionTime - remainingTime
            sectionDataMap[currentSectionIndex]?.timeTakenForSection = timeTakenForSection

            if (isCumulativeTimeMode) {
                // Cumulative: the earlier total plus this section's new time plus every other
                // section's recorded time, e.g. 1000 + (1200 - 300) = 1900 before the others are
                // added.
                totalTimeSpent = accumulatedTime + (timeTakenForSection - startTime)
                sectionDataMap.forEach { (index, sectionData) ->
                    if (index != excludedSectionKey) {
                        totalTimeSpent += sectionData?.timeTakenForSection ?: 0L
                    }
                }
            } else {
                // Otherwise every cached section's recorded time is added up.
                totalTimeSpent = sectionDataMap.values.sumOf { it?.timeTakenForSection ?: 0L }
            }
        } else {
            val totalTestDuration = durationMinutes?.toLong() ?: 0L
            val remainingTime = testViewModel.currentCountdown ?: 0L
            // Unlocked: total time is duration minus the remaining countdown.
            totalTimeSpent = totalTestDuration - remainingTime
        }

        // In review mode the call only sends the current answer and clears the flag; a later call
        // then ends the test.
        if (isReviewMode) {
            isReviewMode = false
            currentTitle = "SaveNext"
            saveAnswers()
            bottomSheetDialog.dismiss()
            return
        }
        answers?.put("total_time_taken", totalTimeSpent)
        answers?.put("user_reference_number", AppPreferences.getUser()?.userReferenceNumber)

        testViewModel.cancelCountdown()
        testViewModel.cancelElapsed()

        (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>?>?)?.let { userAnswers ->
            val key = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.questionReferenceNumber

            userAnswers[key]?.let { questionAnswers ->
                val currentQuestion = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0)
                questionAnswers["time_taken"] = testViewModel.currentElapsed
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
        // The saveAnswersResult observer shows the submitting sheet and then the submitted
        // confirmation, or restarts the timers on error.
        testViewModel.saveUserAnswers(answers ?: hashMapOf(), false)
    }





    /**
     * Queues a one-time SubmitTestWorker. The constraints are empty, so WorkManager does not wait
     * for connectivity before running it.
     */
    fun enqueueSubmitTestWorker(){
        val constraints = Constraints.Builder()
           .build()

        val submitTestWorkerRequest =
            OneTimeWorkRequest.Builder(SubmitTestWorker::class.java)
                .setConstraints(constraints).build()

        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(submitTestWorkerRequest)
    }


    fun initViews() {

        // The test data is read last, after listeners and observers are set up.
        setUpListeners()
        // Back handling and the network receiver are registered before any data arrives, and the
        // observers before readIntentExtras2 triggers the first request.
        registerBackHandler()
        registerNetworkReceiver()
        observeViewModel()
        applySecureWindowFlags()
        setTestName()
        readIntentExtras()
        readIntentExtras2()
    }

    /**
     * Flips only the current question between English and Hindi and redraws it. With no question,
     * the icon shows English and the adapter receives null.
     */
    fun toggleLanguage(){
        val data = sectionDataMap[currentSectionIndex]
        val q = data?.sectionQuestions?.get(currentQuestionIndex ?: 0)


        if(q != null && q.selectedLanguage == AppConfig.Language.ENGLISH){
            q.selectedLanguage = AppConfig.Language.HINDI
            binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
            questionAdapter.updateQuestion(currentQuestionIndex ?: 0, q)
            }
        else {
            q?.selectedLanguage = AppConfig.Language.ENGLISH
            binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.test_lang)
            questionAdapter.updateQuestion(currentQuestionIndex ?: 0, q)
        }
    }

    /**
     * Icon shows English only when the question at that position is in English; anything else,
     * including a missing question, shows the Hindi icon.
     */
    fun updateLanguageIcon(position: Int?){
        val data = sectionDataMap[currentSectionIndex]
        val q = data?.sectionQuestions?.get(position ?: 0)

        if(q?.selectedLanguage == AppConfig.Language.ENGLISH){
            binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.test_lang)
        }
        else {
               binding?.toolbarTest?.ivLang?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
        }
    }



    /**
     * Fills the drawer legend with the current section's status counts, sets the spinner and its
     * listener, loads the palette and opens the drawer.
     */
    fun updateSectionStatuses() {

        var attemptedQuestions = 0
        var notAttemptedQuestions = 0
        var notVisitedQuestions = 0
        var markedQuestions = 0
        var markedAnsweredQuestions = 0
        val section = sectionDataMap[currentSectionIndex ?: 0]
        // Section model built from the cached section data to read its question statuses
        val status = TestQuestionsDto.Data.TestSeriesSection(
            section?.createdAt,
            section?.id,
            section?.marks,
            section?.negativeMarks,
            section?.noOfQuestions,
            section?.sectionDescription,
            section?.sectionName,
            section?.sectionQuestions,
            section?.sectionReferenceNumber,
            section?.status,
            section?.testSeriesReferenceNumber,
            section?.updatedAt
        )
        val states = getAttemptStatuses(status)
        AppLogger.logInfoWithTag("swap125->", "getSectionQuestionStatuses $states")
        if (states != null) {
            for (s in states) {
                when (s) {
                    "MARKED" -> markedQuestions++
                    "ATTEMPTED" -> attemptedQuestions++
                    "NOT_ATTEMPTED" -> notAttemptedQuestions++
                    "ATTEMPTED_MARKED_AS_REVIEW" -> markedAnsweredQuestions++
                    "NOT_VISITED" -> notVisitedQuestions++
                    else -> {}
                }
            }
        }
        AppLogger.logInfoWithTag("swap1234->", "NOT_ATTEMPTED $notAttemptedQuestions")
        AppLogger.logInfoWithTag("swap1234->", "NOT_VISITED $notVisitedQuestions")
        AppLogger.logInfoWithTag("swap1234->", "ATTEMPTED $attemptedQuestions")
        AppLogger.logInfoWithTag("swap1234->", "MARKED $markedQuestions")
        AppLogger.logInfoWithTag("swap1234->", "MARKED_ANSWERED $markedAnsweredQuestions")

        binding?.drawer?.run {
            tvAnsweredNumber.text = attemptedQuestions.toString()
            tvNotAnsweredNumber.text = notAttemptedQuestions.toString()
            tvNotVisitedNumber.text = notVisitedQuestions.toString()
            tvMarkedNumber.text = markedQuestions.toString()
            tvMarkedAndAnsweredNumber.text = markedAnsweredQuestions.toString()
            spnSection.setSelection(currentSectionIndex ?: 0)
        }

        if(sectionLocked){

            binding?.drawer?.spnSection?.isEnabled = false
        }
        else if(sectionDataMap.size > 1 && NetworkUtils.isNetworkAvailable(this)){

            binding?.drawer?.spnSection?.isEnabled = true
        }

        binding?.drawer?.spnSection?.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
            override fun onNothingSelected(parent: MaterialSpinner?) {
            }

            override fun onItemSelected(parent: MaterialSpinner?, view: View?, position: Int, id: Long) {
                AppLogger.logInfoWithTag("djsfhkjsdhf",id.toString())
                AppLogger.logInfoWithTag("T1T2","T1 Pos $position")
                AppLogger.logInfoWithTag("djsfhkjsdhf","T1 Pos ${binding?.drawer?.spnSection?.selection}")
                // Picking a different section clears isSectionLoaded, so its fetch result fills
                // only the palette.
                if (selectedSectionId != position) {
                    isSectionLoaded = false
                }
                selectedSectionId = position
                if (sectionDataMap[position] != null) {
                    val questions = sectionDataMap[position]?.sectionQuestions
                    // A cached section with questions refreshes the palette from memory with no
                    // request.
                    if(!questions.isNullOrEmpty()){
                        refreshSectionAdapter()
                        return
                    }
                }
                if (NetworkUtils.isNetworkAvailable(this@TestActivity)) {
                    ViewUtils2.gone(binding?.drawer?.rvQuestions)
                    showLoading(true)
                    val seriesId = testSeriesReferenceNumber ?: ""
                    val sectionReferenceNumber = sections?.get(position)?.sectionReferenceNumber ?: ""
                    testViewModel.loadTestSeries(seriesId, sectionReferenceNumber, scoreReferenceNumber)
                } else showNoInternetDialog()


            }
        })

        questionAdapter2.setItems(states)
        binding?.drawerLayout?.openDrawer(Gravity.END)
        // The last section has no section submit.
        if (currentSectionIndex == (sections?.size ?: 0) - 1) {
            binding?.drawer?.btnSubmitSection?.let {
                ViewUtils2.gone(it)
            }
        }

    }

    /**
     * Shows the palette for selectedSectionId from the cached section.
     */
    fun refreshSectionAdapter() {

        ViewUtils2.visible(binding?.drawer?.rvQuestions)
        val section = sectionDataMap[selectedSectionId]
        val status = TestQuestionsDto.Data.TestSeriesSection(
            section?.createdAt,
            section?.id,
            section?.marks,
            section?.negativeMarks,
            section?.noOfQuestions,
            section?.sectionDescription,
            section?.sectionName,
            section?.sectionQuestions,
            section?.sectionReferenceNumber,
            section?.status,
            section?.testSeriesReferenceNumber,
            section?.updatedAt
        )

        questionAdapter2.setItems(getAttemptStatuses(status))

    }

    fun selectSection(position: Int?, questionPosition: Int?) {
        // Section 0 is read from the sections list; every other position, including null, is read
        // from sectionDataMap.
        if (position != 0) {
            // Non-zero sections pass their data, so selectQuestion looks up status in that section
            // rather than in section 0.
            questionAdapter.setQuestions(sectionDataMap[position ?: 0]?.sectionQuestions)
            selectQuestion(questionPosition, sectionDataMap[position ?: 0])

        } else {

            questionAdapter.setQuestions(sections?.get(position ?: 0)?.sectionQuestions)
            selectQuestion(questionPosition)
        }
    }

    /**
     * Asks the user to confirm leaving the test.
     */
    fun leaveTest() {
        // Exit finishes at once; onStop then stores the answers or runs the pause route.
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.apply {
            tvTitle.setText(getString(R.string.exit_test_title))
            tvSubTitle.setText(getString(R.string.exit_test_description))

                btnCancel.setText(getString(R.string.stay))
            btnSubmit.setText(getString(R.string.exit_test))
            ViewUtils2.gone(ivNoInternet)
            ViewUtils2.visible(btnCancel)
            ViewUtils2.visible(btnSubmit)
            ViewUtils2.setDebouncedClickListener(btnCancel) {
                bottomSheetDialog.dismiss()
            }
            ViewUtils2.setDebouncedClickListener(btnSubmit) {
                bottomSheetDialog.dismiss()
                finish()
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Confirming here enqueues SubmitTestWorker directly instead of sending the answers from the
     * screen.
     */
    fun showSubmitDialog() {
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.apply {
            tvTitle.setText(getString(R.string.submit_test))
            tvSubTitle.setText(getString(R.string.you_cannot_resume_once_you_submit_are_you_sure_you_want_to_submit_this_test))


                btnSubmit.setText(getString(R.string.submit))

            btnCancel.setText(getString(R.string.resume))
            ViewUtils2.setDebouncedClickListener(btnCancel) {
                bottomSheetDialog.dismiss()
            }
            ViewUtils2.setDebouncedClickListener(btnSubmit) {
                bottomSheetDialog.dismiss()
                enqueueSubmitTestWorker()
            }
        }
        bottomSheetDialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()

        // bottomSheetDialog is lazy, so this creates it if it was never shown.
        bottomSheetDialog.dismiss()
        networkReceiver?.let { unregisterReceiver(it) }
    }






    override fun onPause() {
        super.onPause()
        // Cookies are written out whenever the screen pauses, so they survive a process stop.
        AppPreferences.saveSigningCookies(cookieMap)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The elapsed timer is restarted from its current value with the test duration in seconds,
        // e.g. 60 minutes gives 3600.
        if (isTestStarted && !isTestSubmitted) {
            testViewModel.cancelElapsed()
            testViewModel.resetTimer(
                testViewModel.currentElapsed ?: 0L,
                TimeUnit.MINUTES.toSeconds((durationMinutes ?: 0).toLong())
            )
        }
    }






    /**
     * Saves work on every stop. The question's elapsed time is stored on both models, the snapshot
     * and answer state are written, and the pause route or the background submission runs unless
     * the final save succeeded.
     */
    override fun onStop() {
        super.onStop()

        busy = true
        val elapsed = testViewModel.currentElapsed
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
            ?.timeTaken =
            elapsed

        val section: TestQuestionsDto.Data.TestSeriesSection? = sections?.get(currentSectionIndex ?: 0)
        val question = section?.sectionQuestions?.get(currentQuestionIndex ?: 0)
        question?.timeTaken = elapsed


        // Snapshot of the test, including the current positions, goes to preferences first.
        submitTest()
        saveAnswers2()

        if (allowPause) {

            testViewModel.cancelCountdown()

            testViewModel.cancelElapsed()
        }

        if (isAnswerSaved) {
            testViewModel.cancelCountdown()

            testViewModel.cancelElapsed()


        }


        AppLogger.logInfoWithTag(
            "pCall",
            "$allowPause $isAnswerSaved $answersSaved"
        )
        // Pause route: cleanup runs once per stop cycle, guarded by answersSaved.
        if (allowPause && !isAnswerSaved&&!answersSaved) {

            cleanup()

            val isOnline = NetworkUtils.isNetworkAvailable(this@TestActivity)
            if (isOnline) {
                // Online, the guard is cleared so the next stop runs cleanup again with fresh
                // times.
                answersSaved=false
            }
        } else if (!isAnswerSaved && !allowPause) {


            val test = answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?

            test?.let { test ->
                val question_number_reference_number =
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )
                        ?.questionReferenceNumber

                // With no entry for the current question, the refresh is skipped, but storing and
                // the worker still run.
                val map =
                    test[question_number_reference_number]
                        ?: return@let

                val questionAnswer = sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                    currentQuestionIndex ?: 0
                )
                map["time_taken"] = elapsed
                map["opted_option"] =
                    sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )?.userOptedOption
                map["attempt_status"] =
                    (answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?)
                        ?.get(
                            sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.get(
                                currentQuestionIndex ?: 0
                            )?.questionReferenceNumber ?: ""
                        )
                        ?.get("attempt_status") as String?


                val q_m_r_n = when (questionAnswer?.selectedLanguage) {
                    AppConfig.Language.ENGLISH ->
                        questionAnswer.english?.takeIf { !it.questionText.isNullOrEmpty() }

                    else -> null
                }
                map["question_mapping_reference_number"] =
                    if (q_m_r_n != null) {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0
                        )?.english?.questionMappingReferenceNumber
                    } else {
                        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                            currentQuestionIndex ?: 0

                        )?.hindi?.questionMappingReferenceNumber
                    }
                AppLogger.logInfoWithTag(
                    "storeP",
                    "${map["time_taken"]}  ${map["question_mapping_reference_number"]}   ${map["opted_option"]}"
                )
            }

            // Set on the auto-submitted path, where the results screen is opening and nothing
            // should be queued.
            if (testViewModel.isReady) return

            resetSubmitFlags()


            AppPreferences.saveUserAnswers(answers)
            enqueueSubmitTestWorker()

        }
    }


    /**
     * Sets up the drawer: submit buttons by lock mode, the section spinner, the question palette
     * and the spinner listener. With no section names only a message is shown.
     */
    fun populateSectionSpinner(sections: List<TestQuestionsDto.Data.TestSeriesSection?>?) {
        binding?.drawerLayout?.closeDrawer(GravityCompat.END)

        if (sectionLocked) {
            binding?.drawer?.btnSubmitSection.show()


        } else {
            binding?.drawer?.btnSubmitSection.hide()
            binding?.drawer?.btnSubmitTest?.background =
                ContextCompat.getDrawable(this, R.drawable.bg_primary_radius_10_all)
            binding?.drawer?.btnSubmitTest?.setTextColor(getColor(R.color.white))
        }


        val names = sections?.map { it?.sectionName }

        if (!names.isNullOrEmpty()) {
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding?.drawer?.spnSection?.adapter = adapter
            binding?.drawer?.tvViewInstructions?.setOnClickListener { view ->
                openInstructions(view)
            }
            // A single section disables the spinner and removes its drop-down icon.
            when (names.size) {
                1 -> {
                    binding?.drawer?.spnSection?.isEnabled = false
                    binding?.drawer?.spnSection?.endIconDrawable = null
                }

                else -> {
                    binding?.drawer?.spnSection?.isEnabled = true
                }
            }
            questionAdapter2 = QuestionNumberAdapter(
                getAttemptStatuses(sections?.get(currentSectionIndex ?: 0)),
                { questionIndex: Int ->
                    if(!NetworkUtils.isNetworkAvailable(this) && !dialogShown){
                        showMessage()
                        return@QuestionNumberAdapter Unit
                    }
                    var elapsed = testViewModel.currentElapsed
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )
                        ?.timeTaken =
                        elapsed


                    val question: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion? =
                        this.sections?.get(currentSectionIndex ?: 0)
                            ?.sectionQuestions?.get(currentQuestionIndex ?: 0)


                    question?.timeTaken = elapsed
                    // The spinner's selection decides the section. The current section jumps to
                    // the question; another one becomes current and opens at the tapped question
                    // through updateRange.
                    val section = binding?.drawer?.spnSection?.selection?.toInt()
                    showMarkingScheme(sections?.get(section ?: 0)?.marks, sections?.get(section ?: 0)?.negativeMarks)

                    if (section == currentSectionIndex) {


                        selectQuestion(questionIndex)


                    } else {

                        sectionIndex = currentSectionIndex ?: 0

                        currentSectionIndex = section
                        sectionAdapter.setSelectedIndex(currentSectionIndex)
                        updateRange(currentSectionIndex, questionIndex)
                    }

                    binding?.drawerLayout?.closeDrawer(GravityCompat.END)
                }
            )
            binding?.drawer?.rvQuestions?.adapter = questionAdapter2


            binding?.drawer?.rvQuestions?.addItemDecoration(
                SpacingItemDecoration(
                    this,
                    R.dimen.item_space_8
                )
            )

            binding?.drawer?.spnSection?.onItemSelectedListener = object : MaterialSpinner.OnItemSelectedListener {
                override fun onNothingSelected(spinner: MaterialSpinner) {}
                override fun onItemSelected(
                    spinner: MaterialSpinner,
                    view: View,
                    selectedIndex: Int,
                    selectedId: Long
                ) {
                    // Browsing another section in the spinner disables section submit, which
                    // applies only to the current section.
                    if (currentSectionIndex != selectedIndex) {
                        updateSubmitState(false)
                    }

                    val sec = sections?.get(selectedIndex)
                    questionAdapter2.setItems(getAttemptStatuses(sec))
                }
            }

            binding?.drawer?.clFooterSolution?.hide()
            binding?.drawer?.clFooterQuestion?.show()


        } else {
            MessageHelper.showLongToast(this, "No sections found in this test")
        }
    }

    /**
     * Stores the offline buffer under this test's id. An existing entry gets its user_answers
     * replaced; a new entry also records the ids, submit_section false and the current section
     * reference.
     */
    fun saveOfflineAnswers() {

        val pref = AppPreferences
        val offlineTestMap = pref.getOfflineTestMap()
        AppLogger.logInfoWithTag("PrintOffLine1", "${pref.getOfflineTestMap()}")

        var map = offlineTestMap ?: HashMap()

        if (map.containsKey(testSeriesReferenceNumber)) {

            // The stored entry is updated in place and the whole map is saved below.
            val values = map[testSeriesReferenceNumber] as MutableMap<String?, Any?>?
            values?.put("user_answers", sectionSummaries)
        } else {

            val sectionSubmit = HashMap<String?, Any?>()
            sectionSubmit["user_answers"] = sectionSummaries
            sectionSubmit["test_series_reference_number"] = testSeriesReferenceNumber
            sectionSubmit["user_reference_number"] = pref.getUser()?.userReferenceNumber
            sectionSubmit["score_reference_number"] = scoreReferenceNumber
            sectionSubmit["submit_section"] = false
            val section: TestSeriesSectionDTO.Data? = sectionDataMap[currentSectionIndex ?: 0]
            sectionSubmit["section_reference_number"] = section?.sectionReferenceNumber
            map[testSeriesReferenceNumber ?:""] = sectionSubmit
            AppLogger.logInfoWithTag("preffsofline","$map")
        }
        pref.saveOfflineTestMap(map)
    }


    /**
     * Both markings go through stripDecimalZeros before being formatted into the labels.
     */
    fun showMarkingScheme(point: String?, negafivePoint: String?) {
        binding?.tvPositive?.text = this.getString(R.string.positive_marking, point?.stripDecimalZeros())
        binding?.tvNegative?.text = this.getString(R.string.negative_marking, negafivePoint?.stripDecimalZeros())
    }

    /**
     * Binds a test. b true restores the saved section and question positions; cumulative mode
     * finds them by reference number. It then builds views, starts the right timer, builds the
     * answers map and shows the current question.
     */
    fun bindTestData(data: TestQuestionsDto.Data?, b: Boolean?) {
        allowPause = data?.allowPause == true
        if (data?.allowPause == false)
            binding?.toolbarTest?.ivPause.gone()

        sectionLocked = data?.sectionLock == true
        allowOffline = data?.allowOffline == true

        if (b == true) {
            currentSectionIndex = data?.selectedSectionPosition
            sectionIndex = data?.selectedSectionPosition ?: 0
            currentQuestionIndex = data?.lastQuestionPosition?.toInt()
            data!!.testSeriesSection!!.forEachIndexed { iT, sec ->
                val testSeries = TestSeriesSectionDTO.Data(
                    sec?.createdAt,
                    sec?.id,
                    sec?.marks,
                    sec?.negativeMarks,
                    sec?.noOfQuestions,
                    sec?.sectionDescription,
                    sec?.sectionName,
                    sec?.sectionQuestions,
                    sec?.sectionReferenceNumber,
                    sec?.status,
                    sec?.testSeriesReferenceNumber,
                    sec?.updatedAt,sec?.sectionDuration
                )
                // Only sections that already contain questions are cached; the others are fetched
                // when opened.
                if (sec?.sectionQuestions.isNullOrEmpty().not())
                    sectionDataMap[iT] = testSeries
            }

        } else {

            if (isCumulativeTimeMode) {


                data!!.testSeriesSection!!.forEachIndexed { iT, sec ->
                    val testSeries = TestSeriesSectionDTO.Data(
                        sec?.createdAt,
                        sec?.id,
                        sec?.marks,
                        sec?.negativeMarks,
                        sec?.noOfQuestions,
                        sec?.sectionDescription,
                        sec?.sectionName,
                        sec?.sectionQuestions,
                        sec?.sectionReferenceNumber,
                        sec?.status,
                        sec?.testSeriesReferenceNumber,
                        sec?.updatedAt,sec?.sectionDuration
                    )
                    if (sec?.sectionQuestions.isNullOrEmpty().not())
                        sectionDataMap[iT] = testSeries
                }
                AppLogger.logInfoWithTag("currentSecRef",data?.currentSectionReferenceNumber.toString())
                sectionDataMap.entries.forEach {
                    // The current section is the one whose reference matches the server's current
                    // section; it is also excluded when markTestEnded adds up the other sections'
                    // time.
                    if (it.value?.sectionReferenceNumber== (data?.currentSectionReferenceNumber ?: "")){
                        currentSectionIndex=it.key
                        sectionIndex=it.key ?: 0
                        excludedSectionKey=currentSectionIndex?:0

                    }

                }
                AppLogger.logInfoWithTag("currentQuesRef",data?.currentQuestionReferenceNumber.toString())
                sectionDataMap[currentSectionIndex]?.sectionQuestions?.forEachIndexed { index,ques->
                    if(ques?.questionReferenceNumber.equals(data?.currentQuestionReferenceNumber?:"", ignoreCase = false)){
                        currentQuestionIndex=index
                    }
                }

            }

        }
        AppLogger.logInfoWithTag("mSEcMap",sectionDataMap[0]?.sectionQuestions?.size.toString())

        AppLogger.logInfoWithTag("MyLog",data?.testSeriesSection?.get(0)?.sectionQuestions.toString())
        AppLogger.logInfoWithTag("MyLog2",  sectionDataMap[0].toString())
        binding?.toolbarTest?.ivLang?.visibility
        // Copies ids, duration and sections, and rebuilds the cache entry for section 0 from the
        // list.
        bindTestData(data)
        setTestName()
        sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.forEach { section ->
            section?.selectedLanguage = language
        }

        setupSectionList(data?.testSeriesSection)
        initTestViews()
        AppLogger.logInfoWithTag("SectionPrint",data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionQuestions?.get(0)?.hindi?.questionText.toString())
        setupQuestionList(data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionQuestions)
        val mPoint = data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.marks
        val nMpoint = data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.negativeMarks
        this.showMarkingScheme(
            mPoint,nMpoint
        )
            if (sectionLocked) {
                AppLogger.logInfoWithTag("resDuration",data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration.toString())
                data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration
                sectionAdapter.setSelectedIndex(data?.selectedSectionPosition)
                if (isCumulativeTimeMode){
                    AppLogger.logInfoWithTag("PrintS","${data?.testDuration} ${data?.totalTimeTaken}")

                    // Locked cumulative resume: the countdown starts from section duration minus
                    // time already spent, e.g. 1800 - 300 = 1500 s. The test duration in minutes
                    // (3600 s gives 60) only decides that a timer runs.
                    val tDur=TimeUnit.SECONDS.toSeconds(data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration?.toLong() ?: 0)
                    startTime=TimeUnit.SECONDS.toSeconds(data?.currentSectionTimeTaken?.toLong() ?: 0)
                    val actTimer=tDur-startTime

                    AppLogger.logInfoWithTag("SCDown","2")
                    AppLogger.logError("Resume Timer")
                    AppLogger.logInfoWithTag("PrintX","$startTime $tDur $actTimer")

                   val durReamining=TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong() ?: 0L).toInt()

                    startTimer(durationMinutes = durReamining, remainingSeconds = actTimer)

                }else {
                    AppLogger.logInfoWithTag("SCDown","3")
                    AppLogger.logInfoWithTag("SLRTIME","${data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration}  $b")
                    // Locked: the section duration is turned from seconds into whole minutes, and
                    // b true resumes from the stored start time.
                    startTimer(
                        TimeUnit.SECONDS.toMinutes(data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration?.toLong() ?: 0).toInt(),
                        b
                    )
                }
            } else {
                if (isCumulativeTimeMode){

                    val durRemaingMins=TimeUnit.SECONDS.toSeconds(data?.testDuration?.toLong() ?: 0)
                    val timeTakenNewMint=TimeUnit.SECONDS.toSeconds(data?.totalTimeTaken?.toLong() ?: 0)
                    // Unlocked cumulative resume: the countdown is duration minus total time
                    // taken, e.g. 3600 - 1200 = 2400 s.
                    val timrem=durRemaingMins-timeTakenNewMint
                    AppLogger.logInfoWithTag("SCDown","5 tdur $durRemaingMins tTaken $timeTakenNewMint tTaken $timrem")
                    val durRem=TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong() ?: 0)
                    startTimer(durationMinutes = durRem.toInt(), remainingSeconds = timrem)
                }else {
                    AppLogger.logError("testDurationA ${data?.testDuration}")
                    AppLogger.logInfoWithTag("SCDown", "4")

                    AppLogger.logInfoWithTag("FLRTIME","${data?.testDuration} $b")
                    // Unlocked: the test duration is turned from seconds into whole minutes, e.g.
                    // 5400 gives 90.
                    startTimer(TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong()?:0).toInt(), b)
                }
            }
        initializeTestData(
            data?.scoreReferenceNumber,
            data?.testSeriesReferenceNumber,
            data?.testSeriesSection
        )

        selectQuestion(currentQuestionIndex, sectionDataMap[currentSectionIndex])
        AppLogger.logInfoWithTag("Tdura", durationMinutes.toString())
        // The language toggle is only offered when the question exists in both languages
        binding?.toolbarTest?.ivLang?.visibility =
            if (data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.hindi != null &&
                data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english != null
            ) View.VISIBLE else View.GONE

        sectionAdapter.setSelectedIndex(if (currentSectionIndex != null)  currentSectionIndex ?:0 else  0)
        populateSectionSpinner(data?.testSeriesSection)
        // No time left: the test is ended straight away.
        if(cancelLocked){
            markTestEnded()
        }
        updateCounts()
    }






    /**
     * Turns the shared sheet into the no-internet prompt with the given button text; its button
     * leads to onSectionActionClick with !isSubmit.
     */
    fun showNoInternetSubmit(isSubmit: Boolean, text: String) {
        val sheet = bottomSheetBinding
        visible(sheet.ivNoInternet)
        gone(sheet.btnCancel)
        sheet.tvTitle.text = getString(R.string.no_internet)
        sheet.tvSubTitle.text = getString(R.string.check_internet_answer_submit)
        sheet.btnSubmit.text = text
        sheet.btnSubmit.setDebouncedClickListener { onSectionActionClick(sheet, !isSubmit) }
    }


    // Answers are only stored when not in cumulative mode and answering is enabled.
    fun saveAnswers2() {
        if (!testSeriesReferenceNumber.isNullOrBlank()) {
            // A blank test id, or an empty map in normal mode, shows a message and closes the
            // screen.
            if (!answers.isNullOrEmpty() || isCumulativeTimeMode || !answersEnabled) {
                if (!isCumulativeTimeMode && answersEnabled) {

                    val key = "${testSeriesReferenceNumber}${entityReferenceNumber}${courseReferenceNumber}"


                    AppPreferences.saveTestState(key, answers)
                }
                return
            }
        }
        MessageHelper.showLongToast(this, null)
        finish()
    }

    /**
     * No-internet prompt for ending the test; its button leads to onFinishClick, which pauses when
     * isPause is true and ends the test otherwise.
     */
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
            onFinishClick(isPause)
        }
    }

    /**
     * Stores a snapshot of the test, with the sections, lock and offline flags and current
     * positions, under the joined key; readIntentExtras2 reads it back on a stored resume.
     */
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


    /**
     * Stores the start time, the launch language, the score id and the ongoing-test entry;
     * setCurrentQuestion later reads the start time under the same key.
     */
    fun persistTest() {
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
        // The language key joins only the test and entity ids.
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

    /**
     * Sets Save & Submit when no question and no section follow, or on the last question of the
     * last section.
     */
    fun updateSubmitButton() {

        if (!isLastQuestion() && !hasNextSection()) {
            binding?.btnNext?.setText(getString(R.string.save_n_submit))

            return
        }

        val sectionIndex = currentSectionIndex
        val lastSectionIndex = (sections?.size ?: 0) - 1

        // Check if it's the last section
        if (sectionIndex == lastSectionIndex) {
            val questionIndex = currentQuestionIndex
            val sectionQuestions = sectionDataMap[sectionIndex]?.sectionQuestions
            val lastQuestionIndex = (sectionQuestions?.size ?: 0) - 1

            // Check if it's the last question
            if (questionIndex == lastQuestionIndex) {
                binding?.btnNext?.setText(getString(R.string.save_n_submit))

            }
        }
    }

    fun bindTestData(data: TestQuestionsDto.Data?) {
        scoreReferenceNumber = data?.scoreReferenceNumber.toString()
        testSeriesReferenceNumber = data?.testSeriesReferenceNumber
        AppLogger.logInfo("testDurationZ ${data?.testDuration}")
        // durationMinutes follows the lock mode: the current section's duration when locked, the
        // test's duration otherwise.
        durationMinutes =
            if (sectionLocked) data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionDuration else data?.testDuration
        pendingId = data?.totalQuestions
        sections = data?.testSeriesSection
        // The cache entry for section 0 is rebuilt from the list on every call.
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

    /**
     * Marks the map as not ended and not a section submit, tagged with the current section.
     */
    fun resetSubmitFlags() {
        answers?.put("section_reference_number", sectionDataMap[currentSectionIndex]?.sectionReferenceNumber)
        answers?.put("test_end", false)
        answers?.put("submit_section", false)
    }

    override fun onRetry() {
        // Rebuilds listeners, observers and the data load from the start.
        initViews()
    }

    private fun onBackClick(view: View) = setupSubmitDialog()

    private fun onNextClick(view: View) = exitWith(false, false)

    /**
     * Toggles the current question's mark.
     */
    private fun onPreviousClick(view: View) = loadQuestions()

    private fun onFinishClick(view: View) = binding?.drawerLayout?.openDrawer(GravityCompat.END)

    private fun closeDrawer(view: View) = binding?.drawerLayout?.closeDrawer(GravityCompat.END)

    private fun onReloadClick(view: View) = exitWith(true, false)

    private fun onSkipClick(view: View) = toggleLanguage()

    private fun onNextSectionClick(view: View) = exitWith(false, true)

    private fun onSubmitClick(view: View) = exitWith(false, false)

    private fun setupNoNetworkSheet() = showEndTestDialog(false)

    private fun updateSheetState() = showNoInternetSubmit(false, getString(R.string.save_n_nxt))

    private fun onStatusMessage(show: Boolean, text: String) = showNoInternetSubmit(false, text)

    private fun showMessage(text: String? = null) = showBottomSheet(text ?: getString(R.string.okay))

    private fun showNetworkNotAvailable() = showBottomSheet(getString(R.string.okay))

    private fun showNoInternetDialog() = showBottomSheet(getString(R.string.okay))

    private fun showStatusMessage() = showBottomSheet(getString(R.string.okay))

    private fun showSectionList() = updateSectionStatuses()

    private fun isConnected() = NetworkUtils.isNetworkAvailable(this)

    private fun loader(show: Boolean) {
        if (show) binding?.loader?.show() else binding?.loader?.hide()
    }

    private fun showLoading(show: Boolean) = loader(show)

    private fun onDataRefresh() = updateCounts()

    private fun onResumeCallback() = saveAnswers2()

    private fun initTestViews() {
        binding?.btnMarkNext.show()
        binding?.btnNext.show()
    }

    private fun onTimerTick() {
        testViewModel.currentCountdown?.let { binding?.toolbarTest?.tvTime?.text = DateUtils.formatDuration(it) }
    }

    /** Shows the given section, already loaded, at the given question. */
    private fun updateRange(sectionPosition: Int?, questionPosition: Int?) {
        currentSectionIndex = sectionPosition
        sectionAdapter.setSelectedIndex(sectionPosition)
        selectSection(sectionPosition, questionPosition ?: 0)
    }

    private fun openSection(position: Int) = updateRange(position, sectionDataMap[position]?.lastQuestionPosition)

    private fun refreshQuestion(section: Int?) = selectSection(section, 0)

    /**
     * The palette adapter exists only after populateSectionSpinner has run, so it is checked
     * first.
     */
    private fun refreshQuestionList() {
        if (::questionAdapter2.isInitialized) questionAdapter2.setItems(getAttemptStatuses(sections?.get(currentSectionIndex ?: 0)))
    }

    /** Loads the section at the given index, after the current one was submitted. */
    private fun showSectionAt(index: Int) {
        // sectionIndex keeps the section being left, for the next write-back in selectQuestion.
        sectionIndex = currentSectionIndex ?: 0
        currentSectionIndex = index
        sectionAdapter.setSelectedIndex(index)
        testViewModel.loadTestSeries(testSeriesReferenceNumber ?: "", sections?.get(index)?.sectionReferenceNumber ?: "", scoreReferenceNumber)
    }

    /** A locked section is sent as a whole; otherwise the summary asks before submitting. */
    private fun submitSection(showResult: Boolean = false) {
        if (showResult) submitSectionAnswers(true) else exitWith(false, sectionLocked)
    }

    /** Offline at the end of a section: the pause summary keeps the answers for later. */
    private fun exitTest() = exitWith(true, false)

    /** durationMinutes null or 0 means no timer; examOver resumes from the stored start time. */
    private fun startTimer(durationMinutes: Int?, examOver: Boolean? = null, remainingSeconds: Long = 0L) =
        setCurrentQuestion(durationMinutes, examOver, remainingSeconds)

    /**
     * Enables or disables the drawer's section-submit button.
     */
    private fun updateSubmitState(enabled: Boolean) {
        binding?.drawer?.btnSubmitSection?.isEnabled = enabled
    }

    fun setSubmitEnabled(enabled: Boolean) {
        binding?.btnSubmit?.isEnabled = enabled
    }

    /** Ends the test and submits every answer (time up, or the last section submitted). */
    fun submitAndExit() {
        // isTimeUp lets the network receiver retry the ending after a connection change.
        isTimeUp = true
        isReviewMode = false
        answers?.put("test_end", true)
        markTestEnded()
    }

    fun autoSubmit() = submitAndExit()
}
