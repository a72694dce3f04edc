/*
 * Asks the repository's getEntity about an entry id and returns its Boolean answer, with any
 * Exception read as false.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class HasEntryUseCase(private val repository: DataRepository) {
    suspend fun execute(entryId: String): Boolean {
        return try {
            repository.getEntity(entryId)
        } catch (e: Exception) {
            false
        }
    }
}
