/*
 * Turns an order query into a cold flow of Resource values: a loading state first, then the
 * ResponseHandler's success result for the returned OrderDTO or its error result for any
 * exception.
 */
package co.talvelin.dvgdi.domain.use_cases.order

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.OrderDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class GetOrdersUseCase(private val repository: RemoteRepository,
                       private val mapper: ResponseHandler) {
    /**
     * queryMap is handed to the repository as given, and its entries may hold null values.
     */
    fun fetchOrders(queryMap: HashMap<String, Any?>) = flow<Resource<*>> {
        emit(Resource.Loading<Nothing>())
        try {
            val orderDTO: OrderDTO = repository.updateSettings(
                AppPreferences.getBearer(),
                queryMap
            )
            emit(mapper.handleSuccess(orderDTO))
        } catch (ex: Exception) {
            // Failures are tagged U15 with the screen name HomeFragment.
            emit(
                mapper.handleException(
                    ex, "U15",
                    "HomeFragment"
                )
            )
        }
    }

}
