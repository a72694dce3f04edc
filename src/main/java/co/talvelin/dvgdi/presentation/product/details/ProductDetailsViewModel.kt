/*
 * Backs a product details screen. Each load method starts a coroutine that collects one use case's
 * Flow and posts every emitted Resource into a private MutableLiveData, which the UI observes
 * through a read-only LiveData. loadProductByType picks one of these loaders from a product type
 * string. The selected tab is kept in memory and in SavedStateHandle, the sub-tab only in memory.
 * A one-per-second countdown is exposed as a Flow.
 */
package co.talvelin.dvgdi.presentation.product.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.GetProductCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DownloadSizeUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntityInsertUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsCompleteUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.SaveSettingUseCase
import co.talvelin.app.domain.use_cases.liveClass.LiveClassUseCase
import co.talvelin.dvgdi.domain.use_cases.product.ProductDetailsUseCase
import co.talvelin.dvgdi.domain.use_cases.product.ProductUploadUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseDetailUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseSectionUseCase
import co.talvelin.dvgdi.domain.use_cases.product.test_series.TestSeriesLoader
import co.talvelin.dvgdi.domain.use_cases.testSeries.GetTestSeriesUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each injected use case feeds one load method, and its results go into the LiveData that method
 * owns.
 */
class ProductDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val courseUseCase: CourseDetailUseCase,
    private val testSeriesProductUseCase: TestSeriesLoader,
    private val liveClassUseCase: LiveClassUseCase,
    private val productUseCase: ProductDetailsUseCase,
    private val preferenceUseCase: EntityInsertUseCase,
    private val dbUseCase: DownloadSizeUseCase,
    private val dbCacheUseCase: IsCompleteUseCase,
    private val storageUseCase: SaveSettingUseCase,
    private val cookiesUseCase: GetProductCookiesUseCase,
    private val cookieReadUseCase: FetchSessionUseCase,
    private val cookieWriteUseCase: GetCookiesUseCase,
    private val courseDetailsUseCase: CourseSectionUseCase,
    private val testSeriesUseCase: GetTestSeriesUseCase,
    private val productOrderUseCase: ProductUploadUseCase
) : BaseViewModel() {

    /**
     * A null value means no tab was set on this instance, so getTabPosition falls back to
     * SavedStateHandle.
     */
    private var tabPosition: Int? = null
    /**
     * This is not written to SavedStateHandle, so it is lost when the process is recreated.
     */
    private var selectedSubTab: Int? = null

    /**
     * Values are star-projected Resource objects, so observers must check the payload type
     * themselves.
     */
    private val _userInfo = MutableLiveData<Resource<*>>()
    val userInfo: LiveData<Resource<*>> get() = _userInfo
    private val productState = MutableLiveData<Resource<*>>()
    private val _courseData = MutableLiveData<Resource<*>>()
    val courseData: LiveData<Resource<*>> get() = _courseData
    private val _courseListData = MutableLiveData<Resource<*>>()
    val courseListData: LiveData<Resource<*>> get() = _courseListData
    private val _bookData = MutableLiveData<Resource<*>>()
    val bookData: LiveData<Resource<*>> get() = _bookData
    private val _testSeriesState = MutableLiveData<Resource<*>>()
    val testSeriesState: LiveData<Resource<*>> get() = _testSeriesState
    private val _productListData = MutableLiveData<Resource<*>>()
    val productListData: LiveData<Resource<*>> get() = _productListData
    private val _testSeriesListData = MutableLiveData<Resource<*>>()
    val testSeriesListData: LiveData<Resource<*>> get() = _testSeriesListData
    private val _liveClassData = MutableLiveData<Resource<*>>()
    val liveClassData: LiveData<Resource<*>> get() = _liveClassData
    private val _bookListData = MutableLiveData<Resource<*>>()
    val bookListData: LiveData<Resource<*>> get() = _bookListData

    /**
     * It starts as null until startCountdown writes the first value.
     */
    private val _countdownState = MutableStateFlow<Long?>(null)
    val countdownFlow: Flow<Long?> = _countdownState.asStateFlow()

    private val _lookupState = MutableStateFlow<String?>(null)
    private val lookupFlow: Flow<String?> = _lookupState.asStateFlow()

    /**
     * Calling this again starts a second collector without cancelling the first, so both can post
     * into _userInfo.
     */
    fun loadTestSeries(id: String, secret: String) {
        launch {
            testSeriesProductUseCase.loadSeries(id, secret).collect {
                // launch collects on Dispatchers.IO, so the value is posted to the main thread.
                _userInfo.postValue(it)
            }
        }
    }

    fun loadCourse(email: String) {
        launch { courseUseCase.fetchCourse(email).collect { _courseData.postValue(it) } }
    }

    fun loadLiveClass(email: String) {
        launch { courseDetailsUseCase.fetchSections(email).collect { _liveClassData.postValue(it) } }
    }

    /**
     * The coroutine suspends for delay milliseconds (2000 gives 2 s; 0 or less returns at once)
     * before collecting. Because secret follows a defaulted parameter, callers that skip delay
     * must pass secret by name.
     */
    fun loadAfterDelay(id: String, delay: Long = 0, secret: String) {
        launch {
            delay(delay)
            liveClassUseCase.liveClassFlow(id, secret).collect { _courseListData.postValue(it) }
        }
    }

    /**
     * Every emission from getCookies replaces the value of _testSeriesListData.
     */
    fun loadTestSeriesItem(id: String, secret: String, email: String) {
        launch {
            cookieWriteUseCase.getCookies(id, secret, email).collect { _testSeriesListData.postValue(it) }
        }
    }

    // Courses load by course id; books and test series load with both ids.
    fun loadProductByType(productType: String, email: String, secret: String) {
        // Matching compares against each ProductType constant's toString(), so productType must
        // equal that text exactly. COURSE and COURSE_LIST call loadCourse(email). BOOK,
        // TEST_SERIES and TEST_SERIES_LIST call loadTestSeries with email as the id. Any other
        // string does nothing.
        when (productType) {
            ProductType.COURSE.toString(), ProductType.COURSE_LIST.toString() -> loadCourse(email)
            else -> if (productType == ProductType.BOOK.toString() ||
                productType == ProductType.TEST_SERIES.toString() ||
                productType == ProductType.TEST_SERIES_LIST.toString()
            ) {
                loadTestSeries(email, secret)
            }
        }
    }

    fun getTabPosition(): Int? {
        // The in-memory value wins. After process recreation the field is null, so the saved value
        // is returned. After setTabPosition(null) both are null.
        return tabPosition ?: savedStateHandle[KEY_TAB_POSITION]
    }

    fun loadProductOrders() {
        launch { cookieReadUseCase.fetchSession().collect { _productListData.postValue(it) } }
    }

    /**
     * The three ids are sent as one map under fixed keys, and the results are posted into
     * _bookData.
     */
    fun loadPaymentValidity(testSeriesId: String, validityId: String, entityType: String) {
        launch {
            productUseCase.fetchProductDetails(
                hashMapOf(
                    "validity_reference_number" to validityId,
                    "entity_reference_number" to testSeriesId,
                    "entity_type" to entityType
                )
            ).collect { _bookData.postValue(it) }
        }
    }

    fun getSelectedSubTab(): Int? = selectedSubTab

    fun setSelectedSubTab(position: Int?) {
        selectedSubTab = position
    }

    /**
     * Writing to both places keeps getTabPosition correct in this instance and after process
     * recreation.
     */
    fun setTabPosition(position: Int?) {
        tabPosition = position
        savedStateHandle[KEY_TAB_POSITION] = position
    }

    // Emits startValue down to 0, one value per second.
    fun startCountdown(startValue: Long) {
        // The loop runs in viewModelScope, so it stops when the ViewModel is cleared. For
        // startValue 3 it emits 3, 2, 1, 0 and waits one second after each, about 4 s in all. A
        // negative start makes the range empty, so nothing is emitted. Calling it again while a
        // loop runs adds a second loop, and their values interleave.
        viewModelScope.launch {
            for (i in startValue downTo 0L) {
                _countdownState.value = i
                delay(1000L)
            }
        }
    }

    fun submitPayment(
        paymentFile: RequestBody,
        paymentJson: RequestBody,
        entityType: RequestBody,
        referenceNumber: RequestBody,
        isMultipart: Boolean,
        requestBody: MultipartBody.Part,
        fileExtension: RequestBody
    ) {
        // All parts go unchanged to uploadProduct, and each emitted state is posted into
        // _bookListData.
        launch {
            productOrderUseCase.uploadProduct(
                paymentFile,
                paymentJson,
                entityType,
                referenceNumber,
                isMultipart,
                requestBody,
                fileExtension
            )
                .collect { _bookListData.postValue(it) }
        }
    }

    companion object {
        /**
         * Changing this key loses tab positions saved under the old one.
         */
        private const val KEY_TAB_POSITION = "tab_position"
    }
}
