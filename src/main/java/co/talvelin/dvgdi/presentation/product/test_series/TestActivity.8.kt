package co.talvelin.dvgdi.presentation.product.test_series

import android.view.WindowManager
import androidx.activity.viewModels
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.LogX
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.data.remote.model.ComboDTO
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Suppress("SetTextI18n")
@AndroidEntryPoint
class TestActivity : BaseActivity<ActivityTestBinding>() {


    val testViewModel: TestSeriesViewModel2 by viewModels()
    var cancelLocked = false
    var answersEnabled = true

    var entityDetails: ComboDTO.EntityDetails? = null

    var testSeriesReferenceNumber: String? = null
    var sections: List<TestSeriesSectionDTO.Data.TestSeriesSection>? = null
    var entityReferenceNumber: String? = null
    var entityType: String? = null

    var answers: HashMap<String, Any?>? = hashMapOf()
    var scoreReferenceNumber: String = ""
    var courseReferenceNumber: String? = ""

    var currentSectionIndex: Int? = 0
    var currentQuestionIndex: Int? = 0

    val sectionDataMap = hashMapOf<Int?, TestSeriesSectionDTO.Data>()
    var language: AppConfig.Language? = null

    var durationMinutes: Int? = null
    var isCumulativeTimeMode = false

    lateinit var attemptCount: TestAttemptCount


    override fun initializeParameters() {

    }

    fun isLastQuestion(): Boolean {
        // A section missing from sectionDataMap counts as having no questions, so this returns
        // true
        val currentSection = sectionDataMap[currentSectionIndex ?: 0]
        val totalQuestions = currentSection?.sectionQuestions?.size ?: 0
        return (currentQuestionIndex ?: 0) + 1 >= totalQuestions
    }

    fun hasNextSection(): Boolean {
        // Null sections means there is no next section
        return (currentSectionIndex ?: 0) + 1 < (sections?.size ?: 0)
    }

    /**
     * position is the test duration in minutes. Null or 0 means there is no timer, so the clock is
     * hidden and cancelLocked is set
     */
    @Suppress("DEPRECATION")
    fun setCurrentQuestion(position: Int?, examOver: Boolean?, remainingTime: Long) {
        if (position == null || position == 0) {
            LogX.e("IsOver", "3")
            cancelLocked = true
            binding?.toolbarTest?.tvTime?.hide()
            return
        }
        val mTimer: Int = if (examOver == true) {
            // Resumed test: subtract the time already spent since the stored start time
            val currentTime = System.currentTimeMillis()
            // Keyed by the series, entity and course reference numbers joined together, the same
            // key used for the stored score and test data
            val lastStartTime = AppPreferences.getTestStartTime(
                testSeriesReferenceNumber + entityReferenceNumber + courseReferenceNumber
            )
            val elapsedTime = currentTime - lastStartTime
            val timerDurationMillis = TimeUnit.MINUTES.toMillis(position!!.toLong())
            // For example, position 60 with 15 minutes elapsed leaves 2,700,000 ms, and the
            // countdown restarts at 2700 seconds. Cumulative mode uses the caller's remainingTime
            // instead
            val remainingMillis = timerDurationMillis - elapsedTime
            if (remainingMillis >= 0) {
                cancelLocked = false
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                testViewModel.restartCountdown(if (isCumulativeTimeMode) remainingTime else (remainingMillis / 1000).toLong())
                return
            } else {
                // The time has already run out, so this is handled like a test with no timer
                LogX.e("IsOver", "2")
                cancelLocked = true
                binding?.toolbarTest?.tvTime?.hide()
                return
            }
        } else {
            position!!
        }
        // Only a fresh start reaches here, because the resumed branch always returns above
        LogX.e(
            "PrintZ",
            "${TimeUnit.MINUTES.toSeconds(mTimer.toLong())}  $remainingTime ${isCumulativeTimeMode}"
        )
        testViewModel.restartCountdown(
            mTime = if (isCumulativeTimeMode) remainingTime else TimeUnit.MINUTES.toSeconds(
                mTimer.toLong()
            )
        )
    }

    override fun initializeConstants() {

    }

    override fun initializeListeners() {


    }

    override fun initializeViews() {

    }


