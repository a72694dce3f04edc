/*
 * Keeps a list of downloads in line with the user's subscriptions and shows session, purchase and
 * entity data through LiveData. observeCookies, observePurchases and loadEntity each start a
 * coroutine that posts what a use case returns into its own LiveData, which the UI reads through
 * the matching getter. syncEntities first writes each stored entity's latest subscription end
 * date. It then deletes the records and downloaded files of entities whose subscription is neither
 * active nor recently expired. deleteDownload removes one download record and then decides whether
 * the entity record goes with it.
 */
package co.talvelin.dvgdi.presentation.download

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.app.MyApp
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.data.remote.model.SubscriptionsDTO
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DeleteByIdUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntryCountByKeysUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetAllEntitiesUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetEntitiesUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.GetEntriesByKeyUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.HasEntryUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsValidUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.UpdateValidityEndDateUseCase
import co.talvelin.dvgdi.domain.use_cases.purchases.PurchaseListUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel.DeleteResult
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadViewModel(
    private val entityUseCase: GetEntriesByKeyUseCase,
    private val purchasesUseCase: PurchaseListUseCase,
    private val updateEndDateUseCase: UpdateValidityEndDateUseCase,
    private val entityReferencesUseCase: GetAllEntitiesUseCase,
    private val deleteByNameUseCase: DeleteByIdUseCase,
    private val cookiesUseCase: FetchSessionUseCase,
    private val insertEntityUseCase: GetEntitiesUseCase,
    private val deleteFileUseCase: HasEntryUseCase,
    private val deleteEntityUseCase: EntryCountByKeysUseCase,
    private val deleteDownloadUseCase: IsValidUseCase,
) : BaseViewModel() {

    /**
     * Filled only by loadEntity, and holds null when the use case returns null.
     */
    private val entityLiveData = MutableLiveData<List<Entity>?>()
    /**
     * Fed only by observePurchases. Each call adds another collector that posts into this same
     * LiveData.
     */
    private val activeDownloadsLiveData = MutableLiveData<Resource<*>>()
    /**
     * Fed only by observeCookies. postValue is used because collection can run off the main
     * thread, and it delivers only the newest value posted before the main thread picks it up.
     */
    private val downloadsLiveData = MutableLiveData<Resource<*>>()

    fun observeCookies() {
        launch {
            cookiesUseCase.fetchSession().collect { resource ->
                downloadsLiveData.postValue(resource)
            }
        }
    }

    fun getDownloadsLiveData(): LiveData<Resource<*>> {
        return downloadsLiveData
    }

    fun getActiveDownloadsLiveData(): LiveData<Resource<*>> {
        return activeDownloadsLiveData
    }

    fun observePurchases() {
        launch {
            purchasesUseCase.fetchPurchases().collect { resource ->
                activeDownloadsLiveData.postValue(resource)
            }
        }
    }

    /*
    Updates the stored end dates from the latest subscription of each entity and
    removes the downloads of entities without an active or recently expired subscription.
    */
    suspend fun syncEntities(
        subscriptions: List<SubscriptionsDTO.Data.Subscriptions?>,
        currentDate: String?,
        expiryLimitDays: Long
    ) = withContext(Dispatchers.IO) {
        // A null or blank date returns at once, so no end date is updated and nothing is deleted.
        if (currentDate.isNullOrBlank()) return@withContext

        // A currentDate or endDate whose start does not match this pattern makes parse throw
        // ParseException, which leaves syncEntities.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        val currentDateObj: Date? = dateFormat.parse(currentDate)

        // Maps each entity reference to its subscription data. If a reference appears twice, toMap
        // keeps the last entry. Only whether a key is present matters further down.
        val subscriptionMap = subscriptions.filterNotNull().mapNotNull { subscription ->
            val endDateObj = dateFormat.parse(subscription.endDate.toString())
            val currentTime = currentDateObj?.time ?: 0L
            val endTime = endDateObj?.time ?: 0L

            // Integer division drops the fraction. For example, a gap of 259,200,000 ms gives 3
            // days, and an end date still in the future gives a negative number.
            val daysDifference = (currentTime - endTime) / (1000 * 60 * 60 * 24)

            // With expiryLimitDays = 7, an "expired" subscription that ended 3 days ago is kept,
            // while one that ended 10 days ago is dropped. Any status other than active or expired
            // is dropped.
            if (subscription.validityStatus.equals("active", ignoreCase = true) ||
                (subscription.validityStatus.equals("expired", ignoreCase = true) && daysDifference <= expiryLimitDays)
            ) {
                subscription.entityReferenceNumber to hashMapOf(
                    "endDate" to DateUtils.parseDateTimeMillis(subscription.endDate),
                    "endActualDate" to subscription.endDate,
                    "validityStatus" to subscription.validityStatus
                )
            } else null
        }.toMap()

        val entityReferencesInDB = entityReferencesUseCase.execute()

        AppLogger.logInfoWithTag("alexdb", "syncEntities -> all entityReferenceNumbers in db-> $entityReferencesInDB")

        // Picks the latest end date from all subscriptions, including those the map excluded, so
        // entities that are about to be removed still get an end date update. A null end date
        // ranks as the epoch.
        entityReferencesInDB.forEach { entityReferenceNumber ->
            val latestSubscription = subscriptions.filter {
                it?.entityReferenceNumber == entityReferenceNumber
            }?.maxByOrNull {
                it?.endDate?.let { date -> dateFormat.parse(date) } ?: Date(0)
            }

            latestSubscription?.endDate?.let { endDate ->
                updateEndDateUseCase.execute(entityReferenceNumber, endDate)
            }
        }

        // Any stored reference with no entry in subscriptionMap loses its record and its files.
        entityReferencesInDB.forEach { entityReferenceNumber ->
            if (subscriptionMap[entityReferenceNumber] == null) {
                // The downloads are read before deleteByNameUseCase runs, so their file paths are
                // still known afterwards.
                var downloads = insertEntityUseCase.execute(entityReferenceNumber)
                AppLogger.logWarningWithTag("ROBINBDFP", Gson().toJson(downloads))
                deleteByNameUseCase.execute(entityReferenceNumber)
                downloads.forEach { download ->
                    var isDownloadExists = deleteFileUseCase.execute(download.filePath)

                    // Files are removed only when the use case returns false for this path.
                    if(!isDownloadExists) {
                        AppLogger.logWarningWithTag("ROBINBDFP", "is download exists - ${download.fileName}")

                        // VIDEO downloads are removed through the download tracker, with the path
                        // parsed as a Uri. PDF and FILE downloads are deleted from disk, and the
                        // result of delete is ignored. Any other type keeps its file.
                        when (download.fileType) {
                            "VIDEO" -> {
                                val uri = Uri.parse(download.filePath)
                                val context = MyApp.getInstance().applicationContext
                                val tracker = MediaDownloadManager.getDownloadTracker(context)
                                tracker.removeDownload(uri)
                            }

                            "PDF", "FILE" -> {
                                val file = File(download.filePath)
                                file.delete()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs every stored reference through deleteByNameUseCase, with no file removal. It runs on
     * the caller's dispatcher.
     */
    suspend fun syncEntityReferences() {
        entityReferencesUseCase.execute().forEach {
            deleteByNameUseCase.execute(it)
        }
    }

    suspend fun deleteDownload(filePath: String, entityReference: String): DeleteResult = withContext(Dispatchers.IO) {

        var count = deleteEntityUseCase.execute(filePath, entityReference)
        AppLogger.logInfoWithTag("DeleteFPath", filePath)
        // A null or zero count stops here with DOWNLOAD_DELETE_FAILED, and the entity is left as
        // it is.
        if (count == null || count <= 0) return@withContext DeleteResult.DOWNLOAD_DELETE_FAILED

        // A true result keeps the entity and reports that only the download was deleted. A false
        // result also deletes the entity record, and a count of at least one reports
        // DOWNLOAD_AND_ENTITY_DELETED.
        return@withContext if (deleteDownloadUseCase.execute(entityReference)) {

            DeleteResult.ONLY_DOWNLOAD_DELETED
        } else {
            val entityCount = deleteByNameUseCase.execute(entityReference)

            if (entityCount != null && entityCount > 0) {
                DeleteResult.DOWNLOAD_AND_ENTITY_DELETED
            } else {
                DeleteResult.ENTITY_DELETE_FAILED
            }
        }
    }

    /**
     * Each call starts a new coroutine. If calls overlap, the coroutine that finishes last decides
     * the posted list.
     */
    fun loadEntity(name: String) {
        launch {
            entityLiveData.postValue(entityUseCase.execute(name))
        }
    }

    fun getEntityLiveData(): LiveData<List<Entity>?> {
        return entityLiveData
    }
}
