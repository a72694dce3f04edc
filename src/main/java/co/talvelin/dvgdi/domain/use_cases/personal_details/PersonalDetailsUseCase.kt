package co.talvelin.dvgdi.domain.use_cases.personal_details

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** This use-case for saving users personal details */

class PersonalDetailsUseCase(
    /** This is the parameter for initializing class (api repository)*/
    private val repository: RemoteRepository,
    /** This is the parameter for initializing class (error handler )*/
    private val responseHandler: ResponseHandler) {

    /** This is the access function for firing a call to save user details */
    fun fetchPersonalDetails(
        body:HashMap<String, Any?>): Flow<Resource<*>> = flow {
        // The token is read on each collection, not when the flow is built, so re-collecting sends
        // a new request with the current token. Any exception, including one from handleSuccess,
        // becomes a U03 error emission.
        try {
            /** This is to emit on loading*/
            emit(Resource.Loading<BaseDTO>())
            /** This is to get data from API*/
            val res = repository.saveSettings(
                bearerToken = AppPreferences.getBearerToken(),
                body = body)
            /** This will emit success state*/
            emit(responseHandler.handleSuccess(res))
        } catch (err: Exception) {
            /** This will catch error and emit*/
            emit(responseHandler.handleException(err, "U03"))
        }
    }
}
