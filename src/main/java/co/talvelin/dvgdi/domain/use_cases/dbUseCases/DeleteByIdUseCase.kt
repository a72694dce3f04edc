/*
 * Wraps the repository's getDownload lookup for a transfer id, passing its Int result through and
 * turning any thrown Exception into null.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class DeleteByIdUseCase(private val repository: DataRepository) {
    suspend fun execute(transferId: String): Int? {
        return try {
            repository.getDownload(transferId)
        } catch (e: Exception) {
            null
        }
    }
}
