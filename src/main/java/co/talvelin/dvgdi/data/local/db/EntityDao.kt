package co.talvelin.dvgdi.data.local.db

import co.talvelin.dvgdi.data.local.model.Entity

/**
 * Data access for each user's stored entities. Each method is a Kotlin suspend function, and its
 * result arrives through the continuation.
 */
interface EntityDao {
   suspend fun insertEntity(entity: Entity): Long

   suspend fun getReferenceNumbersByUser(userReferenceNumber: String?): List<String>

   suspend fun getEntitiesByUser(userReferenceNumber: String?): List<Entity>

   suspend fun existsByUserAndReference(entityReferenceNumber: String, userReferenceNumber: String?): Boolean

   suspend fun deleteByUserAndReference(entityReferenceNumber: String, userReferenceNumber: String?): Int

   suspend fun updateValidityEndDate(entityReferenceNumber: String, validityEndDate: String, userReferenceNumber: String?): Int
}
