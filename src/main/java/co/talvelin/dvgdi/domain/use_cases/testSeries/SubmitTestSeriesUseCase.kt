/*
 * Serializes a request map to a JSON body and sends it to repository.uploadAttachment with the
 * bearer token and the map's series reference number. A loading state comes first, then the
 * handled response, or the error result if serialization, the cast or the call throws.
 */
package co.talvelin.dvgdi.domain.use_cases.testSeries

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitTestSeriesUseCase(
    private val repository: RemoteRepository,
    private val resultHandler: ResponseHandler
) {
    fun submitTestSeries(requestParams: Map<String, Any?>) = flow {
        try {
            emit(Resource.Loading())
            val requestJson = Gson().toJson(requestParams)
            val requestBody = requestJson.toRequestBody("application/json".toMediaType())
            val authorization = AppPreferences.getBearerToken()
            // A missing key gives null. A value that is not a String, such as a number, makes this
            // cast throw ClassCastException, which the catch below turns into the error result.
            val seriesReferenceNumber = requestParams["test_series_reference_number"] as String?
            val response = resultHandler.handleSuccess(
                repository.uploadAttachment(authorization, seriesReferenceNumber, requestBody))
            emit(response)
        } catch (e: Exception) {
            emit(resultHandler.handleException(e, "U47"))
        }
    }
}
