package co.talvelin.dvgdi.data.local.db;

import co.talvelin.dvgdi.data.local.model.Entity;

import kotlin.coroutines.Continuation;

/**
 * Data access for each user's stored entities. Each method is a Kotlin suspend function, and its
 * result arrives through the continuation.
 */
public interface EntityDao {
   Object insertEntity(Entity entity, Continuation continuation);

   Object getReferenceNumbersByUser(String userReferenceNumber, Continuation continuation);

   Object getEntitiesByUser(String userReferenceNumber, Continuation continuation);

   Object existsByUserAndReference(String entityReferenceNumber, String userReferenceNumber, Continuation continuation);

   Object deleteByUserAndReference(String entityReferenceNumber, String userReferenceNumber, Continuation continuation);

   Object updateValidityEndDate(String entityReferenceNumber, String validityEndDate, String userReferenceNumber, Continuation continuation);
}
