/*
 * Wraps the home-screen use cases for the UI. Each suspend loader collects its use case's flow to
 * the end and returns the data of the last emission, so callers must call it from a coroutine and
 * wait for the flow to finish. syncBookmarks instead runs through the base class's launch and
 * passes every emission to the observable homeResult.
 */
package co.talvelin.dvgdi.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.home.BannersUseCase
import co.talvelin.dvgdi.domain.use_cases.home.ComboListUseCase
import co.talvelin.dvgdi.domain.use_cases.home.CourseListUseCase
import co.talvelin.dvgdi.domain.use_cases.home.NotificationCountUseCase
import co.talvelin.dvgdi.domain.use_cases.testSeries.SubmitTestSeriesUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val sectionsUseCase: BannersUseCase,
    private val searchUseCase: CourseListUseCase,
    private var resumeUseCase: ComboListUseCase,
    private val testSeriesUseCase: SubmitTestSeriesUseCase,
    private var feedUseCase: NotificationCountUseCase
) : BaseViewModel() {

    /**
     * Only syncBookmarks writes this. Observers read it through the read-only homeResult view.
     */
    private val mutableHomeResult = MutableLiveData<Resource<*>>()

    val homeResult: LiveData<Resource<*>>
        get() = mutableHomeResult

    suspend fun loadTestSeries(catalogueId: String, at5: String, at4: String , at3: String): Any? {
        // Each emission overwrites this, so a flow that emits Loading and then Success returns the
        // Success data. A flow that emits nothing returns null.
        var data: Any? = null
        resumeUseCase.getComboList(catalogueId, comboType = at3, comboKind = "", comboStatus = "").collect { viewData ->

            data = viewData.data

        }
        return data
    }

    suspend fun searchContent(s: String, s1: String, at: String , s2: String): Any? {
        var data: Any? = null
        // The course id comes from s and the status from s2. Type and kind are sent empty.
        searchUseCase.getCourseList(courseId = s, courseType = "", courseKind = "", courseStatus = s2).collect { viewData ->

            data = viewData.data

        }
        return data
    }

    suspend fun loadSections(s: String): Any? {
        var data: Any? = null
        // The single argument is passed straight through as the banner query.
        sectionsUseCase.getBanners(s).collect { viewData ->

            data = viewData.data

        }
        return data
    }

    suspend fun loadFeed(): Any? {
        var data: Any? = null
        // No filter is given, so the result is whatever the use case's last emission carries.
        feedUseCase.getNotificationCount().collect { viewData ->

            data = viewData.data

        }
        return data
    }

    fun syncBookmarks(params: Map<String, Any>) {
        launch {
            // Every emission, not just the final one, goes to homeResult on the main thread, so
            // observers see each Resource in order.
            testSeriesUseCase.submitTestSeries(params).collect { viewData ->

                withContext(Dispatchers.Main) { mutableHomeResult.value = viewData }
            }
        }
    }

    suspend fun loadTestSeriesItems(catalogueId: String, at5: String, at4: String, at3: String): Any? {

    var data: Any? = null
    // Runs the same combo query as loadTestSeries, with at3 as the combo type and empty kind and
    // status.
    resumeUseCase.getComboList(catalogueId, comboType = at3, comboKind = "", comboStatus = "").collect { viewData ->

        data = viewData.data

    }
    return data

    }
}
