package co.talvelin.dvgdi.presentation.product.test_series

import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.CustomLinearLayoutManager
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import co.talvelin.dvgdi.presentation.components.MaterialSpinner
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    private lateinit var linearLayoutManager: CustomLinearLayoutManager
    private var sectionLocked: Boolean = false
    private var allowPause: Boolean = false
    private var busy: Boolean = false
    private var isAnswerSaved: Boolean = false
    private var position: Int = 0
    private var timestamp: Long = 0L
    private lateinit var questionAdapter2: QuestionNumberAdapter
    private var testSeriesReferenceNumber: String? = null
    private var sections: List<TestQuestionsDto.Data.TestSeriesSection>? = null
    private var answersSaved: Boolean = false
    private var answers: HashMap<String?, Any?>? = HashMap()
    private var scoreReferenceNumber: String? = ""
    private var currentSectionIndex: Int? = null
    private var currentQuestionIndex: Int? = null
    /**
     * Keyed by section index; lookups with a null index use the null key.
     */
    private val sectionDataMap = HashMap<Int?, TestSeriesSectionDTO.Data>()
    private val userAnswers = HashMap<String?, Any?>()

    override fun onStop() {
        super.onStop()

        busy = true
        val elapsed = testViewModel.getElapsedValue()
        // Time on the current question is written to both the section map and the section list,
        // because both models carry timeTaken and are read separately.
        sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(currentQuestionIndex ?: 0)
            ?.timeTaken =
            elapsed

        val section: TestQuestionsDto.Data.TestSeriesSection? = sections?.get(currentSectionIndex ?: 0)
        val question = section?.sectionQuestions?.get(currentQuestionIndex ?: 0)
        question?.timeTaken = elapsed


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
        // Only a pausable test with nothing saved yet is cleaned up here; an unsaved test that
        // cannot pause has its answers stored and submitted instead.
        if (allowPause && !isAnswerSaved&&!answersSaved) {

            cleanup()

            val isOnline = NetworkUtils.isNetworkAvailable(this@TestActivity)
            // answersSaved is reset only while a network is available.
            if (isOnline) {
                answersSaved=false
            }
        } else if (!isAnswerSaved && !allowPause) {


            // If "user_answers" is absent this is null, the block below is skipped, and the
            // answers are still stored and the worker still queued.
            val test = answers?.get("user_answers") as MutableMap<String?, MutableMap<String, Any?>>?

            test?.let { test ->
                val question_number_reference_number =
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )
                        ?.questionReferenceNumber

                // With no entry for the current question, nothing in the stored map is updated,
                // but saving still goes ahead.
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
                // The English mapping number is used only when English is selected and its
                // question text is non-empty; in every other case the Hindi one is used.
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

            // When the view model reports ready, this returns before the submit flags are reset,
            // the answers are stored and the submit worker is queued.
            if (testViewModel.isReady()) return

            resetSubmitFlags()


            // Answers reach preferences before the worker is queued.
            AppPreferences.saveUserAnswers(answers)
            enqueueSubmitTestWorker()

        }
    }


    fun populateSectionSpinner(sections: List<TestQuestionsDto.Data.TestSeriesSection?>?) {
        binding?.drawerLayout?.closeDrawer(GravityCompat.END)

        // A locked section shows its own submit button; otherwise only the test submit button is
        // left, restyled as primary.
        if (sectionLocked) {
            binding?.quizScreen?.submitSectionButton.show()


        } else {
            binding?.quizScreen?.submitSectionButton.hide()
            binding?.quizScreen?.submitTestButton?.background =
                ContextCompat.getDrawable(this, R.drawable.bg_primary_radius_10_all)
            binding?.quizScreen?.submitTestButton?.setTextColor(getColor(R.color.white))
        }


        val names = sections?.map { it?.sectionName }

        // A null or empty section list shows a toast and leaves the layouts unchanged.
        if (!names.isNullOrEmpty()) {
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding?.quizScreen?.sectionSpinner?.adapter = adapter
            binding?.quizScreen?.instructionsView?.setOnClickListener { view ->
                openInstructions(this,view)
            }
            // With a single section the spinner is disabled and loses its end icon, so it cannot
            // be opened.
            when (names.size) {
                1 -> {
                    binding?.quizScreen?.sectionSpinner?.isEnabled = false
                    binding?.quizScreen?.sectionSpinner?.endIconDrawable = null
                }

                else -> {
                    binding?.quizScreen?.sectionSpinner?.isEnabled = true
                }
            }
            questionAdapter2 = QuestionNumberAdapter(
                getSectionQuestionsList(sections?.get(currentSectionIndex ?: 0)),
                { questionIndex ->
                    if(!NetworkUtils.isNetworkAvailable(this) && !dialogShown){
                        showMessage()
                        return@QuestionNumberAdapter
                    }
                    // The elapsed time belongs to the question being left, so it is recorded
                    // before any switch.
                    var elapsed = testViewModel.getElapsedValue()
                    sectionDataMap[currentSectionIndex]?.sectionQuestions?.get(
                        currentQuestionIndex ?: 0
                    )
                        ?.timeTaken =
                        elapsed


                    val question: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion? =
                        this.sections?.get(currentSectionIndex ?: 0)
                            ?.sectionQuestions?.get(currentQuestionIndex ?: 0)


                    question?.timeTaken = elapsed
                    // The selected item id is taken as the section index; a null id falls back to
                    // section 0.
                    val section = binding?.quizScreen?.sectionSpinner?.selectedItemId?.toInt()
                    updateSelection(sections?.get(section ?: 0)?.marks, sections?.get(section ?: 0)?.negativeMarks)

                    // Within the same section only the question changes; otherwise the previous
                    // index is kept and the section is switched first.
                    if (section == currentSectionIndex) {


                        showQuestion(questionIndex)


                    } else {

                        previousSectionIndex = currentSectionIndex ?: 0

                        currentSectionIndex = section
                        sectionAdapter.setSelectedIndex(currentSectionIndex)
                        updateRange(currentSectionIndex, questionIndex)
                    }

                    binding?.drawerLayout?.closeDrawer(GravityCompat.END)
                }
            )
            binding?.quizScreen?.questionNumberList?.adapter = questionAdapter2


            binding?.quizScreen?.questionNumberList?.addItemDecoration(
                SpacingItemDecoration(
                    this,
                    R.dimen.item_space_8
                )
            )

            binding?.quizScreen?.sectionSpinner?.onItemSelectedListener = object : MaterialSpinner.OnItemSelectedListener {
                override fun onNothingSelected(spinner: MaterialSpinner) {}
                override fun onItemSelected(
                    spinner: MaterialSpinner,
                    view: View,
                    selectedIndex: Int,
                    selectedId: Long
                ) {
                    // Moving to another section resets the submit state before the question list
                    // is refreshed.
                    if (currentSectionIndex != selectedIndex) {
                        updateSubmitState(false)
                    }

                    // A selectedIndex outside the list throws here.
                    val sec = sections?.get(selectedIndex)
                    questionAdapter2.updateItems(getSectionQuestionsList(sec))
                }
            }

            binding?.quizScreen?.placeholderLayout?.hide()
            binding?.quizScreen?.questionsLayout?.show()


        } else {
            MessageHelper.showLongToast(this, "No sections found in this test")
        }
    }

    fun saveOfflineAnswers() {

        val pref = AppPreferences
        val offlineTestMap = pref.getOfflineTestMap()
        AppLogger.logInfoWithTag("PrintOffLine1", "${pref.getOfflineTestMap()}")

        var map = offlineTestMap ?: HashMap()

        // An existing entry keeps its stored fields and has only "user_answers" replaced.
        if (map.containsKey(testSeriesReferenceNumber)) {

            val values = map[testSeriesReferenceNumber] as MutableMap<String?, Any?>?
            values?.put("user_answers", userAnswers)
        } else {

            // A new entry is marked as not submitting a section and takes its section from the
            // current index, or section 0 when none is set.
            val sectionSubmit = HashMap<String?, Any?>()
            sectionSubmit["user_answers"] = userAnswers
            sectionSubmit["test_series_reference_number"] = testSeriesReferenceNumber
            sectionSubmit["user_reference_number"] = pref.getUser()?.userReferenceNumber
            sectionSubmit["score_reference_number"] = scoreReferenceNumber
            sectionSubmit["submit_section"] = false
            val section: TestSeriesSectionDTO.Data? = sectionDataMap[currentSectionIndex ?: 0]
            sectionSubmit["section_reference_number"] = section?.sectionReferenceNumber
            // A null reference number is stored under an empty key.
            map[testSeriesReferenceNumber ?:""] = sectionSubmit
            AppLogger.logInfoWithTag("preffsofline","$map")
        }
        pref.saveOfflineTestMap(map)
    }
}
