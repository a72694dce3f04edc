/*
 * Calls the repository's clearAll and returns the strings it gives back; on any Exception the
 * result is an empty list.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class GetAllEntitiesUseCase(private val repository: DataRepository) {
    suspend fun execute(): List<String> {
        return try {
            repository.clearAll()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
