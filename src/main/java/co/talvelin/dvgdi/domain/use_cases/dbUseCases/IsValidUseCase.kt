/*
 * Checks a string with the repository's findByName and returns its Boolean answer, treating any
 * thrown Exception as false.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class IsValidUseCase(private val repository: DataRepository) {
    suspend fun execute(entryCheck: String): Boolean {
        return try {
            repository.findByName(entryCheck)
        } catch (e: Exception) {
            false
        }
    }
}
