/*
 * Posts a payment's gateway, receipt source, partner transaction id and reference number from the
 * worker's input data to the repository, and maps the reply to a WorkManager result. The reply is
 * checked in order for success, a matching reference number and a status. Each successful reply
 * and each exception ends in success. Only an unsuccessful reply whose code is not 203 yields
 * failure.
 */
package co.talvelin.dvgdi.framework

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.coroutineScope

class PendingVerificationPaymentWorker(context: Context, params: WorkerParameters, private val repository: RemoteRepository) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Missing input keys are sent as empty strings rather than left out of the map.
        val requestMap = HashMap<String, String>()
        requestMap["gateway"] = inputData.getString("gateway") ?: ""
        requestMap["payment_receipt_source"] = inputData.getString("payment_receipt_source") ?: ""
        requestMap["partner_txn_id"] = inputData.getString("partner_txn_id") ?: ""
        requestMap["payment_reference_number"] = inputData.getString("payment_reference_number") ?: ""
        try {
            val result = repository.postSettings(
                "Bearer " + AppPreferences.getBearer(), requestMap
            )
            if (result.success == true) {
                // The comparison ignores case, and a null reference number on both sides also
                // counts as a match.
                if (result.data?.paymentDetails?.paymentReferenceNumber.equals(inputData.getString("payment_reference_number"), ignoreCase = true)) {
                    if (result.data?.paymentDetails?.status != null) {
                        // The smart cast after the null check lets status be read without safe
                        // calls.
                        if (result.data.paymentDetails.status.equals("PAID", ignoreCase = true)) {
                            return@coroutineScope Result.success()
                        } else {
                            return@coroutineScope when (result.responseCode) {
                                203 -> {
                                    Result.success()
                                }
                                else -> {
                                    Result.success()
                                }
                            }
                        }
                    } else {
                        return@coroutineScope Result.success()
                    }
                } else {
                    return@coroutineScope Result.success()
                }
            } else {
                // An unsuccessful reply still ends in success when its code is 203; any other code
                // yields failure.
                return@coroutineScope when (result.responseCode) {
                    203 -> {
                        Result.success()
                    }
                    else -> {
                        Result.failure()
                    }
                }
            }

        } catch (e: Exception) {
            // The exception is recorded, then control falls through to the success below, so
            // WorkManager does not retry.
            ErrorReporter.recordException2(e)
        }
        return@coroutineScope Result.success()
    }
}
