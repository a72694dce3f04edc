/*
 * Fetches Entity records for an entry id through the repository's parseDate call and returns them
 * as given.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository

class GetEntriesByKeyUseCase(private val repository: DataRepository) {
    suspend fun execute(entryId: String): List<Entity> {
        return try {
            repository.parseDate(entryId)
        } catch (e: Exception) {
            // On failure only the exception message, which may be null, goes to the warning log
            // before the empty list is returned.
            AppLogger.logWarning(e.message)
            emptyList()
        }
    }
}
