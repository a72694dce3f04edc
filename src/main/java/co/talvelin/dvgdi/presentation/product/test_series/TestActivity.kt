package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ToastHelper
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.databinding.BottomSheetReportProblemBinding
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding
import co.talvelin.dvgdi.databinding.TestSummarySheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : BaseActivity<ActivityTestBinding>() {

    private var layoutManager: CustomLinearLayoutManager? = null
    private var binding3: BottomSheetReportProblemBinding? = null
    private var bottomSheet: BottomSheetDialog? = null
    private var sectionLocked = false
    private var isStarted = false
    private var busy = false
    private var isPaused = false

    // Set when the launching entity's test action is "Resume"
    private var isCumulativeTimeMode = false
    private var isTimerRunning = false
    private var isLastSection = false
    private var isAnswerSaved = false
    private var isSubmitting = false
    private var attemptedCount = 0
    private var answeredCount = 0
    private var markedCount = 0
    private var totalQuestions = 0
    private var notVisitedCount = 0
    private var isTimeUp = false
    private var isReportSubmitted = false
    private var startTime: Long = 0L
    private var entityDetails: ComboDTO.EntityDetails? = null
    private var sectionAdapter: SectionAdapter? = null
    private var questionAdapter: QuestionAdapter? = null
    private var questionGridAdapter: QuestionGridAdapter? = null
    private var testSeriesReferenceNumber: String? = null
    private var accumulatedTime: Int = 0
    private var sections: List<TestSeriesSectionDTO.Section?>? = null
    private var entityReferenceNumber: String? = null
    private var entityType: String? = null
    private var answersSubmitted = false
    private var sectionIndex = 0
    private var elapsedSeconds = 0
    private var answers: HashMap<String, Any>? = HashMap()
    private var currentTitle = ""
    private var courseReferenceNumber = ""
    private var currentSectionIndex: Int? = 0
    private var currentPosition: Int? = 0
    private var currentQuestionIndex: Int? = 0
    private var durationMinutes: Int? = 0
    private var sectionDurationMinutes: Int? = 0

    // Section index -> section-level info
    private val sectionDataMap = HashMap<Int?, TestSeriesSectionDTO.Data>()
    private var language = AppConfig.Language.ENGLISH
    private val questionStatusMap = HashMap<String, Any>()
    private var attemptCount = TestAttemptCount()
    private var timerText = ""

    private val bottomSheetDialog by lazy { BottomSheetDialog(this, R.style.bottomSheetDialogTheme) }
    val bottomSheetBinding by lazy { BottomSheetSubmitTestBinding.inflate(layoutInflater) }
    val bottomSheetDialog2 by lazy { BottomSheetDialog(this, R.style.bottomSheetDialogTheme) }
    private val binding2 by lazy { TestSummarySheetBinding.inflate(layoutInflater) }
    val viewModel: TestSeriesViewModel2 by viewModels()

    /**
     * Registered as a field initializer so the launcher exists before the activity is started.
     * Whatever result the result screen returns is passed on unchanged, and this screen then
     * closes, so the caller never comes back to the finished test.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode)
        finish()
    }

    private fun readIntentExtras() {
        // A missing test series or course reference becomes "", but the entity reference and type
        // stay null. Later calls substitute "" for those.
        testSeriesReferenceNumber = intent.getStringExtra("test_series_reference_number") ?: ""
        entityReferenceNumber = intent.getStringExtra("entity_reference_number")
        courseReferenceNumber = intent.getStringExtra("course_reference_number") ?: ""
        entityType = intent.getStringExtra("entity_type")
        // From API 33 the typed overload is used. Older releases use the deprecated untyped call
        // with a safe cast, so an extra of any other type yields null instead of throwing.
        entityDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("test_series_reference_entity", ComboDTO.EntityDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("test_series_reference_entity") as? ComboDTO.EntityDetails
        }
        // A missing action label compares as false, so cumulative time mode stays off. The match
        // ignores case, so "resume" also counts.
        entityDetails?.let { isCumulativeTimeMode = it.testAction?.actionLabel.equals("Resume", true) }
        AppLogger.logInfoWithTag("swap->", "CRSREFNO $courseReferenceNumber")
    }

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

    private fun setupSubmitDialog() {
        // Each call builds a new dialog and binding, replacing the previous ones.
        bottomSheet = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        binding3 = BottomSheetReportProblemBinding.inflate(layoutInflater)

        val rootView = binding3?.root
        rootView?.let {
            bottomSheet?.setContentView(it)
        }

        binding3?.btnSubmit?.setDebouncedClickListener {
            AppLogger.logInfoWithTag("swap111->","entityReferenceNumber $entityReferenceNumber")
            AppLogger.logInfoWithTag("swap111->","testSeriesReferenceNumber $testSeriesReferenceNumber")
            AppLogger.logInfoWithTag("swap111->","getCurrentQuestionReferenceNumber ${getQuestionReferenceNumber(currentQuestionIndex)}")
            // Text that is only whitespace is rejected, but the untrimmed text is what gets sent.
            if (binding3?.etProblem?.text.toString().trim().isNotEmpty()) {
                if (NetworkUtils.isNetworkAvailable(this@TestActivity)) {
                    viewModel.submitReport(
                        entityReferenceNumber ?: "",
                        testSeriesReferenceNumber ?: "",
                        getQuestionReferenceNumber(currentQuestionIndex, sectionDataMap[currentSectionIndex]) ?: "",
                        binding3?.etProblem?.text.toString()
                    )
                } else ToastHelper.showShortToast(this@TestActivity, getString(R.string.no_internet))
            } else ToastHelper.showShortToast(this@TestActivity, "Please describe your issue!")
        }
        bottomSheet?.setCancelable(true)
        bottomSheet?.show()
    }

    private fun registerBackHandler() {
        // The order matters. An open submit sheet is closed first, and only then does back either
        // exit (when answers were submitted) or go through the leave-test flow.
        onBackPressedDispatcher.addCallback(this, object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                when {
                    bottomSheetDialog.isShowing -> bottomSheetDialog.dismiss()
                    answersSubmitted -> exitWith(true)
                    else -> leaveTest()
                }
            }
        } )
    }

    /**
     * Exit always cleans up and finishes, even offline. With no network, retry and end-test are
     * not attempted; the end-test dialog is shown again instead.
     */
    private fun onEndTestClicked(exit: Boolean, retry: Boolean) {
        if(NetworkUtils.isNetworkAvailable(this@TestActivity)) {
            if (exit) {
                cleanup()
                finish()
            } else if (retry) {
                saveAnswers()
            } else {
                // The end flag is stored with the answers before the test is marked ended. It is
                // skipped if answers is null.
                answers?.put("test_end", true)
                markTestEnded()
            }
            // Only the online path closes this dialog. Offline, it stays open under the reshown
            // end-test sheet.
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

    private fun onCancelClicked() {
        bottomSheetDialog2.dismiss()
    }
}
