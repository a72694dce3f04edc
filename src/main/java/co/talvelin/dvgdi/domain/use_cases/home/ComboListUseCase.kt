/*
 * Turns four caller-supplied strings into one repository.unsubscribe request and reports its
 * progress as a Flow: Loading, then the handled ComboListDTO or the handled exception.
 */
package co.talvelin.dvgdi.domain.use_cases.home

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.ComboListDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ComboListUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getComboList(
        comboId: String,
        comboType: String,
        comboKind: String,
        comboStatus: String
    ): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // Arguments are remapped by name: comboId goes to userId, comboType to comboCode and
            // comboStatus to title, while comboKind keeps its own name.
            val result: ComboListDTO = repository.unsubscribe(
                token = AppPreferences.getBearerToken() ,
                userId = comboId,
                comboCode = comboType,
                comboKind = comboKind,
                title = comboStatus
            )
            emit(resultMapper.handleSuccess(data = result))
        } catch (e: Exception) {
            // Nothing runs until the Flow is collected, and each collection repeats the whole
            // request.
            emit(resultMapper.handleException(e, "U06", "HomeFragment"))
        }
    }
}
