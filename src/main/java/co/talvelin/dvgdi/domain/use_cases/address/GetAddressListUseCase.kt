/*
 * Gets the address list by calling repository.deleteItem with only the stored bearer token. The
 * call is wrapped in a Flow that emits Loading and then the handled result.
 */
package co.talvelin.dvgdi.domain.use_cases.address

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAddressListUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getAddressList(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            emit(resultMapper.handleSuccess(repository.deleteItem(AppPreferences.getBearerToken())))
        } catch (ex: Exception) {
            // On failure, ResponseHandler receives the exception together with this code string
            // and "HomeFragment".
            emit(resultMapper.handleException(ex, "U13", "HomeFragment"))
        }
    }
}
