/*
 * Emits a loading state and then passes the bearer token, course id and subject id to
 * repository.reportIssue. It emits the handled response, or the handler's error result if any step
 * throws.
 */
package co.talvelin.dvgdi.domain.use_cases.testSeries

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetTestSeriesOverviewUseCase(
    private val repository: RemoteRepository,
    private val resultHandler: ResponseHandler
) {
    fun fetchTestSeriesOverview(courseId: String, subjectId: String) = flow {
        try {
            emit(Resource.Loading())
            val authorization = AppPreferences.getBearerToken()
            val response = resultHandler.handleSuccess(
                repository.reportIssue(authorization, courseId, subjectId))
            emit(response)
        } catch (e: Exception) {
            // The literal "U46" is passed to the handler together with the caught exception.
            emit(resultHandler.handleException(e, "U46"))
        }
    }
}
