/*
 * Builds a cold Flow that, when collected, emits Loading and then one result: the
 * ResponseHandler's mapping of the repository.fetchUser response, or of any exception thrown.
 */
package co.talvelin.dvgdi.domain.use_cases.product.course

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CourseDetailUseCase (
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun fetchCourse(courseId: String) : Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The token is read at collection time, so each collect uses the value stored at that
            // moment.
            val response = repository.fetchUser(AppPreferences.getBearerToken(), courseId)
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U16"))
        }
    }
}
