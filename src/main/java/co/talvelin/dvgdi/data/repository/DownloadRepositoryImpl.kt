/*
 * Implements DataRepository by forwarding each call to EntityDao or DownloadDao, adding the
 * signed-in user's reference number read from AppPreferences at call time. When no user is stored,
 * that reference is null and is passed on unchanged. saveDownload goes through
 * insertDownloadForUser, which queries DownloadDao with the file path, user and entity reference
 * before inserting. parseDate loads the user's entities, keeps those whose validity end date is
 * later than a given date, and attaches each one's download list.
 */
package co.talvelin.dvgdi.data.repository

import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.data.local.db.DownloadDao
import co.talvelin.dvgdi.data.local.db.EntityDao
import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository
import java.text.ParseException

class DownloadRepositoryImpl(
    private val entityDao: EntityDao,
    private val downloadDao: DownloadDao
) : DataRepository {

    /**
     * The copy stamps the current user's reference on the stored row and leaves the caller's
     * entity unchanged.
     */
    override suspend fun saveEntity(entity: Entity) = entityDao.insertEntity(entity.copy(userReferenceNumber = AppPreferences.getUser()?.userReferenceNumber))

    override suspend fun fetchEntity(referenceNumber: String) = downloadDao.getFileNames(referenceNumber, AppPreferences.getUser()?.userReferenceNumber)

    override suspend fun deleteDownload(referenceNumber: String) = entityDao.existsByUserAndReference(referenceNumber, AppPreferences.getUser()?.userReferenceNumber)

    override suspend fun updateEntity(name: String, referenceNumber: String) =
        downloadDao.deleteDownloads(name, AppPreferences.getUser()?.userReferenceNumber, referenceNumber)

    override suspend fun getEntity(referenceNumber: String) = downloadDao.existsByFilePath(referenceNumber)

    override suspend fun updateStatus(referenceNumber: String, endDate: String) = entityDao.updateValidityEndDate(referenceNumber, endDate, AppPreferences.getUser()?.userReferenceNumber)

    override suspend fun getAllEntities(): List<String> {
        return downloadDao.countDownloads(AppPreferences.getUser()?.userReferenceNumber, AppPreferences.getString("course_reference_number", ""))
    }

    override suspend fun clearAll(): List<String> = entityDao.getReferenceNumbersByUser(AppPreferences.getUser()?.userReferenceNumber)

    override suspend fun saveDownload(download: Download): Long {
        return insertDownloadForUser(download, AppPreferences.getUser()?.userReferenceNumber)
    }

    override suspend fun updateDownload(localPathUrl: String, referenceNumber: String) =
        downloadDao.queryDownloads(localPathUrl, AppPreferences.getUser()?.userReferenceNumber, referenceNumber)

    /**
     * run yields its last expression, so both DAO calls execute in order, but the
     * findDownloadByPath result is discarded and the deleteByUserAndReference result is returned.
     */
    override suspend fun getDownload(filePath: String) = run {
        downloadDao.findDownloadByPath(filePath, AppPreferences.getUser()?.userReferenceNumber)
        entityDao.deleteByUserAndReference(filePath, AppPreferences.getUser()?.userReferenceNumber)
    }

    override suspend fun findByName(filePath: String) = downloadDao.deleteDownloadByPath(filePath, AppPreferences.getUser()?.userReferenceNumber)

    @Throws(ParseException::class)
    override suspend fun parseDate(dateString: String): List<Entity> {
        // A malformed input date throws ParseException out of this method before any database
        // read.
        val targetDate = DateUtils.parseDateTimeMillis(dateString)

        val allEntities = entityDao.getEntitiesByUser(AppPreferences.getUser()?.userReferenceNumber)

        val filteredEntities = allEntities.filter { entity ->
            val entityEndDate = DateUtils.parseDateTimeMillis(entity.validityEndDate)
            // The comparison is strict. With a target of 1000 ms, an end of 1000 is dropped and an
            // end of 1001 is kept.
            targetDate < entityEndDate
        }

        // This makes one DAO query per kept entity and sets downloads on those same objects.
        filteredEntities.forEach { entity ->
            entity.downloads = downloadDao.getFileNames(entity.referenceNumber, AppPreferences.getUser()?.userReferenceNumber)
        }

        return filteredEntities
    }

    // ========== Combined Operations ==========

    /**
     * Inserts the download for the given user unless it is already stored
     */
    suspend fun insertDownloadForUser(download: Download, userReferenceNumber: String?): Long {
        // Check for duplicates
        val exists = downloadDao.queryDownloads(
            download.filePath,
            userReferenceNumber,
            download.entityReferenceNumber
        )

        // 0L tells the caller that nothing was inserted.
        if (exists) {
            return 0L // Already exists
        }

        // The row is stamped with the same user reference the duplicate check used, so later
        // lookups see it.
        val downloadWithUser = download.copy(userReferenceNumber = userReferenceNumber)
        return downloadDao.insertDownload(downloadWithUser)
    }
}
