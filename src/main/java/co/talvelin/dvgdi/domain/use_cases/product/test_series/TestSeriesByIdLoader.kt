/*
 * Wraps one repository call, keyed by a series id, in a cold flow that emits loading, then the
 * success or exception result built by the response handler.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class TestSeriesByIdLoader(private val repository: RemoteRepository,private val responseMapper: ResponseHandler){
    fun loadSeriesById(seriesId: String) = flow {
        try {
            emit(Resource.Loading())
            // The token is read at collection time, not when loadSeriesById is called.
            val token = AppPreferences.getBearerToken()
            val response = repository.loginUser(token,seriesId)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e,"U26"))
        }
    }
}
