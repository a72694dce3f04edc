/*
 * Runs the repository's deleteDownload for a transfer id and returns its Boolean result; if the
 * call throws, the answer is false.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class IsCompleteUseCase(private val repository: DataRepository) {
    suspend fun execute(transferId: String): Boolean {
        return try {
            repository.deleteDownload(transferId)
        } catch (e: Exception) {
            false
        }
    }
}
