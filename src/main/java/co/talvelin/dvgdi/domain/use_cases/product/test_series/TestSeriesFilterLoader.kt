/*
 * Filters test series for a product through a cold flow: loading first, then the handled
 * repository reply, or an error result when the token read, call or mapping throws.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class TestSeriesFilterLoader(private val repository: RemoteRepository,private val responseMapper: ResponseHandler){
    fun filterSeries(productId: String, category: String, sort: String, query: String) = flow {
        try {
            emit(Resource.Loading())
            val token = AppPreferences.getBearerToken()
            // All four filter values are passed after the token unchanged; empty values are not
            // checked here.
            val response = repository.sendInvite(token,productId,category,sort,query)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e,"U34"))
        }
    }
}
