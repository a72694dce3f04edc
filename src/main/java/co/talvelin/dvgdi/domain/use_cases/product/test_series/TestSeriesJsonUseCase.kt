/*
 * Sends the caller's map as a JSON request body to the repository's updateAvatar call and streams
 * the outcome as a cold Flow. The flow emits a Loading state first, then the ResponseHandler's
 * success mapping, or on any thrown exception its exception mapping.
 */
package co.talvelin.dvgdi.domain.use_cases.product.test_series

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TestSeriesJsonUseCase(
    private val repository: RemoteRepository,
    private val responseMapper: ResponseHandler
) {

    fun fetchTestSeriesJson(requestBody: HashMap<String, @JvmSuppressWildcards Any?>): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())

            // Under Gson's default settings, map entries whose value is null are left out of the
            // JSON object.
            val mRequestMapString = Gson().toJson(requestBody)
            val mRequestBody = mRequestMapString.toRequestBody("application/json".toMediaTypeOrNull())
            // The RequestBody object itself is interpolated here, not the JSON text built above.
            AppLogger.logInfoWithTag("PrintReqMap", "$mRequestBody")
            val response = repository.updateAvatar(AppPreferences.getBearerToken(), mRequestBody)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            // Failures while serializing, reading the token or calling the repository all end here
            // with "U29".
            emit(responseMapper.handleException(e, "U29"))
        }
    }


}
