/*
 * Backs a content screen with LiveData fields. loadContent, updateCookie and loadFileState each
 * start a coroutine through launch and pass the use case's flow to ContentCollector,
 * CookieCollector or FileStateCollector, which put each emission into contentLiveData,
 * cookieLiveData or fileStateLiveData. The calls return at once and results arrive only through
 * those fields, so observers must be attached to see them.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.GetProductCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseHomeUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseUseCaseFactory
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseUseCaseProvider
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class ContentViewModel(
    private val courseListUseCase: CourseUseCaseFactory,
    private val contentUseCase: CourseHomeUseCase,
    private val progressUseCase: CourseUseCaseProvider,
    private val cookieReadUseCase: GetProductCookiesUseCase,
    private val cookieListUseCase: FetchSessionUseCase,
    private val cookieStoreUseCase: GetCookiesUseCase
) : BaseViewModel() {
    val stateLiveData = MutableLiveData<Resource<*>>()
    val contentLiveData = MutableLiveData<Resource<*>>()
    var pendingLiveData = MutableLiveData<Resource<*>>()
    val fileStateLiveData = MutableLiveData<Resource<*>>()
    val cookieLiveData = MutableLiveData<Resource<*>>()
    val progressLiveData = MutableLiveData<Resource<*>>()
    /**
     * Read by loadContent when it is called and passed on with the course reference, so set it
     * first; null is passed through as is.
     */
    var currentUrl: String? = null

    fun loadContent(
        courseRefNo: String
    ) {
        launch {
            contentUseCase.fetchHome(
                courseRefNo,
                currentUrl
            ).collect(ContentCollector(this@ContentViewModel))
        }
    }

    /**
     * Same cookie lookup as in ContentDeleteViewModel, but here the results land in
     * cookieLiveData.
     */
    fun updateCookie(name: String, domain: String, path: String) {
        launch {
            cookieStoreUseCase.getCookies(
                name,
                domain,
                path
            ).collect(CookieCollector(this@ContentViewModel))
        }
    }

    fun loadFileState(productId: String) {
        launch {
            cookieReadUseCase.getProductCookies(productId)
                .collect(FileStateCollector(this@ContentViewModel))
        }
    }

}
