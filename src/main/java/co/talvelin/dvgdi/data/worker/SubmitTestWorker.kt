/*
 * Background job that sends two stored payloads in a fixed order: the test map first, then the
 * paused-series map only after the first upload succeeds. Each map is removed from preferences
 * only after its own upload succeeds. No path returns retry; a missing map, a failed upload or a
 * thrown exception all end the work as failed.
 */
package co.talvelin.dvgdi.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.talvelin.dvgdi.common.utils.AppPreferences

class SubmitTestWorker(
    context: Context,
    parameters: WorkerParameters,
    private val submitTest: SubmitTestUseCase,
    private val submitTestSeries: SubmitTestSeriesUseCase
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        return try {
            val submitMap = AppPreferences.getSubmitTestMap()
            val pauseTestMap = AppPreferences.getPauseTestMap()

            if (submitMap == null) {
                return Result.failure()
            } else {
                val response = submitTest.submit(submitMap)
                // Compares against a fresh Result.success(), so any failure from the first upload
                // skips the series upload and keeps both maps stored.
                if (response == Result.success()) {
                    // A missing pause map fails the work without clearing the already-sent submit
                    // map, so a later run sends that map again.
                    if (pauseTestMap == null) {
                        return Result.failure()
                    }

                    // Cleared before the series call, so if that call fails, a later run finds no
                    // submit map and fails at the null check while the pause map stays stored.
                    AppPreferences.removeSubmitTestMap()

                    val response2 = submitTestSeries.submitSeries(pauseTestMap)

                    return if (response2 == Result.success()) {
                        AppPreferences.removePauseTestMap()
                        Result.success()
                    } else {
                        Result.failure()
                    }

                } else {
                    return Result.failure()
                }
            }
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
