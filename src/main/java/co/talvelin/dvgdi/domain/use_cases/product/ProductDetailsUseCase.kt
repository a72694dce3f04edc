package co.talvelin.dvgdi.domain.use_cases.product

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** This use-case for saving product details */

class ProductDetailsUseCase(
    /** This is the parameter for initializing class (api repository)*/
    private val repository: RemoteRepository,
    /** This is the parameter for initializing class (error handler )*/
    private val responseHandler: ResponseHandler) {

    /** This is the access function for firing a call to save product details */
    fun fetchProductDetails(
        body: HashMap<String, Any?>): Flow<Resource<*>> = flow {
        // The flow is cold: each collection sends a new createItem request. Failures, including
        // one from handleSuccess, are emitted as the U33 error after Loading instead of being
        // thrown to the collector.
        try {
            /** This is to emit on loading*/
            emit(Resource.Loading<BaseDTO>())
            /** This is to get data from API*/
            val res = repository.createItem(
                bearerToken = AppPreferences.getBearerToken(),
                body = body)
            /** This will emit success state*/
            emit(responseHandler.handleSuccess(res))
        } catch (err: Exception) {
            /** This will catch error and emit*/
            emit(responseHandler.handleException(err, "U33"))
        }
    }
}
