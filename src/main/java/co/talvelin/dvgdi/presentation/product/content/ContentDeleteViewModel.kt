/*
 * Deletes a download and, depending on a follow-up check, its entity, and reports the outcome as a
 * DeleteResult; it also checks whether an entity exists and loads two flows for the screen.
 * deleteDownload and queryEntity switch to Dispatchers.IO and return their answer to the suspended
 * caller. loadList and updateCookie start a coroutine with launch and report only through
 * LiveData, via ListCollector and StatusCollector.
 */
package co.talvelin.dvgdi.presentation.product.content

import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DeleteByIdUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntryCountByKeysUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.HasEntryUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsValidUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentDeleteViewModel(
    private val downloadDeleteUseCase: EntryCountByKeysUseCase,
    private val fileDeleteUseCase: IsValidUseCase,
    private val entityDeleteUseCase: DeleteByIdUseCase,
    private val cookieListUseCase: FetchSessionUseCase,
    private val cookieStoreUseCase: GetCookiesUseCase,
    private val entityQueryUseCase: HasEntryUseCase
) : BaseViewModel() {
    /**
     * Receives every Resource that fetchSession emits after loadList; statusLiveData below
     * receives those from updateCookie.
     */
    val listLiveData = MutableLiveData<Resource<*>>()
    val statusLiveData = MutableLiveData<Resource<*>>()

    /**
     * Stops at DOWNLOAD_DELETE_FAILED when the first count is null or zero, without running the
     * other use cases. Example: a count of 1, then a check of false, then a delete count of 0
     * gives ENTITY_DELETE_FAILED; a count of 1 with a check of true gives ONLY_DOWNLOAD_DELETED.
     */
    suspend fun deleteDownload(filePath: String, id: String): DeleteResult =
        withContext(Dispatchers.IO) {
            val downloadCount = downloadDeleteUseCase.execute(filePath, id)
            // Logged after the first use case runs, so the path is logged whether or not that
            // count was positive.
            AppLogger.logInfoWithTag("DeleteFPath", filePath)
            if (downloadCount != null && downloadCount > 0) {
                // If the file check succeeds only the download is removed, otherwise the entity is deleted too
                val fileDelCount = fileDeleteUseCase.execute(id)
                if (fileDelCount) {
                    return@withContext DeleteResult.ONLY_DOWNLOAD_DELETED
                } else {
                    val delResult = entityDeleteUseCase.execute(id)
                    return@withContext if (delResult != null && delResult > 0) {
                        DeleteResult.DOWNLOAD_AND_ENTITY_DELETED
                    } else {
                        DeleteResult.ENTITY_DELETE_FAILED
                    }
                }
            } else {
                return@withContext DeleteResult.DOWNLOAD_DELETE_FAILED
            }
        }

    fun updateCookie(name: String, domain: String, path: String) {
        launch {
            cookieStoreUseCase.getCookies(
                name,
                domain,
                path
            ).collect(StatusCollector(this@ContentDeleteViewModel))
        }
    }

    fun loadList() {
        launch {
            cookieListUseCase.fetchSession().collect(ListCollector(this@ContentDeleteViewModel))
        }
    }

    suspend fun queryEntity(id: String): Boolean = withContext(Dispatchers.IO) {
        entityQueryUseCase.execute(id)
    }

    /**
     * Each completed deleteDownload call returns exactly one of these four values.
     */
    enum class DeleteResult {
        ONLY_DOWNLOAD_DELETED,
        DOWNLOAD_AND_ENTITY_DELETED,
        DOWNLOAD_DELETE_FAILED,
        ENTITY_DELETE_FAILED,
    }
}
