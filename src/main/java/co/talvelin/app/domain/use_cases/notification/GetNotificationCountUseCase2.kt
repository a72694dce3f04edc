/*
 * Wraps a remote notification-count request for one user in a cold flow that, on each collection,
 * emits a loading state and then one Resource built by the ResponseHandler.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetNotificationCountUseCase2(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun fetchNotificationCount(userid: String) = flow<Resource<*>> {
        emit(Resource.Loading<Nothing>())
        try {
            // The bearer token is read from AppPreferences each time the flow runs.
            val response: NotificationCountDTO = repository.fetchOrder(
                AppPreferences.getBearer(),
                userid
            )
            emit(mapper.handleSuccess(response))
        }catch (ex: Exception){
            // Any exception from the call is emitted as an error result tagged U53 with a screen
            // name, instead of ending the flow.
            emit(
                mapper.handleException(
                    ex, "U53",
                    "NotificationsActivity"
                )
            )
        }
    }
}
