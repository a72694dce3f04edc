/*
 * Shows a list of study materials for one reference number, as notes, previous-year papers or
 * quizzes, and turns each row action into a screen launch. onResume asks StudyMaterialViewModel
 * for the materials, and the observer passes each result to handleSuccess, which builds the list
 * or shows an empty view. PDF rows open PdfViewerActivity, and the file details travel through the
 * application-wide DetailViewModel rather than the intent. Quiz rows either open the instructions
 * or result screen directly or, for a resume, request the attempt status and then go through
 * handleTestAction to the instructions screen or a confirmation bottom sheet. onRetry must run
 * before any PDF tap, because it assigns detailViewModel.
 */
package co.talvelin.dvgdi.presentation.studyMaterial

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.DividerItemDecoration
import co.talvelin.dvgdi.common.objects.Status2 as ResourceStatus
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.bindAltItemView
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.StudyMaterialsDTO
import co.talvelin.dvgdi.data.remote.model.TestAttemptStatus
import co.talvelin.dvgdi.databinding.ActivityStudyMaterialsBinding
import co.talvelin.dvgdi.databinding.TestSummarySheetBinding
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import co.talvelin.dvgdi.presentation.product.test_series.TestAttemptCount
import co.talvelin.dvgdi.presentation.product.test_series.TestInstructionsActivity
import co.talvelin.dvgdi.presentation.product.test_series.TestResultActivity
import co.talvelin.dvgdi.presentation.product.test_series.TestSeriesFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import co.talvelin.dvgdi.presentation.common.DetailViewModel

