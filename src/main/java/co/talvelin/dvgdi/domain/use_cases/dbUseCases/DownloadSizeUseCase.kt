/*
 * Saves a Download through the repository's saveDownload and returns the Long it reports, or the
 * fixed value -99 when any Exception is thrown, so callers must check for it.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.domain.repository.DataRepository

class DownloadSizeUseCase(private val repository: DataRepository) {
    suspend fun execute(download: Download): Long {
        return try {
            repository.saveDownload(download)
        } catch (e: Exception) {
            -99L
        }
    }
}
