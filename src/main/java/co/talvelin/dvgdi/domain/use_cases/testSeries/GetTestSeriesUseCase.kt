/*
 * Emits a loading state, then calls repository.requestReset with the bearer token and the course,
 * subject, series and material ids in that order. It emits the handled response, or the handler's
 * error result on any exception.
 */
package co.talvelin.dvgdi.domain.use_cases.testSeries

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetTestSeriesUseCase(
    private val repository: RemoteRepository,
    private val resultHandler: ResponseHandler
) {
    fun fetchTestSeries(courseId: String, subjectId: String, seriesId: String, materialId: String) = flow {
        try {
            emit(Resource.Loading())
            val authorization = AppPreferences.getBearerToken()
            val response = resultHandler.handleSuccess(
                repository.requestReset(authorization, courseId, subjectId, seriesId, materialId))
            emit(response)
        } catch (e: Exception) {
            // GetTestSeriesItemsUseCase passes this same "U39" literal, so the literal alone does
            // not tell the two use cases apart.
            emit(resultHandler.handleException(e, "U39"))
        }
    }
}
