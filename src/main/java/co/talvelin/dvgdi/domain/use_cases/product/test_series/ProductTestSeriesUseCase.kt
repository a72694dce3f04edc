/*
 * Wraps one call to the repository's uploadMetadata, made with the stored bearer token and the
 * caller's map, in a cold Flow that emits a Loading state, then the ResponseHandler's mapped
 * response.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductTestSeriesUseCase(
    private val repository: RemoteRepository,
    private val responseMapper: ResponseHandler
) {

    fun fetchTestSeries(requestBody: HashMap<String, @JvmSuppressWildcards Any?>): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val response =
                repository.uploadMetadata(AppPreferences.getBearerToken(), requestBody)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            // An exception from reading the token or from the call ends here with the code "U27",
            // so collectors still get a final emission after Loading.
            emit(responseMapper.handleException(e, "U27"))
        }
    }


}
