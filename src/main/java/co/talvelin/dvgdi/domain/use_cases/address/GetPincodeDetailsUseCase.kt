/*
 * Looks up a pincode by passing it and the bearer token to repository.fetchMedia. Collectors
 * receive Loading, then one success or exception Resource from ResponseHandler.
 */
package co.talvelin.dvgdi.domain.use_cases.address

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPincodeDetailsUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getPincodeDetails(pincode: String): Flow<Resource<*>> =
        flow {
            try {
                emit(Resource.Loading<Nothing>())
                // The pincode is forwarded as given, with no checks here, so an empty or malformed
                // value reaches the repository unchanged.
                emit(resultMapper.handleSuccess(repository.fetchMedia(AppPreferences.getBearerToken(), pincode)))
            } catch (ex: Exception) {
                emit(resultMapper.handleException(ex, "U59", "HomeFragment"))
            }
        }
}
