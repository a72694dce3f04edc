/*
 * Builds a cold flow that, each time it is collected, emits a loading state and then the handled
 * result of repository.addComment, called with the stored bearer token and both ids; if any step
 * throws, it emits the handler's error result instead.
 */
package co.talvelin.dvgdi.domain.use_cases.studyMaterial

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetStudyMaterialUseCase(
    private val repository: RemoteRepository,
    private val resultHandler: ResponseHandler
) {
    /**
     * Nothing here runs until the flow is collected, and each new collector repeats the network
     * call.
     */
    fun fetchStudyMaterial(courseId: String, subjectId: String) = flow {
        try {
            emit(Resource.Loading())
            val authorization = AppPreferences.getBearerToken()
            val response = resultHandler.handleSuccess(
                repository.addComment(authorization, courseId, subjectId))
            emit(response)
        } catch (e: Exception) {
            emit(resultHandler.handleException(e, "U12"))
        }
    }

}
