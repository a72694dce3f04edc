/*
 * Builds a cold Flow that, when collected, emits Loading and then one result: the
 * ResponseHandler's mapping of the repository.fetchProfile response, or of any exception thrown.
 */
package co.talvelin.dvgdi.domain.use_cases.product.course

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CourseSectionUseCase (
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun fetchSections(courseId: String) : Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val response = repository.fetchProfile(AppPreferences.getBearerToken(), courseId)
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            // Nothing is retried on failure: the flow ends after emitting the mapped error with
            // its code tag.
            emit(resultMapper.handleException(e, "U36"))
        }
    }
}
