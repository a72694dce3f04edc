package co.talvelin.dvgdi.domain.use_cases.product

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** This use-case for uploading a product with a multipart request */

class ProductUploadUseCase(
    /** This is the parameter for initializing class (api repository)*/
    private val repository: RemoteRepository,
    /** This is the parameter for initializing class (error handler )*/
    private val responseHandler: ResponseHandler
) {
    fun uploadProduct(
        stockText: RequestBody, productIdText: RequestBody, minText: RequestBody, maxText: RequestBody, enabled: Boolean, filePart: MultipartBody.Part, qtyText: RequestBody
    ): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<BaseDTO>())

            // After the named bearerToken the arguments are positional, so their order must match
            // submitCheckout's parameters; swapping minText and maxText would still compile.
            val response = repository.submitCheckout(bearerToken = AppPreferences.getBearerToken(),
                stockText,
                productIdText,
                minText, maxText, enabled, filePart, qtyText)

            // A response that is not a BaseDTO throws ClassCastException here, which the catch
            // emits as the U56 error.
            emit(responseHandler.handleSuccess(response as BaseDTO))
        } catch (err: Exception) {
            emit(responseHandler.handleException(err, "U56", "PRODUCT_DETAILS"))
        }
    }
}
