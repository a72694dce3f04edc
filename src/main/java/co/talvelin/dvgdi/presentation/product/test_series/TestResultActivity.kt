/*
 * Shows the scored result of a test series. It first fetches the list of attempts for the test
 * series reference in the intent. It then fetches the details of one attempt and fills either an
 * overview or a per-section report from them. Control runs filter, then handleScoreList, then
 * search (for the first attempt or a tapped one), then handleScoreDetails, which caches counts,
 * marks and sections in fields that the spinner and section list read later. A successful save
 * re-runs the filter and clears stored test data, and the section list is kept in AppPreferences
 * until the activity is destroyed.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto.Data.TestSeriesSection
import co.talvelin.dvgdi.data.remote.model.ScoreListDto
import co.talvelin.dvgdi.data.remote.model.ScoreListDto.Data.Score
import co.talvelin.dvgdi.data.remote.model.SectionName
import co.talvelin.dvgdi.databinding.ActivityTestResultBinding
import co.talvelin.dvgdi.presentation.components.MaterialSpinner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An [android.app.Activity] subclass for test results.
 */
@AndroidEntryPoint
class TestResultActivity : Hilt_TestResultActivity<ActivityTestResultBinding>() {
    /**
     * One view model feeds three LiveData streams: filter for the attempt list, search for one
     * attempt's details, and save.
     */
    private val viewModel: TestSeriesSearchViewModel by viewModels()
    private var testSeriesName: String? = null
    private var testInstructions: String? = null
    private var testSeriesReferenceNumber: String? = null
    private var sectionAdapter: SectionAdapter? = null
    private var entityReferenceNumber: String? = null
    private var courseReferenceNumber: String? = null
    private var entityType: String = ""

    /**
     * Cached overview values of the attempt last loaded. They start at 0, but bindScoreDetails
     * copies the nullable DTO values over them. The spinner's first entry redraws the overview
     * from them.
     */
    private var correctCount: Int? = 0
    private var incorrectCount: Int? = 0
    private var notAttemptedCount: Int? = 0
    private var totalMarksObtained: Double? = 0.0
    private var totalMarks: String? = null
    private var totalQuestions: Int? = 0
    private var timeSpent: Int? = 0
    private var testDuration: Int? = 0
    /**
     * Filled from the same DTO list as sectionNames, so a position in the section list is also an
     * index into this list.
     */
    private var sections: List<TestSeriesSection?> = emptyList()
    private var sectionNames: List<SectionName?> = emptyList()
    /**
     * Passed on to the solutions screen and stays empty until attempt details arrive.
     */
    private var testLanguage: String = ""


    override fun getResult(): ActivityTestResultBinding {
        return ActivityTestResultBinding.inflate(layoutInflater)
    }

