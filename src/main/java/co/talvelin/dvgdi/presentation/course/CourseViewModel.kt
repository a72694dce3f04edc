/*
 * Starts the combo and featured loads and routes their results through two collectors into
 * separate LiveData pairs. The mutable fields stay public because the collectors write them
 * directly. Screens read the results through the featuredLiveData and coursesLiveData getters.
 */
package co.talvelin.dvgdi.presentation.course

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.home.ComboListUseCase
import co.talvelin.dvgdi.domain.use_cases.home.CourseListUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

/**
 * Holds two independent result streams: coursesData from ComboListUseCase and featuredData from
 * CourseListUseCase.
 */
class CourseViewModel(
    private val homeUseCase: CourseListUseCase,
    var courseRepository: ComboListUseCase
) : BaseViewModel() {

    val featuredData = MutableLiveData<Resource<*>>()
    val coursesData = MutableLiveData<Resource<*>>()



    /**
     * Results reach coursesData through CourseListCollector, and every call starts a separate
     * collection.
     */
    fun fetchCourses(categoryId: String, subjectId: String, page: String,limit:String) {
        launch {
            courseRepository.getComboList(categoryId, subjectId,"","")
                .collect(CourseListCollector(this@CourseViewModel))
        }
    }
    /**
     * Featured results go to featuredData independently of fetchCourses, so the two loads can
     * finish in either order.
     */
    fun fetchFeatured(categoryId: String, subjectId: String, page: String) {
        launch {
            homeUseCase.getCourseList(categoryId, "","","")
                .collect(CourseFeaturedCollector(this@CourseViewModel))
        }
    }

    val featuredLiveData: LiveData<Resource<*>>
        get() = featuredData

    val coursesLiveData: LiveData<Resource<*>>
        get() = coursesData

}
