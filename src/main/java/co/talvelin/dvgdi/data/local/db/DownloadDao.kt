package co.talvelin.dvgdi.data.local.db

import co.talvelin.dvgdi.data.local.model.Download

/**
 * Every method except existsByFilePath and insertDownload takes the user reference number, paired
 * with an entity reference, a path, or both.
 */
interface DownloadDao {
  suspend fun existsByFilePath(filePath: String): Boolean

  suspend fun insertDownload(item: Download): Long

  suspend fun queryDownloads(filePath: String, userReferenceNumber: String?,
      entityReferenceNumber: String?): Boolean

  suspend fun deleteDownloads(filePath: String, userReferenceNumber: String?,
      entityReferenceNumber: String): Int

  suspend fun findDownloadByPath(entityReferenceNumber: String, userReferenceNumber: String?): Int

  suspend fun deleteDownloadByPath(entityReferenceNumber: String, userReferenceNumber: String?): Boolean

  suspend fun getFileNames(entityReferenceNumber: String, userReferenceNumber: String?): List<Download>

  suspend fun countDownloads(userReferenceNumber: String?, entityReferenceNumber: String?): List<String>
}
