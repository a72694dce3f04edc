/*
 * Shows a read-only review of a scored test: the sections are read once from AppPreferences, then
 * the user moves through questions with a Next button, a section strip, or a drawer holding a
 * section spinner and an answer-status grid. It can also redraw a question in another language or
 * send a problem report. The fields sections, sectionIndex and questionIndex are shared state:
 * most handlers set one of the indices and then call showQuestion, which redraws the number badge,
 * the marking label and the time. Setup has a fixed order in onRetry, because later steps read
 * sections and language. Report results come back through the view model's reportSubmitResult
 * LiveData, which observeState watches.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.TextFetcher
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto
import co.talvelin.dvgdi.data.remote.model.SectionName
import co.talvelin.dvgdi.databinding.ActivityTestSolutionBinding
import co.talvelin.dvgdi.databinding.BottomSheetReportProblemBinding
import co.talvelin.dvgdi.presentation.components.MaterialSpinner
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

@AndroidEntryPoint
class TestSolutionActivity : Hilt_TestSolutionActivity<ActivityTestSolutionBinding>() {
    override fun getResult() = ActivityTestSolutionBinding.inflate(layoutInflater)
    var testName: String? = null
    var testInstructions: String? = null
    var entityReferenceNumber: String? = null
    var testSeriesReferenceNumber: String? = null
    /**
     * Keyed by the URL handed to translate. A concurrent map is used because translate runs in
     * coroutines on Dispatchers.IO, one per content view that asks for text.
     */
    private val translationCache by lazy { ConcurrentHashMap<String, String>() }
    /**
     * Holds the language name from the intent. toggleLanguage flips it between "English" and
     * "Hindi", and any other value, including the empty default, counts as not English.
     */
    var language = ""
    private val viewModel: TestSeriesViewModel2 by viewModels()
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var binding4: BottomSheetReportProblemBinding? = null
    private var sectionNavigator: SectionAdapter? = null
    private var questionAdapter: QuestionAdapter2? = null
    var sections: List<ScoreDetailsDto.Data.TestSeriesSection?>? = null
    /**
     * Both indices may be null, and every reader treats null as 0. They point into sections and
     * into that section's sectionQuestions.
     */
    private var sectionIndex: Int? = 0
    private var questionIndex: Int? = 0

    /**
     * Order matters here. loadSectionsFromCache must run first because every later setup step
     * reads sections. loadIntentExtras must run before setupQuestionList so that QuestionAdapter2
     * is built with the language from the intent.
     */
    override fun onRetry() {
        loadSectionsFromCache()
        bindClickListeners()
        observeState()
        loadIntentExtras()
        showTestName()
        // Each section becomes a strip entry whose flag starts as false.
        val sectionNames = sections?.map { SectionName(it?.sectionName, false) }
        setupSectionList(sectionNames)
        // The question list opens on the first section. getOrNull hands the adapter null when
        // there are no sections.
        setupQuestionList(sections?.getOrNull(0)?.sectionQuestions)
        populateSections(sections)
        // The pause icon and the timer text in the toolbar are hidden on this screen.
        hideProgressViews()
        // Block screenshots and screen recording
        if (AppConfig.isAnalyticsEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Builds a new dialog and binding on every call and replaces the earlier references.
     * observeState reads binding4 and bottomSheetDialog, so report results always update the most
     * recently opened sheet.
     */
    private fun showBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        binding4 = BottomSheetReportProblemBinding.inflate(layoutInflater)

        binding4?.root?.let { bottomSheetDialog?.setContentView(it) }
        binding4?.btnSubmit?.let { ViewUtils2.setDebouncedClickListener(it) { view -> submitIssue(view) } }
        // allow dismissing the bottom sheet by tapping outside or pressing back
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.show()
    }

    /**
     * Uses the current section and question indices with List.get, so both must lie inside their
     * lists when the Submit button is tapped.
     */
    private fun submitIssue(view: View){
        val section = sections?.get(sectionIndex ?: 0)

        val questionReferenceNumber: String? = section?.sectionQuestions?.get(questionIndex ?: 0)?.questionReferenceNumber

        AppLogger.logInfoWithTag("HELLO->", "entityReferenceNumber $entityReferenceNumber")
        AppLogger.logInfoWithTag("HELLO->", "testSeriesReferenceNumber $testSeriesReferenceNumber")
        AppLogger.logInfoWithTag("HELLO->", "getCurrentQuestionReferenceNumber $questionReferenceNumber")
        // Text that is empty or only whitespace shows a toast and sends nothing. Text that passes
        // is sent as typed, not trimmed.
        if (binding4?.etProblem?.text.toString().trim().isNotEmpty()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Null reference numbers are sent as empty strings. The outcome arrives later
                // through reportSubmitResult.
                viewModel.submitReport(
                    entityReferenceNumber ?: "",
                    testSeriesReferenceNumber ?: "",
                    questionReferenceNumber ?: "",
                    binding4?.etProblem?.text.toString()
                )
            } else {
                MessageHelper.showShortToast(this, getString(R.string.no_internet))
            }
        } else {
            MessageHelper.showShortToast(this, "Please describe your issue!")
        }
    }

    /**
     * Re-renders only the current question through replaceQuestion, swaps the toolbar language
     * icon, and stores the new language. The comparison ignores case, so "english" also switches
     * to "Hindi".
     */
    private fun toggleLanguage() {
        val question =
            sections?.get(sectionIndex ?: 0)?.sectionQuestions?.get(questionIndex ?: 0)
        if (language.equals("English", ignoreCase = true)) {
            language = "Hindi"
            binding?.toolbarTest?.let { ViewUtils2.setDrawable( it.ivLang, this, R.drawable.ic_hindi_lang) }
            questionAdapter?.replaceQuestion(questionIndex ?: 0, question, "English")
        } else {
            language = "English"
            binding?.toolbarTest?.let { ViewUtils2.setDrawable( it.ivLang, this, R.drawable.test_lang) }
            questionAdapter?.replaceQuestion(questionIndex ?: 0, question, "Hindi")
        }
    }

    /**
     * Moves the drawer spinner to the current section before the drawer opens at the END edge.
     */
    private fun resetSectionSpinner() {
        binding?.drawer?.spnSection?.setSelection(sectionIndex?: 0)
        binding?.drawerLayout?.openDrawer(Gravity.END)
    }

    /**
     * Reloads the adapter with the questions of sectionPosition and reads that question's stored
     * qTimeTaken, or 0 when it is missing. It does not change sectionIndex, so callers must set it
     * first because showQuestion reads it. questionPosition defaults to 0, so a section switch
     * starts at that section's first question.
     */
    private fun updateQuestion(sectionPosition: Int?, questionPosition: Int? = 0) {
        AppLogger.logInfoWithTag("adasdasd", "updateQuestionAdapter")
        questionAdapter?.setQuestions(
            sections?.get(sectionPosition ?: 0)?.sectionQuestions
        )
        val qTimeTaken =
            sections?.get(sectionPosition ?: 0)?.sectionQuestions?.get(questionPosition ?: 0)?.qTimeTaken ?: 0L
        showQuestion(questionPosition, qTimeTaken)
    }

    /**
     * Missing extras leave testName, testInstructions and entityReferenceNumber null.
     * testSeriesReferenceNumber falls back to an empty string, and language falls back to an empty
     * string.
     */
    private fun loadIntentExtras() {
        val extras: Bundle? = intent.extras
        testName = extras?.getString("name")
        language = extras?.getString("test_language") ?: ""
        testInstructions = extras?.getString("test_intructions")
        entityReferenceNumber = intent.getStringExtra("entity_reference_number")
        testSeriesReferenceNumber =
            intent.getStringExtra("test_series_reference_number") ?: ""
    }

    private fun showQuestion(position: Int?, timeTaken: Long) {
        AppLogger.logInfoWithTag("fffffffffff", (position.toString()))
        // questionIndex must be set before the next calls, because updateOptionBackground and
        // showMarkingInfo look up the question through it. For example, position 4 shows "5" in
        // the badge.
        questionIndex = position
        binding?.tvQNumber?.text = (questionIndex?.plus(1)).toString()
        updateOptionBackground()
        val question =
            sections?.get(sectionIndex ?: 0)?.sectionQuestions?.get(questionIndex ?: 0)
        showMarkingInfo(question?.marks, question?.negativeMarks)
        AppLogger.logInfoWithTag(
            "TVal1",
            DateUtils.formatDuration(timeTaken)
        )
        binding?.tvQTime?.text = timeTaken.let { DateUtils.formatDuration(it) }
        // Scrolls the question list to the adapter position for this question, or to 0 when
        // position is null.
        binding?.rvQuestions?.scrollToPosition(position?: 0)
    }

    private fun showTestName() {
        binding?.toolbarTest?.tvName?.setText(testName)
    }

    private fun onSectionDrawerClick(view: View) {
        binding?.drawerLayout?.closeDrawer(Gravity.END)
    }

    private fun onLanguageClick(view: View) {
        toggleLanguage()
    }

    private fun onReportClick(view: View) {
        showBottomSheet()
    }

    /**
     * Syncs the spinner (resetSectionSpinner also opens the drawer), then toggles the drawer
     * depending on whether it reports as open.
     */
    private fun onNavigationClick(view: View) {
        resetSectionSpinner()
        val drawerView = binding?.drawer?.root ?: return
        if (binding?.drawerLayout?.isDrawerOpen(drawerView) == true) {
            binding?.drawerLayout?.closeDrawer(drawerView)
        } else {
            binding?.drawerLayout?.openDrawer(drawerView)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onNextClick(view: View) {
        // Steps within the section first. With 10 questions and questionIndex 9, 9 + 1 < 10 is
        // false, so control moves to the next section.
        if ((questionIndex?:0) + 1 < (sections?.get(sectionIndex?:0)?.sectionQuestions?.size ?: 0)) {
            AppLogger.logInfoWithTag("adasdasd", "btnNext")
            val qTimeTaken =
                sections?.get(sectionIndex?:0)?.sectionQuestions?.get((questionIndex ?: 0) + 1)?.qTimeTaken
                    ?: 0L
            showQuestion((questionIndex ?: 0) + 1, qTimeTaken)
        } else {
            // With 3 sections and sectionIndex 2, 3 < 3 is false, and only the last-question toast
            // is shown.
            if ((sectionIndex?:0) + 1 < (sections?.size ?: 0)) {
                sectionIndex = (sectionIndex ?: 0) + 1
                // Keeps the section strip highlight matched to the new section. updateQuestion
                // then opens it at question 0.
                sectionNavigator?.setSelectedIndex(sectionIndex)
                updateQuestion(sectionIndex)
            } else {
                MessageHelper.showShortToast(this, "This is the last question")
            }
        }
    }

    private fun observeState() {
        // Bound to this activity's lifecycle, so updates arrive only while it is active.
        viewModel.reportSubmitResult.observe(this) { resource ->
            when (resource.status) {
                Status2.LOADING -> {
                    binding4?.btnSubmit?.showLoading(binding4?.root)
                }

                Status2.SUCCESS -> {
                    // On success the sheet is closed before the button's loading state is cleared.
                    // The server message from the BaseDTO payload is shown as a toast.
                    bottomSheetDialog?.dismiss()
                    binding4?.btnSubmit?.hideLoading(binding4?.root)
                    val baseDTO: BaseDTO? =
                        resource.data as BaseDTO?

                    MessageHelper.showShortToast(this, baseDTO?.message)
                }

                Status2.ERROR -> {
                    // On error the sheet stays open so the text can be sent again. The message
                    // comes from the same BaseDTO cast.
                    binding4?.btnSubmit?.hideLoading(binding4?.root)
                    val baseDTO: BaseDTO? =
                        resource.data as BaseDTO?

                    MessageHelper.showShortToast(this, baseDTO?.message)

                }
                else ->{}
            }
        }
    }

    private fun populateSections(list: List<ScoreDetailsDto.Data.TestSeriesSection?>?) {
        // Both submit buttons in the drawer are hidden in every case, including when there are no
        // sections.
        ViewUtils2.hide(binding?.drawer?.btnSubmitSection)
        ViewUtils2.hide(binding?.drawer?.btnSubmitTest)
        val sectionNames: List<String?>? = list?.map { it?.sectionName }
        if (list != null && sectionNames != null) {
            if (sectionNames.isNotEmpty()) {
                val spinnerAdapter: ArrayAdapter<String?> = ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_item,
                    sectionNames
                )
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding?.drawer?.spnSection?.setAdapter(spinnerAdapter)
                if (sectionNames.size == 1) {
                    // only one section: lock the section selector
                    binding?.drawer?.spnSection?.isEnabled = false
                    binding?.drawer?.spnSection?.setEndIconDrawable(null)
                }
                // Opens the spinner on the current section. The correct, incorrect and unattempted
                // counts below are always taken from the first section.
                binding?.drawer?.spnSection?.setSelection(sectionIndex?:0)
                ViewUtils2.hide(binding?.drawer?.tvTitle)
                ViewUtils2.hide(binding?.drawer?.tvChoose)
                binding?.drawer?.tvCorrect?.text =
                    (list[0]?.correctCount).toString()
                binding?.drawer?.tvIncorrect?.text =
                    (list[0]?.incorrectCount).toString()
                binding?.drawer?.tvUnattempted?.text =
                    (list[0]?.notAttemptedCount).toString()
                binding?.drawer?.tvViewInstructions?.let { ViewUtils2.hide(it as View) }
                // Shared by both closures below. The spinner listener writes it, and a tap on a
                // status item reads it.
                var selectedSection = sectionIndex ?: 0

                // num is the tapped status position, which is also the question position. With
                // more than one section, the section chosen in the spinner is committed only at
                // this point. smoothScrollBy(0, num) scrolls the list vertically by num pixels.
                val fileSelected: (Int) -> Unit = { num ->
                    binding?.drawer?.root?.let { binding?.drawerLayout?.closeDrawer(it) }
                    if (list.size > 1) {
                        sectionIndex = selectedSection
                        sectionNavigator?.setSelectedIndex(sectionIndex)
                        val qList = list[sectionIndex?:0]?.sectionQuestions
                        questionAdapter?.setQuestions(qList)
                    }
                    updateQuestion(sectionIndex, num)
                    binding?.rvQuestions?.smoothScrollBy(0, num)
                }

                // The grid starts with the first section's statuses, whatever sectionIndex is.
                val sectionAdapter =
                    AnswerStatusAdapter(getQuestionStatuses(list[0]), fileSelected)
                binding?.drawer?.rvQuestions?.setAdapter(sectionAdapter)
                // Adds another spacing decoration each time this method runs.
                binding?.drawer?.rvQuestions?.addItemDecoration(
                    SpacingItemDecoration(
                        this,
                        R.dimen.item_space_8
                    )
                )
                binding?.drawer?.spnSection?.setOnItemSelectedListener(object  :MaterialSpinner.OnItemSelectedListener{
                    override fun onNothingSelected(spinner: MaterialSpinner) {
                    }

                    override fun onItemSelected(
                        spinner: MaterialSpinner?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // Selecting a section only refreshes the status grid and records the
                        // chosen section. The question pane changes once a status item is tapped.
                        sectionAdapter.setItems(getQuestionStatuses(list[i]))
                        selectedSection = i
                    }

                })
                // Shows the solution footer in the drawer in place of the question footer.
                ViewUtils2.hide(binding?.drawer?.clFooterQuestion)
                ViewUtils2.show(binding?.drawer?.clFooterSolution)
            }else{
                // An empty list and a null list both end in the same toast.
                MessageHelper.showLongToast(this, "No sections found in this test")
            }
        } else {
            MessageHelper.showLongToast(this, "No sections found in this test")
        }
    }

    /**
     * The question is looked up from the current indices with getOrNull. The marks arguments are
     * used only for the label text. The match is case-sensitive: an opted "B" against a solution
     * "b" shows the negative label. When nothing was opted, only the neutral label is shown.
     */
    private fun showMarkingInfo(marks: String?, negativeMarks: String?) {
        val question =
            sections?.getOrNull(sectionIndex ?: 0)?.sectionQuestions?.getOrNull(questionIndex ?: 0)
        if (!question?.userOptedOption.isNullOrEmpty()){
            if (question?.solutionAnswerOption.equals(question?.userOptedOption, ignoreCase = false)){
                binding?.tvPositive?.text = getString(
                    R.string.positive_marking, marks?.let { ViewUtils2.stripDecimalZeros(it) }
                )
                ViewUtils2.show(binding?.tvPositive)
                ViewUtils2.hide(binding?.tvNegative)
                ViewUtils2.hide(binding?.tvNeutral)
            }else{
                binding?.tvNegative?.text = getString(
                    R.string.negative_marking, negativeMarks?.let { ViewUtils2.stripDecimalZeros(it) }
                )
                binding?.tvNegative?.let { ViewUtils2.show(it as View) }
                ViewUtils2.hide(binding?.tvPositive)
                ViewUtils2.hide(binding?.tvNeutral)
            }
        } else{
            ViewUtils2.hide(binding?.tvPositive)
            ViewUtils2.hide(binding?.tvNegative)
            ViewUtils2.show(binding?.tvNeutral)
        }

    }

    /**
     * Builds the question list and sets the badge and marking label for the current question
     * before the adapter exists.
     */
    private fun setupQuestionList(list: List<ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion?>?) {
        val manager = CustomLinearLayoutManager(this)
        updateOptionBackground()
        val question =
            sections?.getOrNull(sectionIndex ?: 0)?.sectionQuestions?.getOrNull(questionIndex ?: 0)
        showMarkingInfo(question?.marks, question?.negativeMarks)
        // The adapter calls this with a URL and the views to fill. The text is fetched off the
        // main thread, then the views are updated on Main. The progress bar is hidden in both
        // outcomes, and the text view is hidden when the result is null or empty.
        val setContentTextListener: (String?, TextView?, ProgressBar?) -> Unit =
            { url, textView, progressBar ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // url must be non-null here, because the non-null assertion throws otherwise.
                    val text = translate(url!!)
                    withContext(Dispatchers.Main) {
                        AppLogger.logInfoWithTag("ComprehensionUrl", url)
                        ViewUtils2.hide(progressBar!!)
                        if (!text.isNullOrEmpty()) {
                            ViewUtils2.show(textView!!)
                            textView.text = ViewUtils2.fromHtmlText(
                                text, textView.rootView
                            )
                        } else {
                            ViewUtils2.hide(textView!!)
                        }
                    }
                }
            }
        this.questionAdapter = QuestionAdapter2(
            this, list, language,
            setContentTextListener
        )
        binding?.rvQuestions?.setAdapter(questionAdapter)
        binding?.rvQuestions?.setLayoutManager(manager)
        // Horizontal scrolling is turned off on the manager after it is attached to the list.
        manager.setHorizontalScrollEnabled(false)

    }

    private fun setupSectionList(list: List<SectionName?>?) {
        // A strip tap sets sectionIndex before updateQuestion, because showQuestion reads it. The
        // section then opens at question 0.
        val callBack: (Int) -> Unit = { num ->
            if (num != null) {
                sectionIndex = num
                updateQuestion(num)
                questionAdapter?.setQuestions(sections?.get(num)?.sectionQuestions)
            }
        }
        sectionNavigator = SectionAdapter(list, callBack)
        // Shows the first question's time before any navigation. getOrNull gives 0 when there are
        // no sections or no questions.
        val qTimeTaken = sections?.getOrNull(0)?.sectionQuestions?.getOrNull(0)?.qTimeTaken ?: 0L
        AppLogger.logInfoWithTag("TVal2",
            qTimeTaken.let { DateUtils.formatDuration(it) }
        )
        binding?.tvQTime?.text = qTimeTaken.let { DateUtils.formatDuration(it) }
        binding?.rvSection?.setAdapter(sectionNavigator)
        binding?.rvSection?.addItemDecoration(
            SpacingItemDecoration(
                this,
                R.dimen.item_space_5
            )
        )
    }

    /**
     * The stored sections are removed right after reading, so from then on this activity's field
     * is the only copy.
     */
    private fun loadSectionsFromCache() {
        sections = AppPreferences.getTestSections()
        AppPreferences.removeTestSections()
    }

    private fun bindClickListeners() {
        binding?.toolbarTest?.ivLang?.setOnClickListener { view -> onLanguageClick(view) }
        binding?.btnReport?.setOnClickListener { view -> onReportClick(view) }
        binding?.toolbarTest?.ivCategory?.setOnClickListener { view -> onNavigationClick(view) }
        binding?.btnExit?.let { ViewUtils2.setDebouncedClickListener(it) { view -> onBackClick(view) } }
        binding?.btnNext?.setOnClickListener { view -> onNextClick(view) }
        binding?.drawer?.btnClose?.let { ViewUtils2.setDebouncedClickListener(it) { view -> onSectionDrawerClick(view) } }
    }


    private fun hideProgressViews() {
        ViewUtils2.hide(binding?.toolbarTest?.ivPause)
        ViewUtils2.hide(binding?.toolbarTest?.tvTime)
    }

    /**
     * Uses the same case-sensitive rule as showMarkingInfo: green for a correct answer, red for a
     * wrong one, grey when no option was chosen.
     */
    private fun updateOptionBackground() {
        val question =
            sections?.getOrNull(sectionIndex ?: 0)?.sectionQuestions?.getOrNull(questionIndex ?: 0)
        if (!question?.userOptedOption.isNullOrEmpty()){
            if (question?.solutionAnswerOption.equals(question?.userOptedOption, ignoreCase = false)){
                binding?.tvQNumber?.background = ContextCompat.getDrawable(this, R.drawable.bg_green_argent_radius_5_all)
            }else{
                binding?.tvQNumber?.background = ContextCompat.getDrawable(this, R.drawable.bg_red_argent_radius_5_all)
            }
        } else{
            binding?.tvQNumber?.background = ContextCompat.getDrawable(this, R.drawable.bg_grey_argent_radius_5_all)
        }
        }

    /**
     * Returns the answerStatus of each question in order, so list positions match the question
     * indices that fileSelected receives. It returns null when the section or its question list is
     * null.
     */
    private fun getQuestionStatuses(section: ScoreDetailsDto.Data.TestSeriesSection?): List<String?>? {
        val statList = section?.sectionQuestions?.map { it?.answerStatus }
        AppLogger.logInfoWithTag("statList",statList.toString())
        return section?.sectionQuestions?.map { it?.answerStatus }

    }

    /**
     * Returns the cached value when the key is present. Otherwise it collects the TextFetcher flow
     * to completion and keeps the last emitted value. A null result is not cached, so the next
     * call for the same key fetches again.
     */
    suspend fun translate(text: String): String? {
        AppLogger.logInfoWithTag("MapOfComprehension",translationCache.toString())
        if (translationCache.containsKey(text)){
            return translationCache.get(text)
        }else{
            var returnString: String? =null
            TextFetcher.fetchText(text).collect{ result ->
                returnString = result
            }
            if (returnString != null){
                // A concurrent call for the same key may have filled the entry while this one was
                // fetching. The first stored value is kept.
                // Cache the fetched text under its source key
                translationCache.putIfAbsent(text, returnString!!)
                return returnString!!
            } else{
                return null
            }

        }
    }


    }
