/*
 * Loads a product's test series as a cold flow, emitting loading before the repository call and
 * one mapped result after it.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class TestSeriesLoader(private val repository: RemoteRepository,private val responseMapper: ResponseHandler){
    fun loadSeries(productId: String, seriesId: String) = flow {
        try {
            emit(Resource.Loading())
            val token = AppPreferences.getBearerToken()
            val response = repository.submitForm(token,productId,seriesId)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            // Any Exception is turned into an emitted value with this fixed code, so collectors
            // receive a result instead of a thrown error.
            emit(responseMapper.handleException(e,"U08"))
        }
    }
}
