package co.talvelin.dvgdi.presentation.product.test_series

import android.view.View
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.gone
import co.talvelin.dvgdi.common.utils.stripDecimalZeros
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.data.remote.model.TestSeriesSectionDTO
import co.talvelin.dvgdi.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {
    var sectionLocked = false
    var allowOffline = false
    var selectedLanguage: AppConfig.Language? = AppConfig.Language.ENGLISH
    lateinit var sectionAdapter: SectionAdapter
    var sectionIndex = 0

    var currentSectionIndex: Int? = null
    var currentQuestionIndex: Int? = null

    val sectionDataMap = HashMap<Int, TestSeriesSectionDTO.Data?>()
    var allowPause = false

    var isCancelLocked = false

    var isCumulativeTimeMode = false
    var durationMinutes: Int? = null
    var startTime: Long = 0
    var excludedSectionKey: Int = 0

    fun showMarkingScheme(point: String?, negafivePoint: String?) {
        binding?.tvPositive?.text = this.getString(R.string.positive_marking, point?.stripDecimalZeros())
        binding?.tvNegative?.text = this.getString(R.string.negative_marking, negafivePoint?.stripDecimalZeros())
    }

    /**
     * When b is true, the saved section and question positions are used directly; otherwise, in
     * cumulative-time mode, they are found by matching reference numbers.
     */
    fun bindTestData(data: TestQuestionsDto.Data?, b: Boolean?) {
        // A null allowPause counts as not allowed, but the pause icon is hidden only when the
        // value is explicitly false.
        allowPause = data?.allowPause == true
        if (data?.allowPause == false)
            binding?.toolbarTest?.ivPause.gone()

        sectionLocked = data?.sectionLock == true
        allowOffline = data?.allowOffline == true

        if (b == true) {
            currentSectionIndex = data?.selectedSectionPosition
            sectionIndex = data?.selectedSectionPosition ?: 0
            currentQuestionIndex = data?.lastQuestionPosition?.toInt()
            // On this path a null data or section list throws.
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
                // Only sections with questions are stored, under their original list index, so map
                // keys can have gaps but still line up with testSeriesSection indices.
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
                // If several sections match, the last one wins; if none matches,
                // currentSectionIndex keeps its previous value.
                sectionDataMap.entries.forEach {
                    if (it.value?.sectionReferenceNumber== (data?.currentSectionReferenceNumber ?: "")){
                        currentSectionIndex=it.key
                        sectionIndex=it.key
                        excludedSectionKey=currentSectionIndex?:0

                    }

                }
                AppLogger.logInfoWithTag("currentQuesRef",data?.currentQuestionReferenceNumber.toString())
                // Without a resolved section the lookup yields null and currentQuestionIndex is
                // left unchanged.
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
        applyTestData(data)
        setTestName()
        // The chosen language is applied only to the current section's questions.
        sectionDataMap[currentSectionIndex ?: 0]?.sectionQuestions?.forEach { section ->
            section?.selectedLanguage = selectedLanguage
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

                    // Section duration and time taken are in seconds, e.g. 1800 - 600 leaves 1200
                    // seconds on the section timer.
                    val tDur=TimeUnit.SECONDS.toSeconds(data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration?.toLong() ?: 0)
                    startTime=TimeUnit.SECONDS.toSeconds(data?.currentSectionTimeTaken?.toLong() ?: 0)
                    val actTimer=tDur-startTime

                    AppLogger.logInfoWithTag("SCDown","2")
                    AppLogger.logError("Resume Timer")
                    AppLogger.logInfoWithTag("PrintX","$startTime $tDur $actTimer")

                   // Conversion to whole minutes truncates: a testDuration of 90 seconds gives 1.
                   val durReamining=TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong() ?: 0L).toInt()

                    startTimer(durationMinutes = durReamining, remainingSeconds = actTimer)

                }else {
                    AppLogger.logInfoWithTag("SCDown","3")
                    AppLogger.logInfoWithTag("SLRTIME","${data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration}  $b")
                    startTimer(
                        TimeUnit.SECONDS.toMinutes(data?.testSeriesSection?.get(currentSectionIndex?:0)?.sectionDuration?.toLong() ?: 0).toInt(),
                        b
                    )
                }
            } else {
                if (isCumulativeTimeMode){

                    // Remaining time is the whole test duration minus total time taken, e.g. 3600
                    // - 1500 = 2100 seconds; it is not clamped, so a larger time taken gives a
                    // negative value.
                    val durRemaingMins=TimeUnit.SECONDS.toSeconds(data?.testDuration?.toLong() ?: 0)
                    val timeTakenNewMint=TimeUnit.SECONDS.toSeconds(data?.totalTimeTaken?.toLong() ?: 0)
                    val timrem=durRemaingMins-timeTakenNewMint
                    AppLogger.logInfoWithTag("SCDown","5 tdur $durRemaingMins tTaken $timeTakenNewMint tTaken $timrem")
                    val durRem=TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong() ?: 0)
                    startTimer(durationMinutes = durRem.toInt(), remainingSeconds = timrem)
                }else {
                    AppLogger.logError("testDurationA ${data?.testDuration}")
                    AppLogger.logInfoWithTag("SCDown", "4")

                    AppLogger.logInfoWithTag("FLRTIME","${data?.testDuration} $b")
                    // Without cumulative timing the timer gets the full test duration in minutes
                    // plus b.
                    startTimer(TimeUnit.SECONDS.toMinutes(data?.testDuration?.toLong()?:0).toInt(), b)
                }
            }
        initializeTestData(
            data?.scoreReferenceNumber,
            data?.testSeriesReferenceNumber,
            data?.testSeriesSection
        )

        // Selection happens after the question list and timer are set up, using the resolved
        // section and question indices.
        selectQuestion(currentQuestionIndex, sectionDataMap[currentSectionIndex])
        AppLogger.logInfoWithTag("Tdura", durationMinutes.toString())
        // The language toggle is only offered when the question exists in both languages
        binding?.toolbarTest?.ivLang?.visibility =
            if (data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.hindi != null &&
                data?.testSeriesSection?.get(currentSectionIndex ?: 0)?.sectionQuestions?.get(currentQuestionIndex ?: 0)?.english != null
            ) View.VISIBLE else View.GONE

        // Falls back to the first section when no index was resolved.
        sectionAdapter.setSelectedIndex(if (currentSectionIndex != null)  currentSectionIndex ?:0 else  0)
        populateSectionSpinner(data?.testSeriesSection)
        // Ending the test runs after the views and timer are already initialised.
        if(isCancelLocked){
            markTestEnded()
        }
        updateCounts()
    }


}
