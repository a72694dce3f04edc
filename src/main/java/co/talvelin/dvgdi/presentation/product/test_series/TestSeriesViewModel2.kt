/*
 * ViewModel behind a test-series screen, where each public action starts a coroutine that collects
 * a use-case Flow and posts every emitted Resource into that action's own LiveData for the UI to
 * observe. Two timers run beside these calls: a countdown on Dispatchers.Default whose remaining
 * time is shared with restartCountdown under a lock on the view model, and an elapsed counter that
 * counts up to a total set by resetTimer. fetchAnswer keeps fetched texts in answerMap so each key
 * is normally fetched once.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.TextFetcher
import co.talvelin.dvgdi.domain.use_cases.product.test_series.ProductTestSeriesUseCase
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesJsonUseCase
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesResponseLoader
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesItemsUseCase
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesOverviewUseCase
import co.talvelin.dvgdi.domain.use_cases.testSeries.SubmitTestSeriesUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TestSeriesViewModel2(
    private val productLoader: ProductTestSeriesUseCase,
    private val productSaver: TestSeriesJsonUseCase,
    private val productReporter: TestSeriesResponseLoader,
    private val testSeriesLoader: GetTestSeriesItemsUseCase,
    private val testSeriesSubmitter: SubmitTestSeriesUseCase,
    private val testSeriesFetcher: GetTestSeriesOverviewUseCase) : BaseViewModel(){
    /**
     * Each result is a private mutable LiveData exposed read-only; postValue is used from
     * coroutines, so when several values are posted before the main thread runs, observers may see
     * only the latest.
     */
    private val _historyResult = MutableLiveData<Resource<Any?>>()
    val historyResult: LiveData<Resource<Any?>> get() = _historyResult
    private val _reportSubmitResult = MutableLiveData<Resource<Any?>>()
    val reportSubmitResult: LiveData<Resource<Any?>> get() = _reportSubmitResult
    private val _courseResult = MutableLiveData<Resource<Any?>>()
    val courseResult: LiveData<Resource<Any?>> get() = _courseResult
    private val _testSeriesResult = MutableLiveData<Resource<Any?>>()
    val testSeriesResult: LiveData<Resource<Any?>> get() = _testSeriesResult
    private val _enrollResult = MutableLiveData<Resource<Any?>>()
    val enrollResult: LiveData<Resource<Any?>> get() = _enrollResult
    private val _progressResult = MutableLiveData<Resource<Any?>>()
    val progressResult: LiveData<Resource<Any?>> get() = _progressResult
    private val _reviewResult = MutableLiveData<Resource<Any?>>()
    val reviewResult: LiveData<Resource<Any?>> get() = _reviewResult
    private val _submitAnswersResult = MutableLiveData<Resource<Any?>>()
    val submitAnswersResult: LiveData<Resource<Any?>> get() = _submitAnswersResult
    private val _saveAnswersResult = MutableLiveData<Resource<Any?>>()
    val saveAnswersResult: LiveData<Resource<Any?>> get() = _saveAnswersResult
    private val _answerResult = MutableLiveData<Resource<Any?>>()
    val answerResult: LiveData<Resource<Any?>> get() = _answerResult
    private val _answerDeleteResult = MutableLiveData<Resource<Any?>>()
    val answerDeleteResult: LiveData<Resource<Any?>> get() = _answerDeleteResult
    var isReady = false

    private var countdownJob: Job? = null
    private var elapsedJob: Job? = null
    /**
     * Where the next startCountdown resumes from; each tick rewrites it, so it survives
     * cancellation.
     */
    private var remainingSeconds = 0L
    private var elapsedSeconds : Long = 0
    private var totalDuration : Long = 0

    /**
     * Stays null until the first tick; currentCountdown gives a synchronous snapshot of the same
     * value.
     */
    private val countdownFlow = MutableStateFlow<Long?>(null)
    val countdownState: Flow<Long?> = countdownFlow.asStateFlow()
    val currentCountdown: Long? get() = countdownFlow.value
    private val elapsedFlow = MutableStateFlow<Long?>(null)
    val elapsedState: Flow<Long?> = elapsedFlow.asStateFlow()
    val currentElapsed: Long? get() = elapsedFlow.value


    private val answerMap: HashMap<String, Any?> by lazy { hashMapOf() }

   /**
    * Launches directly in viewModelScope and returns the Job, so the caller can cancel the load.
    */
   fun loadTestSeries(comboReferenceNumber: String, testSeriesReferenceNumber: String,
                              questionReferenceNumber: String) = viewModelScope.launch {
        testSeriesLoader.fetchTestSeriesItems(comboReferenceNumber, testSeriesReferenceNumber, questionReferenceNumber
        ).collect {
            _testSeriesResult.postValue(it)
        }
    }


    /**
     * Returns a cached value without fetching; otherwise it collects the whole TextFetcher flow
     * and keeps only its last emission, so a flow emitting "a" then "b" returns "b" and caches it.
     * A null result is not cached, so the next call for that key fetches again.
     */
    suspend fun fetchAnswer(key: String): Any? {
        AppLogger.logInfoWithTag("MapOfComprehension", answerMap.toString())

        // Check if the key is in the map
        return if (answerMap.containsKey(key)) {
            answerMap[key]
        } else {
            // Key is not in the map, fetch the text and keep the last emitted value
            var result: String? = null
            val response = TextFetcher.fetchText(key)
           response.collect {
               result = it
           }
            // Save the result into the map if it's not null
            if (result != null) {
                // Checked again because collect suspends and another call may have stored the key
                // meanwhile; the first stored value is kept, although this call still returns its
                // own result.
                if (!answerMap.containsKey(key)) {
                    answerMap[key] = result
                }
                result
            } else {
                null
            }
        }
    }

    /**
     * Only cancels; remainingSeconds keeps the last decremented value, so a later startCountdown
     * resumes from there.
     */
    fun cancelCountdown() {
        countdownJob?.cancel()
    }
    fun cancelElapsed() {
        elapsedJob?.cancel()
    }

    fun submitReport(
        comboReferenceNumber: String,
        testSeriesReferenceNumber: String,
        questionReferenceNumber: String,
        reportText: String,) = launch {
        val user = AppPreferences.user
        val reportParams = hashMapOf(
            "user_reference_number" to user?.userReferenceNumber,
            "combo_reference_number" to comboReferenceNumber,
            "test_series_reference_number" to testSeriesReferenceNumber,
            "question_reference_number" to questionReferenceNumber,
            "report_text" to reportText
        )
        val json: JSONObject = JSONObject(reportParams)
        val params = json.toString().toRequestBody(AppConfig.jsonMediaType)
        productReporter.loadSeriesResponse(
            params
            ).collect()
        {
             _reportSubmitResult.postValue(it)
         }
    }


    /**
     * Emits remainingSeconds down to 0 one second apart: starting at 3 it emits 3, 2, 1, 0 and
     * exits once currentSeconds reaches -1, leaving remainingSeconds at -1, so calling again
     * without restartCountdown returns at once.
     */
    fun startCountdown(){
        countdownJob = viewModelScope.launch(Dispatchers.Default) {
            if(remainingSeconds <=0L){return@launch}
            var currentSeconds = remainingSeconds

            while (currentSeconds >-1L) {
                countdownFlow.value = currentSeconds
                delay(1000L)
                // Same lock as restartCountdown; ensureActive throws once the job is cancelled, so
                // a cancelled tick cannot overwrite the seconds restartCountdown just stored.
                synchronized(this@TestSeriesViewModel2) {
                    ensureActive()
                    remainingSeconds = currentSeconds - 1
                }
                currentSeconds--
            }
        }
    }


    /**
     * Emits elapsedSeconds up to totalDuration minus one: with 58 and 60 it emits 58 and 59, then
     * stops without emitting 60. If elapsed already reaches the total, nothing is emitted.
     */
    fun startElapsedTimer() {
        elapsedJob = viewModelScope.launch {
            while (elapsedSeconds < totalDuration) {
                elapsedFlow.value = elapsedSeconds
                delay(1000L)
                elapsedSeconds++
            }
        }
    }


    /**
     * Cancelling and storing under the lock keeps an in-flight tick from writing its own decrement
     * after the new value is set.
     */
    fun restartCountdown(seconds: Long){
        synchronized(this) {
            countdownJob?.cancel()
            remainingSeconds = seconds
        }
        startCountdown()
    }

    /**
     * Clearing the flow to null makes observers show nothing until the new job emits its first
     * value.
     */
    fun resetTimer(elapsed : Long, duration : Long){
        elapsedSeconds = elapsed
        totalDuration = duration
        elapsedFlow.value = null
        elapsedJob?.cancel()
        startElapsedTimer()
    }

     fun enroll(
        test_series_reference_number: String,
        test_language: String,
        entity_reference_number: String,
        entity_type: String,
        course_reference_number: String
    ) = launch {
         // Consent is always sent as true; course_reference_number is sent only when non-empty, so
         // an empty string leaves the key out.
         val enrollParams = HashMap<String, Any?>()
         enrollParams["test_series_reference_number"] = test_series_reference_number
         enrollParams["test_language"] = test_language
         enrollParams["consent"] = true
         enrollParams["entity_reference_number"] = entity_reference_number
         enrollParams["entity_type"] = entity_type
         if(course_reference_number.isNotEmpty()){
             enrollParams["course_reference_number"] = course_reference_number
         }
        productLoader.fetchTestSeries(
            enrollParams
        ).collect()
        {
            _enrollResult.postValue(it)
        }
    }

    /**
     * saveAnswers, submitAnswers, updateAnswers and clearAnswers all send the caller's map through
     * the same submitTestSeries call and differ only in the target LiveData: progressResult,
     * reviewResult, answerDeleteResult and submitAnswersResult respectively.
     */
    fun saveAnswers(
        params: HashMap<String, Any?>
    ) = launch {
        testSeriesSubmitter.submitTestSeries(
            params
        ).collect()
        {
            _progressResult.postValue(it)
        }
    }
    fun submitAnswers(
        params: HashMap<String, Any?>
    ) = launch {
        testSeriesSubmitter.submitTestSeries(
            params
        ).collect()
        {
            _reviewResult.postValue(it)
        }
    }

    fun updateAnswers(
        params: HashMap<String, Any?>
    ) = launch {
        testSeriesSubmitter.submitTestSeries(
            params
        ).collect()
        {
            _answerDeleteResult.postValue(it)
        }
    }

    fun clearAnswers(
        params: HashMap<String, Any?>
    ) = launch {
        testSeriesSubmitter.submitTestSeries(
            params
        ).collect()
        {
            _submitAnswersResult.postValue(it)
        }
    }


    /**
     * The removal edits the caller's own map, and it happens before the coroutine starts, so the
     * request never carries user_answers when resetAnswerMap is true.
     */
    fun saveUserAnswers(params: HashMap<String, Any?>, resetAnswerMap: Boolean) {
        if (resetAnswerMap) params.remove("user_answers")
        launch {
            productSaver.fetchTestSeriesJson(params)
                .collect { result ->
                    _saveAnswersResult.postValue(result)
                }
        }
    }

    /**
     * Overview results go to courseResult, not testSeriesResult, which holds the item list from
     * loadTestSeries.
     */
    fun fetchTestSeries(
        test_series_reference_number: String,
        test_language: String
    ) = launch {
        testSeriesFetcher.fetchTestSeriesOverview(test_series_reference_number, test_language).collect()
        {
            _courseResult.postValue(it)
        }
    }
}
