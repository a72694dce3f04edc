/*
 * Sends a prepared request body to the repository inside a cold flow, emitting loading, then the
 * response handler's success or exception result.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

class TestSeriesResponseLoader(private val repository: RemoteRepository,private val responseMapper: ResponseHandler){
    fun loadSeriesResponse(requestBody: RequestBody) = flow {
        try {
            emit(Resource.Loading())
            val token = AppPreferences.getBearerToken()
            // Unlike the other loaders here, this call takes the body first and the token second.
            val response = repository.uploadPayload(requestBody,token)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e,"U38"))
        }
    }
}
