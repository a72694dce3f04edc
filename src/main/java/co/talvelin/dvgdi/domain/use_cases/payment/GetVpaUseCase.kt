/*
 * Fetches VPA details as a cold flow that emits a loading state and then one Resource built by the
 * ResponseHandler from the GetVPADTO or from the thrown exception.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.GetVPADTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetVpaUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun getVpa(vpa: String) = flow<Resource<*>> {
        emit(Resource.Loading<Nothing>())
        try {
            val vpaDTO: GetVPADTO = repository.removeAccount(
                "Bearer "
                        + AppPreferences.getBearer())
            emit(mapper.handleSuccess(vpaDTO))
        }catch (ex: Exception) {
            // On failure, the vpa string goes to the handler as its third argument, after code
            // U23.
            emit(
                mapper.handleException(
                    ex, "U23",
                    vpa
                )
            )
        }
    }
}
