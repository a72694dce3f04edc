package co.talvelin.dvgdi.presentation.course

import androidx.lifecycle.x
import androidx.lifecycle.z
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.home.ComboListUseCase
import co.talvelin.dvgdi.domain.use_cases.home.HomeUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

/**
 * Holds two independent result streams: coursesData from ComboListUseCase and featuredData from
 * HomeUseCase.
 */
class CourseViewModel(
    private val homeUseCase: HomeUseCase,
    var courseRepository: ComboListUseCase
) : BaseViewModel() {

    val featuredData = z<Resource<*>>()
    val coursesData = z<Resource<*>>()



    /**
     * Each call starts a new collection, and its results go to coursesData.
     */
    fun fetchCourses(categoryId: String, subjectId: String, page: String,limit:String) {
        launch {
            courseRepository.getComboList(categoryId, subjectId,"","")
                .collect(CourseListCollector(this@CourseViewModel))
        }
    }
    /**
     * Each call starts a new collection, and its results go to featuredData.
     */
    fun fetchFeatured(categoryId: String, subjectId: String, page: String) {
        launch {
            homeUseCase.getCourseList(categoryId, "","","")
                .collect(CourseFeaturedCollector(this@CourseViewModel))
        }
    }

    val featuredLiveData: x<Resource<*>>
        get() = featuredData

    val coursesLiveData: x<Resource<*>>
        get() = coursesData

}
