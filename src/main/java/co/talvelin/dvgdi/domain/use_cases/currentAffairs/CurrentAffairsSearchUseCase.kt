/*
 * Wraps the repository's confirmPayment call in a cold flow: each collection emits Loading, then
 * either the ResponseHandler's success wrapper or its exception wrapper.
 */
package co.talvelin.dvgdi.domain.use_cases.currentAffairs

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class CurrentAffairsSearchUseCase(private val repository: RemoteRepository,
                                  private val resultHelper: ResponseHandler){

    fun searchCurrentAffairs(lesson: String?, subject: String?, schemeType: String?,
                             options: String?) =
        flow {
            try {
                emit(Resource.Loading())
                // All four arguments may be null and are passed to confirmPayment unchanged, with
                // the bearer token read from AppPreferences at collection time.
                val request = repository.confirmPayment(
                    AppPreferences.getBearerToken(),
                    lesson,
                    subject,
                    schemeType,
                    options
                )
                emit(resultHelper.handleSuccess(request))
            } catch (e: Exception){
                emit(resultHelper.handleException(e, "U10"))
            }
        }
}
