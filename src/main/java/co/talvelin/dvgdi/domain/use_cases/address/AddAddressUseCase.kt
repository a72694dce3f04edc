/*
 * Sends the given address map and the stored bearer token to repository.filterItems. Progress is
 * reported as a Flow of Resource values: Loading first, then the handled success or failure.
 */
package co.talvelin.dvgdi.domain.use_cases.address

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap

class AddAddressUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun addAddress(addressData: HashMap<String, Any?>): Flow<Resource<*>> =
        flow {
            try {
                emit(Resource.Loading<Nothing>())
                emit(resultMapper.handleSuccess(repository.filterItems(AppPreferences.getBearerToken(), addressData)))
            } catch (ex: Exception) {
                // An exception from either the token lookup or the call lands here, so collectors
                // see Loading followed by this error result.
                emit(resultMapper.handleException(ex, "U60", "HomeFragment"))
            }
        }
}
