/*
 * Saves an Entity through the repository's saveEntity and returns its Long result, or -99 when the
 * call throws any Exception.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository

class EntityInsertUseCase(private val repository: DataRepository) {
    suspend fun execute(entity: Entity): Long {
        return try {
            repository.saveEntity(entity)
        } catch (e: Exception) {
            -99L
        }
    }
}
