/*
 * Stores one named setting through the repository's updateDownload call and returns its Boolean;
 * any Exception thrown there becomes false instead of propagating.
 */
package co.talvelin.dvgdi.domain.use_cases.dbUseCases

import co.talvelin.dvgdi.domain.repository.DataRepository

class SaveSettingUseCase(private val repository: DataRepository) {

    suspend fun saveSetting(setting: String, settingValue: String): Boolean {
        return try {
            repository.updateDownload(setting, settingValue)
        } catch (e: Exception) {
            false
        }
    }
}
