/*
 * Fetches categories through the repository as a cold Flow that emits Loading, then a success or
 * error Resource built by ResponseHandler.
 */
package co.talvelin.dvgdi.domain.use_cases.categories

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoriesUseCase(
    private val remoteRepository: RemoteRepository,
    private val responseHandler: ResponseHandler
) {
    fun fetchCategories(parentId: String, locale: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The token is read on every collection, so a token stored after the flow is created
            // is still used.
            val bearer = AppPreferences.getBearerToken()
            val result = remoteRepository.fetchCategories(bearer)
            emit(responseHandler.handleSuccess(result))
        } catch (exception: Exception) {
            // Any Exception thrown in the try, including from the token lookup, is reported as an
            // emitted value.
            emit(responseHandler.handleException(exception, "U07", "HomeFragment"))
        }
    }
}