@AndroidEntryPoint
class StudyMaterialsActivity : Hilt_StudyMaterialsActivity<ActivityStudyMaterialsBinding>(),
    StudyMaterialAdapter.StudyMaterialActionListener {

    /**
     * Source of both the materials list and the test-series attempt status; setupObservers
     * observes both.
     */
    val viewModel: StudyMaterialViewModel by viewModels()
    /**
     * Starts as an empty string and is replaced by the intent extra in setupToolbar, or set to
     * null if the extra is absent. It drives the toolbar title, the divider choice and the
     * analytics event name.
     */
    private var materialType: String? = ""
    /**
     * Taken from the first list item in handleSuccess and overwritten by each onTestAction. A
     * resume passes it to loadTestSeries, as empty text when it is still null.
     */
    private var comboReferenceNumber: String? = null
    /**
     * Non-null only while a resume sheet exists. The dismiss listener resets it, and the
     * test-series observer opens a sheet only when it is null.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var sheetBinding: TestSummarySheetBinding? = null
    /**
     * Row chosen in the latest onTestAction. Both resume paths read its reference number,
     * language, combo number and name, and the observer ignores attempt-status results while it is
     * null.
     */
    private var selectedMaterial: StudyMaterialsDTO.Data.StudyMaterial? = null
    /**
     * Built in onTestAction from the row's entity and opportunity numbers, and sent as a
     * parcelable extra on both resume paths.
     */
    private var selectedEntity: ComboDTO.EntityDetails? = null
    /**
     * Application-wide view model assigned in onRetry; onPdfAction throws if it runs before that
     * assignment.
     */
    private lateinit var detailViewModel: DetailViewModel

    override fun getResult(): ActivityStudyMaterialsBinding =
        ActivityStudyMaterialsBinding.inflate(layoutInflater)

    /**
     * Assigns the shared view model first so onPdfAction can use it, then registers the observers
     * and reads the material type.
     */
    override fun onRetry() {
        detailViewModel = (this.application as MyApp).getDetailViewModel()
        setupObservers()
        setupToolbar()
    }

    fun setupToolbar() {
        // handleSuccess and onPdfAction compare against this value, so until this runs they see
        // the empty default.
        materialType = intent.getStringExtra("study_material_type")
        val title = when (materialType) {
            "NOTES" -> getString(R.string.notes)
            "PY_PAPERS" -> getString(R.string.prev_year_paper)
            "QUIZ" -> {
                // Quiz lists hide viewMain here; the other types leave it as the layout sets it.
                binding?.viewMain.hide()
                getString(R.string.quiz_)
            }
            else -> ""
        }
        setupToolbar(title, R.drawable.back)
    }

    private fun setupObservers() {
        viewModel.getTestSeries().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The sheet null check keeps a repeated SUCCESS from stacking a second sheet
                    // while one is open. The selectedMaterial check drops results that arrive
                    // before any row was picked.
                    if (bottomSheetDialog == null && selectedMaterial != null) handleTestAction(resource.data as TestAttemptStatus?)
                }

                // Loading and other states are ignored; only errors give feedback, as a short
                // toast.
                ResourceStatus.ERROR -> MessageHelper.showShortToast(
                    this,
                    getString(R.string.something_went_wrong_please_try_again)
                )
                else -> {}
            }
        }

        viewModel.getMaterials().observe(this) { resource ->
            when (resource?.status) {
                ResourceStatus.SUCCESS -> handleSuccess(resource?.data as StudyMaterialsDTO?)

                ResourceStatus.ERROR -> {
                    // An error hides the loader, the list and viewMain together, then fills the
                    // empty view. The empty branches in handleSuccess leave viewMain as it is.
                    binding?.loader?.hide()
                    binding?.recyclerView?.hide()
                    binding?.viewMain.hide()
                    binding?.noResult.let { v ->
                        v?.bindAltItemView(
                            R.drawable.search_result_empty,
                            getString(R.string.nothing_here),
                            getString(R.string.no_data_desc)
                        )
                    }
                }

                // The loader stays until handleSuccess or the error branch hides it.
                ResourceStatus.LOADING -> binding?.loader?.show()
                else -> {}
            }
        }
    }

    fun handleTestAction(attemptStatus: TestAttemptStatus?) {
        // Tests that cannot be paused go straight to the instructions screen without the summary sheet.
        val statusData = attemptStatus?.data
        // A null status or null data falls through to the sheet. Only a status that is present
        // with allowPause false skips the sheet.
        if (statusData != null && !statusData.allowPause) {
            val data = Bundle().apply {
                // Sent as a resume without any sheet confirmation, together with the current
                // attempted, unattempted and marked counts.
                putBoolean("resume_test", true)
                putString(
                    "test_series_reference_number",
                    selectedMaterial?.referenceNumber
                )
                putString("test_language", selectedMaterial?.language)
                putString(
                    "entity_reference_number",
                    selectedMaterial?.comboReferenceNumber
                )
                // The entity type is fixed to QUIZ on both resume paths, while the fresh-attempt
                // path in onTestAction passes the row's own type.
                putString("entity_type", "QUIZ")
                putParcelable(
                    "attempt_status_count", TestAttemptCount(
                        attempted = statusData.attemptedCount,
                        unattempted = statusData.unattemptedCount,
                        marked = statusData.markedCount
                    )
                )
                putString("name", selectedMaterial?.testSeriesName)
                putParcelable("test_series_reference_entity", selectedEntity)
            }
            NavigationHelper.startActivityWithExtras(
                this@StudyMaterialsActivity,
                data,
                TestInstructionsActivity::class.java,
                null
            )
            return
        }
        setupBottomSheetAction(attemptStatus)
    }

    private fun setupBottomSheetAction(attemptStatus: TestAttemptStatus?) {
        // Each call makes a new dialog and binding; the dismiss listener releases the previous
        // ones.
        bottomSheetDialog =
            BottomSheetDialog(this@StudyMaterialsActivity, R.style.bottomSheetDialogTheme)
        sheetBinding = TestSummarySheetBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(sheetBinding!!.root)

        // Time left is filled only for pausable tests; otherwise the sheet keeps the layout's
        // text. For example, allowPause true with a non-null currentSectionTimeLeft shows the
        // value formatted by DateUtils.formatDuration.
        if (attemptStatus?.data?.allowPause == true) sheetBinding?.tvTimeLeft?.text =
            attemptStatus.data?.currentSectionTimeLeft?.let {
                DateUtils.formatDuration(
                    it
                )
            }
        sheetBinding?.apply {
            // toString is called on nullable counts, so a null status shows the text null in each
            // count field.
            tvAttempted.text = attemptStatus?.data?.attemptedCount.toString()
            tvUnattempted.text = attemptStatus?.data?.unattemptedCount.toString()
            tvMarked.text = attemptStatus?.data?.markedCount.toString()
            tvSummary.text = getString(R.string.resume_test)
            tvSubTitle.text = getString(R.string.sure_resume_test)

            btnYes.setOnClickListener {
                // Resuming needs a connection, checked at tap time. When offline, the sheet stays
                // open and a toast explains why.
                if (NetworkUtils.isNetworkAvailable(this@StudyMaterialsActivity))
                {
                    // Dismissing first fires the dismiss listener, which clears the sheet fields
                    // before the next screen starts.
                    bottomSheetDialog?.dismiss()

                    val data = Bundle().apply {
                        putBoolean("resume_test", true)
                        putParcelable(
                            "attempt_status_count", TestAttemptCount(
                                attempted = attemptStatus?.data?.attemptedCount ?: 0,
                                unattempted = attemptStatus?.data?.unattemptedCount ?: 0,
                                marked = attemptStatus?.data?.markedCount ?: 0
                            )
                        )
                        putString(
                            "test_series_reference_number",
                            selectedMaterial?.referenceNumber
                        )
                        putString("test_language", selectedMaterial?.language)
                        putString(
                            "entity_reference_number",
                            selectedMaterial?.comboReferenceNumber
                        )
                        putString("entity_type", "QUIZ")
                        putString("name", selectedMaterial?.testSeriesName)
                        putParcelable("test_series_reference_entity", selectedEntity)
                    }
                    NavigationHelper.startActivityWithExtras(
                        this@StudyMaterialsActivity,
                        data,
                        TestInstructionsActivity::class.java,
                        null
                    )

                }
                else
                {
                    MessageHelper.showShortToast(
                        this@StudyMaterialsActivity,
                        "You must be connected to internet to resume"
                    )
                }



            }

            // Declining only dismisses. selectedMaterial stays set, so a later attempt-status
            // result can still open a sheet.
            btnNo.setOnClickListener { bottomSheetDialog?.dismiss() }
        }

        // Registers cleanup and shows the dialog, so it must come after the content is set.
        setupBottomSheetFailureCloseAction()
    }

    private fun setupBottomSheetFailureCloseAction() {
        // Both fields are cleared on any dismissal, whether by button, back press or outside tap,
        // which reopens the observer's gate for the next sheet.
        bottomSheetDialog?.setOnDismissListener {
            bottomSheetDialog = null
            sheetBinding = null
        }

        // A freshly built dialog is not yet showing, so this shows it.
        if (bottomSheetDialog?.isShowing == false) {
            bottomSheetDialog?.show()
        }
    }

    fun handleSuccess(data: StudyMaterialsDTO?) {

        // The loader is hidden for every outcome before the list or the empty state is chosen.
        binding?.loader?.hide()
        val listData = data?.data
        // Three cases lead to the same empty view: null data, success not true, or a null or empty
        // list.
        if (listData != null) {
            if (data?.success == true) {
                val qList = listData.list
                if (!qList.isNullOrEmpty()) {
                    binding?.recyclerView?.let { v ->
                        comboReferenceNumber = qList[0].comboReferenceNumber
                        v.layoutManager =
                            LinearLayoutManager(
                                this@StudyMaterialsActivity,
                                RecyclerView.VERTICAL,
                                false
                            )
                        AppLogger.logInfoWithTag("QuizList", qList.toString())
                        // Each successful load builds a new adapter, with the ongoing tests read
                        // from preferences at that moment.
                        v.adapter = StudyMaterialAdapter(
                            qList,
                            AppPreferences.getOngoingTests(),
                            this
                        )
                        // handleSuccess runs on each reload from onResume, so the count check
                        // keeps dividers from stacking. The first load adds one, and the second
                        // sees a count of 1 and skips. Quiz lists get no divider.
                        if (materialType != "QUIZ" && v.itemDecorationCount == 0) v.addItemDecoration(
                            DividerItemDecoration(
                                this
                            )
                        )
                        v.show()
                        // Hides the empty view in case an earlier load showed it.
                        binding?.noResult?.root?.hide()
                    }
                } else {
                    binding?.recyclerView?.hide()
                    binding?.noResult.let { v ->
                        v?.bindAltItemView(
                            R.drawable.search_result_empty,
                            getString(R.string.nothing_here),
                            getString(R.string.no_data_desc)
                        )
                    }
                }
            } else {
                binding?.recyclerView?.hide()
                binding?.noResult.let { v ->
                    v?.bindAltItemView(
                        R.drawable.search_result_empty,
                        getString(R.string.nothing_here),
                        getString(R.string.no_data_desc)
                    )
                }
            }
        } else {
            binding?.recyclerView?.hide()
            binding?.noResult.let { v ->
                v?.bindAltItemView(
                    R.drawable.search_result_empty,
                    getString(R.string.nothing_here),
                    getString(R.string.no_data_desc)
                )
            }
        }
    }

    override fun onPdfAction(
        pdfUrl: String?,
        isFree: Boolean,
        pdfName: String
    ) {
        // Quiz and unknown types log no analytics event.
        when (materialType) {
            "NOTES" -> AnalyticsLogger.logEvent(this,"T2C_Notes_Pdf_View", null)
            "PY_PAPERS" -> AnalyticsLogger.logEvent(this,"T2C_PYQ_View", null)
        }
        AppLogger.logInfoWithTag("adfkajdhf",pdfUrl)
        // The bundle stays empty; the viewer gets the file details through the shared
        // detailViewModel set below.
        var bund=Bundle()
        // Free files with a non-blank name use count 2 and the name as label. All others use count
        // 1 and the URL as hint, with empty text for a null URL. For example, isFree true with a
        // name of only spaces takes the count 1 branch.
        if(isFree && pdfName.isNotBlank())
        {
            detailViewModel.apply {
                setCount(2)
                setLabel(pdfName)
            }
        }
        else
        {
            detailViewModel.apply {
                setCount(1)
                setHint(if(pdfUrl==null) "" else pdfUrl)
            }

        }
        NavigationHelper.startActivityWithExtras(this, bund, PdfViewerActivity::class.java, null)

    }

    override fun onTestAction(
        test_series_reference: String?,
        action: String,
        test_language: String?,
        entityRefNo: String?,
        type: String?,
        status: String?,
        leadRefNumber: String?,
        opportunityRefNumber: String?,
        data: StudyMaterialsDTO.Data.StudyMaterial
    ) {
        // Selection state is stored before branching, so a later attempt-status result and the
        // sheet both use this row.
        comboReferenceNumber = data.comboReferenceNumber
        selectedMaterial = data
        selectedEntity = ComboDTO.EntityDetails(
            entityReferenceNumber = entityRefNo,
            scoreReferenceNumber = opportunityRefNumber,
            testAction = ComboDTO.EntityDetails.TestAction(action, action)
        )
        when (action) {
            "attempt" -> {
                AnalyticsLogger.logEvent(this@StudyMaterialsActivity, "T2C_Quiz_Attempt", null)
                // status must be null or an integer string, because toInt throws on other text.
                // For the action attempt, getTestEntryMode gives NEW when the reference is
                // non-blank and status is present; otherwise it gives null, which leads to the
                // Invalid test toast.
                val currentEntryMode =
                    getTestEntryMode(test_series_reference, status?.toInt(), action)
                if (currentEntryMode == TestSeriesFragment.TestEntryMode.NEW) {
                    // For the action attempt this check passes, so the instructions screen opens
                    // with the row's own entity type.
                    if (action.contains("Resume", ignoreCase = true).not()) {
                        val data = Bundle().apply {
                            putString("test_series_reference_number", test_series_reference)
                            putString("test_language", test_language)
                            putString("entity_reference_number", entityRefNo)
                            putString("entity_type", type)
                        }
                        NavigationHelper.startActivityWithExtras(
                            this@StudyMaterialsActivity,
                            data,
                            TestInstructionsActivity::class.java,
                            null
                        )
                    }
                } else if (currentEntryMode == TestSeriesFragment.TestEntryMode.OVER) {
                    val data = Bundle().apply {
                        // Opens the instructions screen, not the results screen, with
                        // test_submitted false and the score reference.
                        putBoolean("test_submitted", false)
                        putString("score_reference_number", opportunityRefNumber)
                        putString("test_series_reference_number", test_series_reference)
                        putString("test_language", test_language)
                        putString("entity_reference_number", entityRefNo)
                        putString("entity_type", type)
                    }
                    NavigationHelper.startActivityWithExtras(
                        this@StudyMaterialsActivity,
                        data,
                        TestInstructionsActivity::class.java,
                        null
                    )
                } else {
                    MessageHelper.showLongToast(this@StudyMaterialsActivity, "Invalid test")
                }
            }
            "resume" -> {
                // A resume only fetches the attempt status; navigation happens later in
                // handleTestAction once the observer sees SUCCESS. If the reference is blank or
                // status is null, nothing happens.
                val currentEntryMode =
                    getTestEntryMode(test_series_reference, status?.toInt(), action)
                if (currentEntryMode == TestSeriesFragment.TestEntryMode.ONGOING) {
                    viewModel.loadTestSeries(
                        test_series_reference.orEmpty(),
                        comboReferenceNumber ?: "",
                        "QUIZ"
                    )
                }
            }
            "result" -> {
                // Results open directly, with no status request. Any other action string is
                // ignored.
                val data = Bundle().apply {
                    putString("test_series_reference_number", test_series_reference)
                    putString("entity_type", type)
                    putString("entity_reference_number", entityRefNo)
                }
                NavigationHelper.startActivityWithExtras(
                    this@StudyMaterialsActivity,
                    data,
                    TestResultActivity::class.java,
                    null
                )
            }
        }
    }

    /**
     * Registered during construction, as registerForActivityResult requires this before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = { result -> handleActivityResult(result) })

    private fun handleActivityResult(result: ActivityResult) {
    }

    /**
     * Returns null unless the reference is non-blank and attempt is non-null; attempt's value is
     * not used beyond that check. Attempt is tested before Result, so an action containing both
     * maps to NEW. For example, reference TS1, attempt 0 and action View Result give OVER, while
     * action resume gives ONGOING.
     */
    fun getTestEntryMode(
        referenceNumber: String?,
        attempt: Int?,
        actionType: String?
    ): TestSeriesFragment.TestEntryMode? {
        return if (!referenceNumber.isNullOrBlank() && attempt != null) {
            if (actionType?.contains(
                    "Attempt", ignoreCase = true
                ) == true
            ) {
                TestSeriesFragment.TestEntryMode.NEW
            } else if (actionType?.contains("Result", ignoreCase = true) == true) {
                TestSeriesFragment.TestEntryMode.OVER
            } else {
                TestSeriesFragment.TestEntryMode.ONGOING
            }
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is hidden on every resume and shown again by handleSuccess once data arrives,
        // so old rows are not visible during the reload.
        binding?.recyclerView.let { v ->
            v?.hide()
        }
        // Reloads on each return to the screen, so the adapter picks up the current ongoing tests.
        // toString turns a missing reference_number extra, or a null materialType, into the text
        // null.
        viewModel.loadMaterials(intent?.extras?.getString("reference_number").toString(), materialType.toString())
    }
}
