/*
 * Persists and queries rows of the entity table through Room, each tied to a user by
 * user_reference_number and told apart by entity_reference_number. The constructor builds an
 * insert adapter plus a reusable delete statement and a reusable update statement. Every public
 * method wraps its SQL in a Callable run by CoroutinesRoom.execute, which resumes the given
 * Continuation with the result. Reads bind a pooled RoomSQLiteQuery up front and release it with
 * the cursor in a finally block. Writes acquire a shared statement, run it inside their own
 * transaction and release it afterwards.
 */
package co.talvelin.dvgdi.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.talvelin.dvgdi.data.local.model.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class EntityDaoImpl implements EntityDao {
   /**
    * Every Callable below queries or writes through this database, and the writes open and end
    * their transactions on it.
    */
   public final RoomDatabase database;
   /**
    * Compiles the insert once and binds each Entity through bindEntity; used only by insertEntity.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * Compiled once and shared; deleteByUserAndReference pairs acquire with release in a finally
    * block.
    */
   public final SharedSQLiteStatement deleteStatement;
   /**
    * Compiled once and shared; updateValidityEndDate pairs acquire with release in a finally
    * block.
    */
   public final SharedSQLiteStatement updateValidityEndDateStatement;

   public EntityDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Entity>(database) {
         @Override
         public String createQuery() {
            // There are ten columns and ten placeholders. OR IGNORE turns a constraint conflict
            // into a skipped row, which insertAndReturnId reports as -1. nullif(?, 0) writes an id
            // of 0 as NULL instead of 0.
            return "INSERT OR IGNORE INTO `ENTITY` (`entity_reference_number`,`entity_name`,`entity_short_name`,`entity_short_desc`,`entity_color`,`entity_image`,`entity_type`,`entity_validity_end_date`,`user_reference_number`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Entity entity) {
            this.bindEntity(statement, entity);
         }

         // Bind positions 1 to 10 mirror the column list in createQuery, so reordering one means
         // reordering the other. The reference number is bound without a null branch, so
         // getReferenceNumber must not return null. The eight strings at positions 2 to 9 fall
         // back to bindNull.
         public void bindEntity(SupportSQLiteStatement statement, Entity entity) {
            statement.bindString(1, entity.getReferenceNumber());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getShortName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getShortName());
            }

            if (entity.getShortDesc() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getShortDesc());
            }

            if (entity.getColor() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getColor());
            }

            if (entity.getImage() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getImage());
            }

            if (entity.getType() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getType());
            }

            if (entity.getValidityEndDate() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getValidityEndDate());
            }

            if (entity.getUserReferenceNumber() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getUserReferenceNumber());
            }

            // The id feeds the nullif placeholder, so an entity whose id is still 0 gets NULL in
            // the id column.
            statement.bindLong(10, entity.getId());
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Matches on both keys, so one execution removes every row for that user and reference
            // pair.
            return "DELETE FROM entity WHERE user_reference_number = ? AND entity_reference_number = ?";
         }
      };
      this.updateValidityEndDateStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Only the validity end date changes. The placeholders run date, user, entity, and the
            // update binds them in that order.
            return "UPDATE entity SET entity_validity_end_date = ? WHERE user_reference_number = ? AND entity_reference_number = ?";
         }
      };
   }

   /**
    * Empty because all columns map to plain strings or integers, so no type converters are
    * involved.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertEntity(final Entity entity, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
         @Override
         public Long call() {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
            // rolls back. Otherwise the row id, or -1 for an ignored row, is returned.
            EntityDaoImpl.this.database.beginTransaction();

            Long id;
            try {
               id = EntityDaoImpl.this.insertionAdapter.insertAndReturnId(entity);
               EntityDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               EntityDaoImpl.this.database.endTransaction();
            }

            return id;
         }
      }, continuation);
   }

   /**
    * Resumes with only the entity_reference_number of each of the user's rows, one value per row,
    * so repeated rows give repeated values.
    */
   @Override
   public Object getReferenceNumbersByUser(String userReferenceNumber, Continuation continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT entity_reference_number FROM entity WHERE user_reference_number = ?", 1);
      // bindString has no null branch here, so userReferenceNumber must not be null.
      query.bindString(1, userReferenceNumber);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<String>>() {
         @Override
         public List<String> call() {
            Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);

            List result;
            try {
               // getCount sizes the list to the result, so adding every row never regrows it.
               ArrayList referenceNumbers = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  referenceNumbers.add(cursor.getString(0));
               }

               result = referenceNumbers;
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Resumes with full Entity objects for every row of the user, or an empty list when the user
    * has none.
    */
   @Override
   public Object getEntitiesByUser(String userReferenceNumber, Continuation continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM entity WHERE user_reference_number = ?", 1);
      query.bindString(1, userReferenceNumber);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Entity>>() {
         @Override
         public List<Entity> call() {
            Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);

            List result;
            try {
               // Columns are looked up by name because the query is SELECT *, so the indexes hold
               // whatever the table's column order is. A missing column throws before any row is
               // read.
               int referenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_reference_number");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
               int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_short_name");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_short_desc");
               int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_color");
               int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_image");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
               int validityEndDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_validity_end_date");
               int userReferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_reference_number");
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               ArrayList entities = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  // Read without an isNull check, in line with the insert always binding this
                  // column as a string.
                  String referenceNumber = cursor.getString(referenceNumberIndex);
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String shortName;
                  if (cursor.isNull(shortNameIndex)) {
                     shortName = null;
                  } else {
                     shortName = cursor.getString(shortNameIndex);
                  }

                  String shortDesc;
                  if (cursor.isNull(shortDescIndex)) {
                     shortDesc = null;
                  } else {
                     shortDesc = cursor.getString(shortDescIndex);
                  }

                  String color;
                  if (cursor.isNull(colorIndex)) {
                     color = null;
                  } else {
                     color = cursor.getString(colorIndex);
                  }

                  String image;
                  if (cursor.isNull(imageIndex)) {
                     image = null;
                  } else {
                     image = cursor.getString(imageIndex);
                  }

                  String type;
                  if (cursor.isNull(typeIndex)) {
                     type = null;
                  } else {
                     type = cursor.getString(typeIndex);
                  }

                  String validityEndDate;
                  if (cursor.isNull(validityEndDateIndex)) {
                     validityEndDate = null;
                  } else {
                     validityEndDate = cursor.getString(validityEndDateIndex);
                  }

                  String userReference;
                  if (cursor.isNull(userReferenceIndex)) {
                     userReference = null;
                  } else {
                     userReference = cursor.getString(userReferenceIndex);
                  }

                  // The constructor takes the nine data columns. The id is set separately because
                  // it is not a constructor argument, and getInt narrows it to int.
                  Entity entity = new Entity(referenceNumber, name, shortName, shortDesc, color, image, type, validityEndDate, userReference);
                  entity.setId(cursor.getInt(idIndex));
                  entities.add(entity);
               }

               result = entities;
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object existsByUserAndReference(String entityReferenceNumber, String userReferenceNumber, Continuation continuation) {
      // EXISTS always yields one row holding 1 or 0. The placeholders run user, entity, while the
      // method takes the entity first.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM entity WHERE user_reference_number = ? AND entity_reference_number = ?)", 2);
      query.bindString(1, userReferenceNumber);
      query.bindString(2, entityReferenceNumber);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);

            Boolean result;
            // A non-zero value breaks out with true, while a 0 or an empty cursor falls through to
            // false. The finally block runs before either return, so the cursor is closed and the
            // query released on every path.
            found: {
               try {
                  if (cursor.moveToFirst()) {
                     int value;
                     if (cursor.getInt(0) != 0) {
                        value = 1;
                     } else {
                        value = 0;
                     }

                     if (value != 0) {
                        result = true;
                        break found;
                     }
                  }

                  result = false;
               } finally {
                  cursor.close();
                  query.release();
               }

               return result;
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Resumes with the number of rows deleted for the user and reference pair, or 0 when none
    * matched.
    */
   @Override
   public Object deleteByUserAndReference(final String entityReferenceNumber, final String userReferenceNumber, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public Integer call() {
            SupportSQLiteStatement statement = EntityDaoImpl.this.deleteStatement.acquire();
            statement.bindString(1, userReferenceNumber);
            statement.bindString(2, entityReferenceNumber);

            int deleted;
            // The transaction is nested inside the release block, so the statement is released
            // only after endTransaction has committed or rolled back.
            try {
               EntityDaoImpl.this.database.beginTransaction();

               try {
                  deleted = statement.executeUpdateDelete();
                  EntityDaoImpl.this.database.setTransactionSuccessful();
               } finally {
                  EntityDaoImpl.this.database.endTransaction();
               }
            } finally {
               EntityDaoImpl.this.deleteStatement.release(statement);
            }

            return deleted;
         }
      }, continuation);
   }

   /**
    * Resumes with the number of rows whose date changed. A result of 0 means no entity matched the
    * user and reference, and no row is created.
    */
   @Override
   public Object updateValidityEndDate(final String entityReferenceNumber, final String validityEndDate, final String userReferenceNumber, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public Integer call() {
            SupportSQLiteStatement statement = EntityDaoImpl.this.updateValidityEndDateStatement.acquire();
            // validityEndDate must not be null, since it is bound with bindString. This method
            // takes the reference first, but the SQL needs date, user, entity.
            statement.bindString(1, validityEndDate);
            statement.bindString(2, userReferenceNumber);
            statement.bindString(3, entityReferenceNumber);

            int updated;
            try {
               EntityDaoImpl.this.database.beginTransaction();

               try {
                  updated = statement.executeUpdateDelete();
                  EntityDaoImpl.this.database.setTransactionSuccessful();
               } finally {
                  EntityDaoImpl.this.database.endTransaction();
               }
            } finally {
               // Released in the outer finally, so the shared statement is handed back even when
               // the update or the transaction throws.
               EntityDaoImpl.this.updateValidityEndDateStatement.release(statement);
            }

            return updated;
         }
      }, continuation);
   }
}
