/*
 * Serializes a stored test-series map to JSON and sends it through the repository's uploadFile
 * call with the saved bearer token. It returns a WorkManager Result that is success only when the
 * response's success flag is true, and failure otherwise.
 */
package co.talvelin.dvgdi.data.worker

import androidx.work.ListenableWorker.Result
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitTestSeriesUseCase(private val repository: RemoteRepository) {

    suspend fun submitSeries(map: HashMap<String, Any>): Result {
        return try {
            val jsonMap = Gson().toJson(map)
            val requestBody = jsonMap.toRequestBody("application/json".toMediaTypeOrNull())
            val res = repository.uploadFile(
                AppPreferences.getBearerToken(),
                map["test_series_reference_number"] as String?,
                requestBody
            )
            if (res.success == true) Result.success() else Result.failure()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
