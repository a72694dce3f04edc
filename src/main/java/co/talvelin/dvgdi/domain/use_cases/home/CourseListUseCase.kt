/*
 * Builds a Flow that emits Loading, calls repository.subscribe with the bearer token and caller
 * filters, then emits the handled CourseListDTO or, on an Exception, the handled error.
 */
package co.talvelin.dvgdi.domain.use_cases.home

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.CourseListDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CourseListUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getCourseList(
        courseId: String,
        courseType: String,
        courseKind: String,
        courseStatus: String
    ): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // courseId is sent as userId and courseStatus as excludeFilter, while courseCode and
            // modulesCode are fixed literals in this call.
            val result: CourseListDTO = repository.subscribe(
                token = AppPreferences.getBearerToken() ,
                userId = courseId,
                courseCode = "",
                modulesCode = "",
                excludeFilter = courseStatus
            )
            emit(resultMapper.handleSuccess(data = result))
        } catch (e: Exception) {
            // Exceptions from the token read, the request or handleSuccess all end up here as one
            // error Resource.
            emit(resultMapper.handleException(e, "U05", "HomeFragment"))
        }
    }
}
