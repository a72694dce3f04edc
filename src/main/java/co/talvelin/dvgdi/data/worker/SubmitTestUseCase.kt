/*
 * Serializes a stored test map to JSON and posts it with the saved bearer token through the
 * repository's updateAvatar call. A true success flag maps to Result.success(), and anything else,
 * including a thrown exception, maps to Result.failure().
 */
package co.talvelin.dvgdi.data.worker

import androidx.work.ListenableWorker.Result
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitTestUseCase(private val repository: RemoteRepository) {

    suspend fun submit(map: HashMap<String, Any>): Result {
        return try {
            val jsonMap = Gson().toJson(map)
            val requestBody = jsonMap.toRequestBody("application/json".toMediaTypeOrNull())
            val res = repository.updateAvatar(AppPreferences.getBearerToken(), requestBody)
            if (res.success == true) Result.success() else Result.failure()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
