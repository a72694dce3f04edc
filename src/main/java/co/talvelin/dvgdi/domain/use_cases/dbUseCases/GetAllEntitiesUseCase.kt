package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository

class GetAllEntitiesUseCase(private val repository: DataRepository) {
    suspend operator fun invoke(): List<Entity> {
        return try {
            repository.getAllEntities()
        } catch (e: Exception) {
            // A failed fetch looks the same as no entities to callers.
            emptyList()
        }
    }
}
