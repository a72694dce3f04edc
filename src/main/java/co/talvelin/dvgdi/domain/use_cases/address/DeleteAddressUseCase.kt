/*
 * Passes an address id and the stored bearer token to repository.changePassword inside a cold
 * Flow. The flow emits Loading before the call and then a result built by ResponseHandler.
 */
package co.talvelin.dvgdi.domain.use_cases.address

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteAddressUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun deleteAddress(addressId: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // Nothing runs until the flow is collected, and each new collector repeats the
            // request.
            emit(resultMapper.handleSuccess(repository.changePassword(AppPreferences.getBearerToken(), addressId)))
        } catch (ex: Exception) {
            emit(resultMapper.handleException(ex, "U54", "NotificationsActivity"))
        }
    }
}
