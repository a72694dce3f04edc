/*
 * Declares suspend operations over two kinds of stored record, Entity and Download, looked up
 * mostly by a reference number or a file path. Every method suspends, so callers must run it from
 * a coroutine. Results come back as Long, Int, Boolean or list values, and callers read success or
 * counts from those.
 */
package co.talvelin.dvgdi.domain.repository

import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.data.local.model.Entity

/**
 * The local store of downloaded entities and their files, scoped to the current user
 * (implemented by DownloadRepositoryImpl).
 */
interface DataRepository {
    suspend fun saveEntity(entity: Entity): Long

    suspend fun fetchEntity(referenceNumber: String): List<Download>

    suspend fun deleteDownload(referenceNumber: String): Boolean

    suspend fun updateEntity(name: String, referenceNumber: String): Int

    suspend fun getEntity(referenceNumber: String): Boolean

    suspend fun updateStatus(referenceNumber: String, endDate: String): Int

    suspend fun getAllEntities(): List<String>

    suspend fun clearAll(): List<String>

    suspend fun saveDownload(download: Download): Long

    suspend fun updateDownload(localPathUrl: String, referenceNumber: String): Boolean

    suspend fun getDownload(filePath: String): Int

    suspend fun findByName(filePath: String): Boolean

    suspend fun parseDate(dateString: String): List<Entity>
}
