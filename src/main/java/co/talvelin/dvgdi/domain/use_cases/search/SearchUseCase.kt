/*
 * Wraps one search request in a cold Flow that emits a Loading state and then a single mapped
 * result; each collection repeats the request.
 */
package co.talvelin.dvgdi.domain.use_cases.search

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.SearchDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class SearchUseCase(private val repository: RemoteRepository, private val mapper: ResponseHandler) {
    fun search(txt: String?) = flow {
        try {
            emit(Resource.Loading<SearchDTO>())
            // The query text, which may be null, is sent with the stored bearer token through
            // repository.fetchCart.
            val response = repository.fetchCart(AppPreferences.getBearerToken(), txt)
            val apiMapper = mapper.handleSuccess(response)
            emit(apiMapper)
        } catch (ex: Exception) {
            // Exceptions become an emitted error Resource tagged "U05" and "HomeFragment", not a
            // thrown failure.
            val apiErrorMapper =
                mapper.handleException(ex, "U05", "HomeFragment")
            emit(apiErrorMapper)
        }
    }
}
