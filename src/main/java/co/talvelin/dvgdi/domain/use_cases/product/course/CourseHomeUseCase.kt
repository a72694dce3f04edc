/*
 * Builds a cold Flow that, when collected, emits Loading and then a single result: the
 * ResponseHandler's mapping of the repository.fetchHash response, or of any exception raised.
 */
package co.talvelin.dvgdi.domain.use_cases.product.course

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CourseHomeUseCase (
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun fetchHome(trackId: String, searchQuery: String?) : Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // searchQuery may be null and goes to the repository unchanged, and the token is read
            // anew on each collection.
            val response = repository.fetchHash(AppPreferences.getBearerToken(), trackId, searchQuery)
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U14", "HomeFragment"))
        }
    }
}