    // Toggles the "marked for review" state of the current question
    fun loadQuestions() {
        // user_answers maps a question reference number to that question's fields, including
        // attempt_status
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
                        attemptCount.setMarked(attemptCount.getMarked() + 1)
                        questionData["attempt_status"] = "MARKED"
                    }

                    "MARKED" -> {
                        binding?.btnMarkNext?.let { MarkButtons.showMarkNext(it) }
                        attemptCount.setMarked(attemptCount.getMarked() - 1)
                        binding?.btnMark?.setImageResource(R.drawable.star)
                        questionData["attempt_status"] = "NOT_ATTEMPTED"
                    }

                    "ATTEMPTED" -> {
                        binding?.btnMark?.setImageResource(R.drawable.ic_star_solid)
                        binding?.btnMarkNext?.let { MarkButtons.showMarked(it) }
                        attemptCount.setMarked(attemptCount.getMarked() + 1)
                        questionData["attempt_status"] = "ATTEMPTED_MARKED_AS_REVIEW"
                    }

                    "ATTEMPTED_MARKED_AS_REVIEW" -> {
                        attemptCount.setMarked(attemptCount.getMarked() - 1)
                        binding?.btnMarkNext?.let { MarkButtons.showMarkNext(it) }
                        binding?.btnMark?.setImageResource(R.drawable.star)
                        questionData["attempt_status"] = "ATTEMPTED"
                    }
                }
            }
        }

        // Runs even when no status was changed
        saveAnswers2()
    }


    fun markQuestionVisited(position: Int?) {
        val userAnswers = answers?.get("user_answers") as MutableMap<String, MutableMap<String, Any?>>?
        if (userAnswers != null) {
            val questionReferenceNumber =
                getQuestionReferenceNumber(position, sectionDataMap[currentSectionIndex])
            val questionData = userAnswers[questionReferenceNumber]

            if (questionData != null) {
                // Only an unvisited question becomes NOT_ATTEMPTED. Attempted or marked statuses
                // are kept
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

    fun readIntentExtras2() {

        val extras = intent.extras ?: return

        val isResume = extras.getBoolean("resume_test", false)


        if (isResume) {
            testSeriesReferenceNumber = intent.getStringExtra("test_series_reference_number")
            // Stored data is keyed by the series, entity and course reference numbers joined
            // together. entityReferenceNumber is not read from the extras on resume, so the key
            // uses whatever value the field already holds
            scoreReferenceNumber =
                AppPreferences.getScoreReferenceNumber((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)
                    .toString()
            durationMinutes =
                AppPreferences.getTestData((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)?.testDuration
            LogX.e("RefNo", testSeriesReferenceNumber.toString())
            LogX.e("TScoreRefNo", scoreReferenceNumber)
            LogX.e("TDuraiton", durationMinutes.toString())
            LogX.e(
                "TDuraitom",
                AppPreferences.getTestData((testSeriesReferenceNumber ?: "") + entityReferenceNumber + courseReferenceNumber)
                    .toString()
            )
            if (isCumulativeTimeMode) {
                // In cumulative time mode, either reference number is enough to fetch the series
                // again instead of using the stored data
                if (!testSeriesReferenceNumber.isNullOrBlank() || scoreReferenceNumber.isNotBlank()) {
                    testViewModel.fetchTestSeries(
                        testSeriesReferenceNumber ?: "",
                        entityDetails?.scoreReferenceNumber ?: ""
                    )
                    return
                }
            }
            // Resuming from stored data needs all three values. Otherwise the activity shows an
            // error and closes
            if (!testSeriesReferenceNumber.isNullOrBlank() && scoreReferenceNumber.isNotBlank() && durationMinutes != null) {


                // Answers are disabled before the stored test is bound
                answersEnabled = false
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

            // entityType is not read from the extras, so it must already be set or the activity
            // finishes
            if (seriesReferenceNumber.isNullOrBlank() || selectedLanguage.isNullOrBlank() || entityReferenceNumber.isNullOrBlank() || entityType.isNullOrBlank()) {
                MessageHelper.showLongToast(this, null);
                finish();
                return;
            }
            // A missing course reference number is sent as an empty string
            testViewModel.enroll(
                seriesReferenceNumber,
                selectedLanguage,
                entityReferenceNumber,
                entityType, courseReferenceNumber ?: ""
            )
        }
    }


}
