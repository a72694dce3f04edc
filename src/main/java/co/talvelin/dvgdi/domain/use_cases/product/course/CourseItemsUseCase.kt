/*
 * Builds a cold Flow that, when collected, emits Loading and then a single result: the
 * ResponseHandler's mapping of the repository.submitRating response, or of any exception raised.
 */
package co.talvelin.dvgdi.domain.use_cases.product.course

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CourseItemsUseCase (
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun fetchCourseItems(trackId: String, sectionId: Int?, lastTitle: String?) : Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // sectionId and lastTitle may be null and are forwarded as they are, and the token is
            // read on each collection.
            val response = repository.submitRating(AppPreferences.getBearerToken(), trackId, sectionId, lastTitle)
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U61"))
        }
    }
}
