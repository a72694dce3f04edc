/*
 * Wraps repository.syncData in a cold flow. The flow emits a loading state first, then the handled
 * response built from the bearer token and the three ids, or the handler's error result when
 * anything throws.
 */
package co.talvelin.dvgdi.domain.use_cases.testSeries

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetTestSeriesItemsUseCase(
    private val repository: RemoteRepository,
    private val resultHandler: ResponseHandler
) {
    fun fetchTestSeriesItems(courseId: String, subjectId: String, seriesId: String) = flow {
        try {
            emit(Resource.Loading())
            // The token is read when the flow is collected, not when fetchTestSeriesItems is
            // called, so a token stored in between is the one used.
            val authorization = AppPreferences.getBearerToken()
            val response = resultHandler.handleSuccess(
                repository.syncData(authorization, courseId, subjectId, seriesId))
            emit(response)
        } catch (e: Exception) {
            emit(resultHandler.handleException(e, "U39"))
        }
    }
}
