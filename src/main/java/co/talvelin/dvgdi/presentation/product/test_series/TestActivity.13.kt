package co.talvelin.dvgdi.presentation.product.test_series

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.data.worker.SubmitTestWorker
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.presentation.components.MaterialSpinner
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {


    var isSectionLocked = false
    private var sections: List<TestQuestionsDto.Data.TestSeriesSection>? = null
    lateinit var questionNumberAdapter: QuestionNumberAdapter
    lateinit var questionAdapter: QuestionAdapter
    private var isTestStarted: Boolean = false
    private var isTestSubmitted: Boolean = false


    private var isSectionLoaded = false

    private val sectionMap = HashMap<Int?, TestSeriesSectionDTO.Data>()
    private var currentSectionPosition: Int? = null
    private var selectedSectionPosition: Int? = null
    private var currentQuestionPosition: Int? = null




    private var testDurationMinutes: Int? = null


    private var previousSectionPosition = 0

    private var startTime = 0L

    private var cookieMap = HashMap<String, Long>()


    /**
     * The request has no constraints, so WorkManager may run the submission as soon as it is
     * scheduled, apart from this activity.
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


    override fun initViews() {

        // initTestData runs last, after listeners, observers and both recycler views are set up.
        initOnClickListeners()
        setSpinnerListener()
        initRecyclerViews()
        initObservers()
        hideSwipeControls()
        initQuestionRecyclerView()
        initTestData()
    }

    fun toggleLanguage(){
        val data = sectionMap[currentSectionPosition]
        val q = data?.sectionQuestions?.get(currentQuestionPosition ?: 0)


        // Only ENGLISH switches to HINDI; any other value, including none, falls to ENGLISH. A
        // null question position means question 0.
        if(q != null && q.selectedLanguage == AppConfig.Language.ENGLISH){
            q.selectedLanguage = AppConfig.Language.HINDI
            binding?.layoutQuestionHeader?.ivLanguage?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
            questionAdapter.updateQuestion(currentQuestionPosition ?: 0, q)
            }
        else {
            q?.selectedLanguage = AppConfig.Language.ENGLISH
            binding?.layoutQuestionHeader?.ivLanguage?.setImageResource(R.drawable.test_lang)
            questionAdapter.updateQuestion(currentQuestionPosition ?: 0, q)
        }
    }

    fun updateLanguageIcon(position: Int?){
        val data = sectionMap[currentSectionPosition]
        val q = data?.sectionQuestions?.get(position ?: 0)

        // Anything but ENGLISH, including a missing question, shows the Hindi icon.
        if(q?.selectedLanguage == AppConfig.Language.ENGLISH){
            binding?.layoutQuestionHeader?.ivLanguage?.setImageResource(R.drawable.test_lang)
        }
        else {
               binding?.layoutQuestionHeader?.ivLanguage?.setImageResource(R.drawable.ic_lang_hindi_bg_white)
        }
    }



    fun updateSectionStatuses() {

        var attemptedQuestions = 0
        var notAttemptedQuestions = 0
        var notVisitedQuestions = 0
        var markedQuestions = 0
        var markedAnsweredQuestions = 0
        // A null current section is read as section 0 here, whereas toggleLanguage looks it up
        // under the null key itself.
        val section = sectionMap[currentSectionPosition ?: 0]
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
        val states = getSectionQuestionStatuses(status)
        AppLogger.logInfoWithTag("swap125->", "getSectionQuestionStatuses $states")
        if (states != null) {
            // Status strings outside the five known values are not counted in any total.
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

        binding?.layoutSectionDrawer?.run {
            tvAttemptedCount.text = attemptedQuestions.toString()
            tvNotAttemptedCount.text = notAttemptedQuestions.toString()
            tvNotVisitedCount.text = notVisitedQuestions.toString()
            tvMarkedCount.text = markedQuestions.toString()
            tvMarkedAnsweredCount.text = markedAnsweredQuestions.toString()
            spinnerSection.setSelection(currentSectionPosition ?: 0)
        }

        // A locked section always disables the spinner. Otherwise it is enabled only with more
        // than one section and a network. In any other case its enabled state is left as it was.
        if(isSectionLocked){

            binding?.layoutSectionDrawer?.spinnerSection?.isEnabled = false
        }
        else if(sectionMap.size > 1 && NetworkUtils.isNetworkAvailable(this)){

            binding?.layoutSectionDrawer?.spinnerSection?.isEnabled = true
        }

        // The listener is replaced on every call, so only the latest one is active.
        binding?.layoutSectionDrawer?.spinnerSection?.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener {
            override fun onNothingSelected(parent: MaterialSpinner?) {
            }

            override fun onItemSelected(parent: MaterialSpinner?, view: View?, position: Int, id: Long) {
                AppLogger.logInfoWithTag("djsfhkjsdhf",id.toString())
                AppLogger.logInfoWithTag("T1T2","T1 Pos $position")
                AppLogger.logInfoWithTag("djsfhkjsdhf","T1 Pos ${binding?.layoutSectionDrawer?.spinnerSection?.selectedItemId}")
                // Picking a different section marks it as not loaded; picking the same one again
                // keeps the flag.
                if (selectedSectionPosition != position) {
                    isSectionLoaded = false
                }
                selectedSectionPosition = position
                // Cached sections with questions are shown straight away, without a network. Empty
                // or missing ones are fetched.
                if (sectionMap[position] != null) {
                    val questions = sectionMap[position]?.sectionQuestions
                    if(!questions.isNullOrEmpty()){
                        showSelectedSection()
                        return
                    }
                }
                if (NetworkUtils.isNetworkAvailable(this@TestActivity)) {
                    ViewUtils2.gone(binding?.layoutSectionDrawer?.rvQuestionStatus)
                    showLoading(true)
                    val seriesId = testSeriesId ?: ""
                    val sectionReferenceNumber = sections?.get(position)?.sectionReferenceNumber ?: ""
                    viewModel.fetchSectionQuestions(seriesId, sectionReferenceNumber, source)
                } else showNoInternetDialog()


            }
        })

        questionNumberAdapter.setStatuses(states)
        binding?.drawerLayout?.K(Gravity.END)
        // When sections is null this compares against -1, so the button stays visible.
        if (currentSectionPosition == (sections?.size ?: 0) - 1) {
            binding?.layoutSectionDrawer?.btnNextSection?.let {
                ViewUtils2.gone(it)
            }
        }

    }

    fun refreshSectionAdapter() {

        ViewUtils2.visible(binding?.layoutSectionDrawer?.rvQuestionStatus)
        // This reads the section picked in the spinner, not the current one used by
        // updateSectionStatuses.
        val section = sectionMap[selectedSectionPosition]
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

        questionNumberAdapter.setStatuses(getSectionQuestionStatuses(status))

    }

    fun selectSection(position: Int?, questionPosition: Int?) {
        // Section 0 is read from the sections list; every other position, including null, is read
        // from sectionMap.
        if (position != 0) {
            questionAdapter.setQuestions(sectionMap[position ?: 0]?.sectionQuestions)
            showSectionQuestions(questionPosition, sectionMap[position ?: 0])

        } else {

            questionAdapter.setQuestions(sections?.get(position ?: 0)?.sectionQuestions)
            showSectionQuestions(questionPosition)
        }
    }

    /**
     * Asks the user to confirm leaving the test.
     */
    fun leaveTest() {
        bottomSheetDialog.setContentView(dialogBinding.root)
        dialogBinding.apply {
            tvTitle.setText(getString(R.string.exit_test_title))
            tvDescription.setText(getString(R.string.exit_test_description))

                btnNegative.setText(getString(R.string.stay))
            btnPositive.setText(getString(R.string.exit_test))
            ViewUtils2.gone(ivIcon)
            ViewUtils2.visible(btnNegative)
            ViewUtils2.visible(btnPositive)
            ViewUtils2.setDebouncedClickListener(btnNegative) {
                bottomSheetDialog.dismiss()
            }
            // Exiting finishes the activity without enqueuing a submission.
            ViewUtils2.setDebouncedClickListener(btnPositive) {
                bottomSheetDialog.dismiss()
                finish()
            }
        }
        bottomSheetDialog.show()
    }

    fun showSubmitDialog() {
        bottomSheetDialog.setContentView(dialogBinding.root)
        dialogBinding.apply {
            tvTitle.setText(getString(R.string.submit_test))
            tvDescription.setText(getString(R.string.you_cannot_resume_once_you_submit_are_you_sure_you_want_to_submit_this_test))


                btnPositive.setText(getString(R.string.submit))

            btnNegative.setText(getString(R.string.resume))
            ViewUtils2.setDebouncedClickListener(btnNegative) {
                bottomSheetDialog.dismiss()
            }
            // Submitting only enqueues the worker; the activity stays open.
            ViewUtils2.setDebouncedClickListener(btnPositive) {
                bottomSheetDialog.dismiss()
                enqueueSubmitTestWorker()
            }
        }
        bottomSheetDialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps the bottom sheet from outliving the destroyed activity.
        bottomSheetDialog.dismiss()
    }






    override fun onPause() {
        super.onPause()
        // The cookie map is written out on every pause, so the values survive if the activity is
        // killed in the background.
        AppPreferences.saveSigningCookies(cookieMap)
        // This clears the keep-screen-on flag that onResume adds, so the flag is only held while
        // the test is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The timer only runs between test start and submission; resuming before or after that
        // leaves it alone.
        if (isTestStarted && !isTestSubmitted) {
            // Stop any running timer first so resuming never leaves two timers counting. It
            // restarts from the stored elapsed time against the full duration: 90 minutes gives
            // 5,400,000 ms, and a null duration gives 0.
            viewModel.stopTimer()
            viewModel.startTimer(
                viewModel.getElapsedTime() ?: 0L,
                TimeUnit.MINUTES.toMillis((testDurationMinutes ?: 0).toLong())
            )
        }
    }



    }
