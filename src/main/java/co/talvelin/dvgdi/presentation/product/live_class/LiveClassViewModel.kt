/*
 * Exposes two LiveData streams of Resource values for a live-class screen: loadClasses collects
 * the section use case's flow for the given query and posts each emission to classes, while
 * loadSchedule builds its request from the mutable query, page and status fields and posts to
 * details. Callers set those fields before calling loadSchedule.
 */
package co.talvelin.dvgdi.presentation.product.live_class

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.CourseDetailsDto
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseItemsUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseSectionUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

class LiveClassViewModel(
    private val courseUseCase: CourseSectionUseCase,
    private val scheduleUseCase: CourseItemsUseCase
) : BaseViewModel() {

    private val _classes = MutableLiveData<Resource<*>>()
    val classes: LiveData<Resource<*>> get() = _classes
    private val _details = MutableLiveData<Resource<*>>()
    val details: LiveData<Resource<*>> get() = _details
    val items: MutableList<CourseDetailsDto.Data.LiveClass> = ArrayList()
    var isLoading = false
    var query = ""
    var status: String? = null
    var page = 1

    fun loadClasses(query: String) {
        launch {
            val flow = courseUseCase.fetchSections(query)
            flow.collect {
                _classes.postValue(it)
            }
        }
    }

    fun loadSchedule() {
        launch {
            // Status is rewritten before the request, e.g. "Scheduled" -> "UPCOMING" ->
            // "upcoming"; a null status stays null, and postValue lets emissions arrive from any
            // thread.
            val flow = scheduleUseCase.fetchCourseItems(query, page, status?.replace("Scheduled", "UPCOMING")?.lowercase())
            flow.collect {
                _details.postValue(it)
            }
        }
    }
}
