/*
 * Looks up Download rows for an entry id via the repository's fetchEntity; a thrown Exception
 * becomes an empty list, which looks the same as no matches.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.domain.repository.DataRepository

class GetEntitiesUseCase(private val repository: DataRepository) {
    suspend fun execute(entryId: String): List<Download> {
        return try {
            repository.fetchEntity(entryId)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