    /**
     * Observers and listeners are registered before loadTestResult makes the first request, so its
     * results reach handlers that are already in place.
     */
    override fun onRetry() {
        setToolbar("Results", R.drawable.back, false, false, "")
        readIntentExtras()
        observeViewModel()
        bindClickListeners()
        loadTestResult()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back always closes the screen with result code 5 instead of the default back
                    // behaviour.
                    setResult(5)
                    finish()
                }
            },
        )
    }

    private fun readIntentExtras() {
        entityReferenceNumber = intent.getStringExtra("entity_reference_number")
        courseReferenceNumber = intent.getStringExtra("course_reference_number")
        // A missing extra becomes the text "null" here, because toString on a null String? returns
        // that text.
        entityType = intent.getStringExtra("entity_type").toString()
    }

    private fun bindClickListeners() {
        binding?.apply {
            spnChoice.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
                override fun onItemSelected(spinner: MaterialSpinner?, view: View?, position: Int, id: Long) {
                    // Position 0 is "Result Overview" and any other position is "Sectional
                    // Report", matching the order of the entries in setupSpinner.
                    when (position) {
                        0 -> {
                            ViewUtils2.hide(rvSection)
                            ViewUtils2.show(clMarks)
                            // The overview is redrawn from the cached fields because the section
                            // report writes into the same text views.
                            bindOverviewStats(correctCount, incorrectCount, notAttemptedCount, totalQuestions, totalMarks)
                        }

                        else -> {
                            showSectionReport()
                            ViewUtils2.show(rvSection)
                            ViewUtils2.hide(clMarks)
                        }
                    }
                }

                override fun onNothingSelected(spinner: MaterialSpinner?) {}
            })

            ViewUtils2.setDebouncedClickListener(btnSolution) { openSolutions() }
            ViewUtils2.setDebouncedClickListener(btnReAttempt) { openInstructions() }
        }
    }

    private fun openSolutions() {
        val bundle = Bundle().apply {
            putString("name", testSeriesName)
            // The key is used exactly as spelled; the receiving screen has to read the same key.
            putString("test_intructions", testInstructions)
            putString("test_series_reference_number", testSeriesReferenceNumber)
            // This reads the extra from the intent directly and gets the same value that
            // readIntentExtras stored in entityReferenceNumber.
            putString("entity_reference_number", intent.getStringExtra("entity_reference_number"))
            putString("test_language", testLanguage)
        }
        NavigationHelper.startActivityWithExtras(
            this@TestResultActivity,
            bundle,
            TestSolutionActivity::class.java,
            null,
        )
    }

    private fun openInstructions() {
        val bundle = Bundle().apply {
            putString("test_series_reference_number", testSeriesReferenceNumber)
            putString("entity_reference_number", intent.getStringExtra("entity_reference_number"))
            putString("course_reference_number", courseReferenceNumber)
            putString("entity_type", entityType)
        }
        NavigationHelper.startActivityWithExtras(
            this@TestResultActivity,
            bundle,
            TestInstructionsActivity::class.java,
            null,
        )
        // This screen is closed after the instructions screen starts, so a new attempt does not
        // return here.
        finish()
    }

    private fun observeViewModel() {
        observeSearchResults()
        observeSaveResults()
        observeFilterResults()
    }

    private fun observeSearchResults() {
        viewModel.getSearchResults().observe(this) { result ->
            when (result.status) {
                Status2.LOADING -> {
                    // Loading one attempt hides only its details group, and the attempt list stays
                    // visible.
                    ViewUtils2.hide(binding?.groupScoreDetails)
                    ViewUtils2.show(binding?.clLoaderScoreDetails)
                }

                Status2.SUCCESS -> {
                    handleScoreDetails(result.data as ScoreDetailsDto?)
                    ViewUtils2.hide(binding?.clLoaderScoreDetails)
                    ViewUtils2.show(binding?.groupScoreDetails)
                    // The section list is hidden because each newly loaded attempt resets the
                    // spinner to the overview.
                    ViewUtils2.hide(binding?.rvSection)
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    // On error the details group stays hidden, because the LOADING branch hid it.
                    ViewUtils2.hide(binding?.clLoaderScoreDetails)
                }

                else -> {}
            }
        }
    }

    private fun observeSaveResults() {
        viewModel.getSaveResults().observe(this) { result ->
            when (result.status) {
                Status2.LOADING -> {
                    ViewUtils2.hide(binding?.clMain)
                    ViewUtils2.show(binding?.clLoaderScoreList)
                }

                Status2.SUCCESS -> {
                    handleSectionResult(result.data as BaseDTO?)
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, result.message)
                    // A failed save closes the screen, as a failed score-list fetch does below.
                    finish()
                }

                else -> {}
            }
        }
    }

    private fun observeFilterResults() {
        viewModel.getFilterResults().observe(this) { result ->
            when (result.status) {
                Status2.LOADING -> {
                    ViewUtils2.hide(binding?.clMain)
                    ViewUtils2.show(binding?.clLoaderScoreList)
                }

                Status2.SUCCESS -> {
                    handleScoreList(result.data as ScoreListDto?)
                    ViewUtils2.hide(binding?.clLoaderScoreList)
                    ViewUtils2.show(binding?.clMain)
                    // The details group stays hidden until the search for an attempt's details
                    // succeeds.
                    ViewUtils2.hide(binding?.groupScoreDetails)
                }

                Status2.ERROR -> {
                    MessageHelper.showLongToast(this, "Error fetching scores. Please try again.")
                    finish()
                }

                else -> {}
            }
        }
    }

    private fun bindScoreDetails(scoreDetailsDto: ScoreDetailsDto.Data?) {
        totalQuestions = scoreDetailsDto?.totalQuestions
        timeSpent = scoreDetailsDto?.timeSpent
        testDuration = scoreDetailsDto?.testDuration
        testSeriesName = scoreDetailsDto?.testSeriesName
        testInstructions = scoreDetailsDto?.testSeriesGeneralInstructions
        correctCount = scoreDetailsDto?.correctCount
        incorrectCount = scoreDetailsDto?.incorrectCount
        notAttemptedCount = scoreDetailsDto?.notAttemptedCount
        totalMarksObtained = scoreDetailsDto?.totalMarksObtained
        totalMarks = scoreDetailsDto?.totalMarks
        // If the section list is null or empty, a toast with a null message is shown and the
        // previous sections and names are kept.
        scoreDetailsDto?.testSeriesSection?.takeIf { it.isNotEmpty() }?.let { list ->
            sections = list
            persistSections()
            sectionNames = list.map { SectionName(it?.sectionName, false) }
        } ?: MessageHelper.showLongToast(this, null)
    }

    private fun loadTestResult() {
        testSeriesReferenceNumber = intent.getStringExtra("test_series_reference_number")
        if (!testSeriesReferenceNumber.isNullOrBlank()) {
            // A test just submitted and a result opened from the list (test_submitted=false) load
            // the same way. The score list drives everything else. Its success loads the first
            // attempt's details, which then fill the overview and the sections.
                viewModel.filter(
                    testSeriesReferenceNumber ?: "",
                    entityReferenceNumber ?: "",
                    courseReferenceNumber ?: "",
                    entityType,
                )
        } else {
            // Without a test series reference nothing can be fetched, so the screen closes.
            MessageHelper.showLongToast(this, "Invalid Test")
            finish()
        }
    }

    /**
     * This function is used to round the given double up to the given precision
     *
     * @param number the double to be rounded up
     * @param decimals the precision to round to
     * @return the rounded-up double, or 0.0 when [number] is null
     */
    fun roundToDecimals(
        number: Double?,
        decimals: Int,
    ): Double = if (number != null) {
        // CEILING rounds toward positive infinity. For example, 12.341 with 2 decimals gives
        // 12.35, 12.3 stays 12.3, and -1.237 gives -1.23.
        BigDecimal.valueOf(number).setScale(decimals, RoundingMode.CEILING).toDouble()
    } else {
        0.0
    }

    private fun setupSectionList(data: List<Score?>) {
        binding?.rvAttempt?.adapter = ScoreAdapter(data) { reference: String? ->
            if (reference.isNullOrBlank()) {
                ViewUtils2.hide(binding?.groupScoreDetails)
                MessageHelper.showLongToast(this, "Attempt details not available")
            } else {
                // Dropping the adapter makes showSectionReport build a new one from the next
                // attempt's section names.
                sectionAdapter = null
                viewModel.search(reference, entityReferenceNumber ?: "")
            }
        }
    }

    private fun setupSpinner() {
        val spinnerAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            mutableListOf("Result Overview", "Sectional Report"),
        )
        spinnerAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item,
        )
        binding?.apply {
            spnChoice.setAdapter(spinnerAdapter)
            // Each newly loaded attempt starts on the overview entry.
            spnChoice.setSelection(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The saved sections live only as long as this activity.
        AppPreferences.removeTestSections()
    }

    override fun onResume() {
        super.onResume()
        // Sections are written again on every resume once loaded, so the stored copy is restored
        // after another screen changes or clears it.
        if (sections.isNotEmpty()) {
            persistSections()
        }
    }

    private fun setHeaderText(text: String?) {
        binding?.tvName?.text = text
    }

    private fun handleScoreDetails(scoreDetailsDto: ScoreDetailsDto?) {
        // A null DTO or a false success flag shows the DTO message, which can be null.
        if (scoreDetailsDto?.success == true) {
            scoreDetailsDto.data?.let {
                testLanguage = it.testLanguage ?: ""
                bindScoreDetails(it)
                setupSpinner()
                bindTimeSpent()
                bindOverviewStats(it.correctCount, it.incorrectCount, it.notAttemptedCount, it.totalQuestions, it.totalMarks)
            }
        } else {
            MessageHelper.showLongToast(this, scoreDetailsDto?.message)
        }
    }

    private fun handleScoreList(scoreListDto: ScoreListDto?) {
        if (scoreListDto?.success == true) {
            scoreListDto.data?.list?.let { list ->
                if (scoreListDto.data.reAttempt == true) {
                    ViewUtils2.show(binding?.btnReAttempt)
                } else {
                    ViewUtils2.hide(binding?.btnReAttempt)
                }
                setHeaderText(list.firstOrNull()?.testSeriesName)
                setupSectionList(list)
                // The first item in the list is the attempt loaded by default; a tap in
                // setupSectionList loads any other.
                val reference = list.firstOrNull()?.scoreReferenceNumber
                if (reference.isNullOrBlank()) {
                    MessageHelper.showLongToast(this, "Attempt details not available")
                } else {
                    viewModel.search(reference, entityReferenceNumber ?: "")
                }
            }
        } else {
            MessageHelper.showLongToast(this, scoreListDto?.message)
        }
    }

    private fun bindSectionMarks(correctCount: Int?, incorrectCount: Int?, notAttemptedCount: Int?, noOfQuestions: Int?, marksObtained: Double?, totalMarks: Double?) {
        binding?.apply {
            // out_of formats a count against the section's question count, for example 7 and 10
            // for "7 out of 10" style text.
            tvCorrectValue.text = getString(R.string.out_of, correctCount, noOfQuestions)
            tvIncorrectValue.text = getString(R.string.out_of, incorrectCount, noOfQuestions)
            tvUnattemptedValue.text = getString(R.string.out_of, notAttemptedCount, noOfQuestions)
            // Section marks go into tvTimeSpentValue, the view the overview uses for total marks.
            // Both values are rounded up to 2 decimals before trailing zeros are stripped.
            tvTimeSpentValue.text = getString(
                R.string.out_of_string,
                ViewUtils2.stripDecimalZeros(roundToDecimals(marksObtained, 2).toString()),
                ViewUtils2.stripDecimalZeros(roundToDecimals(totalMarks, 2).toString()),
            )
            tvTimeSpentLabel.text = getString(R.string.section_marks)
            ivTimeSpent.setImageDrawable(AppCompatResources.getDrawable(this@TestResultActivity, R.drawable.medal_star))
        }
    }

    private fun showSectionReport() {
        if (sectionAdapter == null) {
            // The adapter is built once per attempt. A null position is ignored, and any other
            // position indexes sections in the same order as sectionNames.
            sectionAdapter = SectionAdapter(sectionNames) { position ->
                position?.let { sections[it] }?.let { section ->
                    bindSectionMarks(
                        section.correctCount,
                        section.incorrectCount,
                        section.notAttemptedCount,
                        section.noOfQuestions,
                        section.sectionsMarksObtained,
                        section.sectionsTotalMarks,
                    )
                }
            }
            binding?.rvSection?.apply {
                // A new adapter is created for each attempt, and this check keeps the spacing
                // decoration from being added more than once.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(this@TestResultActivity, R.dimen.item_space_5))
                }
            }
        }
        binding?.rvSection?.adapter = sectionAdapter
        // When the report opens, the first section's marks are shown before any section is tapped.
        sections.firstOrNull()?.let {
            bindSectionMarks(
                it.correctCount,
                it.incorrectCount,
                it.notAttemptedCount,
                it.noOfQuestions,
                it.sectionsMarksObtained,
                it.sectionsTotalMarks,
            )
        }
    }

    private fun handleSectionResult(saveDto: BaseDTO?) {
        if (saveDto?.success == true) {
            if (testSeriesReferenceNumber.isNullOrBlank()) {
                MessageHelper.showLongToast(this, "Invalid test")
                finish()
            } else {
                // The score list is fetched again so the saved attempt appears, and its success
                // triggers a details search as usual.
                viewModel.filter(
                    testSeriesReferenceNumber ?: "",
                    entityReferenceNumber ?: "",
                    courseReferenceNumber ?: "",
                    entityType,
                )
                // The key is the three references concatenated. For example, "TS1", "E2" and "C3"
                // give "TS1E2C3", and a null course reference adds the text "null".
                AppPreferences.clearTestData(
                    (testSeriesReferenceNumber ?: "") +
                        (intent.getStringExtra("entity_reference_number") ?: "") +
                        courseReferenceNumber,
                )
            }
        } else {
            // A blank or missing message falls back to a generic string resource, and either way
            // the screen closes.
            if (saveDto?.message.isNullOrBlank()) {
                MessageHelper.showLongToast(this, getString(R.string.something_went_wrong))
            } else {
                MessageHelper.showLongToast(this, saveDto?.message)
            }
            finish()
        }
    }

    private fun bindTimeSpent() {
        // tvMarksValue receives time spent against test duration. Missing values are formatted as
        // 0.
        binding?.tvMarksValue?.text =
            String.format(
                getString(
                    R.string.test_time_spent,
                ),
                DateUtils.formatDuration(timeSpent?.toLong() ?: 0),
                DateUtils.formatDuration(testDuration?.toLong() ?: 0),
            )
    }

    private fun bindOverviewStats(correctCount: Int?, incorrectCount: Int?, notAttemptedCount: Int?, totalQuestions: Int?, totalMarks: String?) {
        binding?.apply {
            tvCorrectValue.text = getString(R.string.out_of, correctCount, totalQuestions)
            tvIncorrectValue.text = getString(R.string.out_of, incorrectCount, totalQuestions)
            tvUnattemptedValue.text = getString(R.string.out_of, notAttemptedCount, totalQuestions)
            tvTimeSpentValue.text = getString(
                R.string.out_of_string,
                ViewUtils2.stripDecimalZeros(roundToDecimals(totalMarksObtained, 2).toString()),
                ViewUtils2.stripDecimalZeros(totalMarks.toString()),
            )
            tvTimeSpentLabel.text = getString(R.string.total_marks)
            ivTimeSpent.setImageDrawable(AppCompatResources.getDrawable(this@TestResultActivity, R.drawable.medal_star))
        }
    }

    private fun persistSections() {
        // The write runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
        // activity is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.IO) {
            AppPreferences.saveTestSections(sections)
        }
    }
}
