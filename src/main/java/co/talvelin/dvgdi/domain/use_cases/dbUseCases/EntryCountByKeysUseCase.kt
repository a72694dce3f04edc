/*
 * Passes a transfer id and an entry id to the repository's updateEntity and returns its Int
 * result, or null if that call throws.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class EntryCountByKeysUseCase(private val repository: DataRepository) {
    suspend fun execute(transferId: String, entryId: String): Int? {
        return try {
            repository.updateEntity(transferId, entryId)
        } catch (e: Exception) {
            null
        }
    }
}
