/*
 * Sends the FCM token from the worker's input data to the server as the gcm_id setting on the IO
 * dispatcher, and succeeds only when the reply's response code is 0.
 */
package co.talvelin.dvgdi.framework

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SendFCMToSeverWorker(context: Context, params: WorkerParameters, private val repository: RemoteRepository) :
    CoroutineWorker(context, params) {


    override suspend fun doWork(): Result = coroutineScope {
        val response = withContext(Dispatchers.IO) {

            repository.saveSettings(
                AppPreferences.getBearerToken(),
                hashMapOf("gcm_id" to inputData.getString("fcm_token").toString())
            )

        }
        Result.success()
        // Any other code gives failure; an exception from saveSettings propagates out of doWork.
        if (response.responseCode == 0) {
            return@coroutineScope Result.success()
        } else {
            return@coroutineScope Result.failure()
        }
    }
}
