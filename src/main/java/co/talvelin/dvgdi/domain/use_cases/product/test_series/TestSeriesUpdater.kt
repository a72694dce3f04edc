/*
 * Runs a repository update for a product and series in a cold flow, emitting loading before the
 * request and one mapped result after it.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class TestSeriesUpdater(private val repository: RemoteRepository,private val responseMapper: ResponseHandler) {
    fun updateSeries(productId: String, seriesId: String) = flow {
        try {
            // Loading is emitted first, so collectors can show progress even if the token read
            // then fails.
            emit(Resource.Loading())
            val token = AppPreferences.getBearerToken()
            val response = repository.sendMessage(token,productId,seriesId)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e,"U30"))
        }
    }
}
