/*
 * Offers one method whose flow, on each collection, emits Loading and then the wrapped result of
 * fetchHistory for the given publish date.
 */
package co.talvelin.dvgdi.domain.use_cases.currentAffairs

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class CurrentAffairsUseCase(private val repository : RemoteRepository,
                            private val resultHelper: ResponseHandler){

    fun fetchCurrentAffairs(publishDate : String) =flow{
        try {
            emit(Resource.Loading())
            val request = repository.fetchHistory(AppPreferences.getBearerToken(), publishDate)
            emit(resultHelper.handleSuccess(request))
        } catch (e: Exception){
            emit(resultHelper.handleException(e, "U11"))
        }
    }
}
