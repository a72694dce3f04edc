/*
 * Exposes the exam list as a cold Flow of Resource states: Loading first, then either the handled
 * result of fetchById or the handled exception.
 */
package co.talvelin.dvgdi.domain.use_cases.exams

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.ExamListDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ExamsUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getExams(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The bearer token is read when the Flow is collected, so each new collector uses
            // whatever token AppPreferences holds at that moment.
            val result: ExamListDTO = repository.fetchById(token = AppPreferences.getBearerToken())
            emit(resultMapper.handleSuccess(data = result))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U06", "HomeFragment"))
        }
    }
}
