/*
 * Sends a transfer id and a new end-date string to the repository's updateStatus and returns the
 * Int it reports.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.domain.repository.DataRepository

class UpdateValidityEndDateUseCase(private val repository: DataRepository) {
    suspend fun execute(transferId: String, newValidityEndDate: String): Int {
        return try {
            repository.updateStatus(transferId, newValidityEndDate)
        } catch (e: Exception) {
            // A failure is logged under the appdb tag with the exception message, and -1 is
            // returned for callers to check.
            AppLogger.logInfoWithTag("appdb", "updateEntityValidityEndDate -> ${e.message}")
            -1
        }
    }
}
