/*
 * Runs one repository call inside a cold Flow. Each collection emits Loading, then either the
 * success Resource built by ResponseHandler or the error Resource it makes from the exception,
 * using the bearer token read from AppPreferences at collection time.
 */
package co.talvelin.dvgdi.domain.use_cases.address

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddAddressUseCase2(
    private val remoteRepository: RemoteRepository,
    private val responseHandler: ResponseHandler
) {
    fun addNewAddress(clientId: String, newAddress: HashMap<String, Any?>): Flow<Resource<*>> = flow {
        try {
            // Loading is emitted before the call suspends, so collectors can show progress first.
            emit(Resource.Loading<Nothing>())
            val bearer = AppPreferences.getBearerToken()
            val result = remoteRepository.exchangeToken(clientId, bearer, newAddress)
            emit(responseHandler.handleSuccess(result))
        } catch (exception: Exception) {
            emit(responseHandler.handleException(exception, "U07", "HomeFragment"))
        }
    }
}
