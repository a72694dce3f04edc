package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository

class GetEntitiesUseCase(private val repository: DataRepository) {
    suspend operator fun invoke(entryId: String): List<Entity> {
        return try {
            repository.fetchEntity(entryId)
        } catch (e: Exception) {
            // Failure is indistinguishable from no matches: both return an empty list.
            emptyList()
        }
    }
}
