/*
 * Stores and looks up rows of the downloads table through Room. The constructor builds one insert
 * adapter and two reusable delete statements. Every public method wraps its SQL in a Callable and
 * hands it to CoroutinesRoom.execute, which runs it and resumes the given Continuation with the
 * result. Reads bind a pooled RoomSQLiteQuery before the Callable is created, then close the
 * cursor and release the query in a finally block; writes run inside their own transaction. Every
 * filter on both keys binds the user reference number before the entity reference number, whatever
 * order the method takes them in.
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

import co.talvelin.dvgdi.data.local.model.Download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class DownloadDaoImpl implements DownloadDao {
   /**
    * Every read and write below runs against this database, and the insert and both deletes open
    * and end their transactions on it.
    */
   public final RoomDatabase database;
   /**
    * Built once and reused by insertDownload; it compiles the SQL from createQuery and fills it
    * through bind for each Download.
    */
   public final EntityInsertionAdapter insertionAdapter;
   /**
    * Compiled once and shared, so each use must pair acquire with release, as deleteDownloads does
    * in a finally block.
    */
   public final SharedSQLiteStatement deleteByFilePathStatement;
   /**
    * Keyed only by user and entity, so one execution removes every file path stored for that pair;
    * used by findDownloadByPath.
    */
   public final SharedSQLiteStatement deleteStatement;

   public DownloadDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Download>(database) {
         @Override
         public String createQuery() {
            // OR IGNORE turns a constraint conflict into a skipped row instead of an error, and
            // insertAndReturnId then reports -1 instead of a row id. nullif(?, 0) writes an id of
            // 0 as NULL instead of 0.
            return "INSERT OR IGNORE INTO `DOWNLOADS` (`entity_reference_number`,`file_name`,`file_type`,`file_path`,`user_reference_number`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Download download) {
            this.bindDownload(statement, download);
         }

         // Bind positions 1 to 6 follow the column list in createQuery, so reordering one means
         // reordering the other. Nullable strings fall back to bindNull, but the file path is
         // bound without a null branch, so getFilePath must not return null.
         public void bindDownload(SupportSQLiteStatement statement, Download download) {
            if (download.getEntityReferenceNumber() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, download.getEntityReferenceNumber());
            }

            if (download.getFileName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, download.getFileName());
            }

            if (download.getFileType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, download.getFileType());
            }

            statement.bindString(4, download.getFilePath());
            if (download.getUserReferenceNumber() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, download.getUserReferenceNumber());
            }

            // This value feeds the nullif placeholder, so a Download whose id is still 0 is stored
            // with NULL in the id column.
            statement.bindLong(6, download.getId());
         }
      };
      this.deleteByFilePathStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ? AND file_path = ?";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ?";
         }
      };
   }

   /**
    * Empty because every column here is read and written as a plain string or integer, so no type
    * converters are involved.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   // Checks whether any download is stored under the given file path.
   @Override
   public Object existsByFilePath(String filePath, Continuation continuation) {
      // EXISTS always yields exactly one row holding 1 or 0, so only the first column of the first
      // row is read.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM downloads WHERE file_path = ?)", 1);
      query.bindString(1, filePath);
      // The signal lets CoroutinesRoom cancel the running query if the calling coroutine is
      // cancelled; passing false means no transaction is opened for this read.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            // The arguments were bound before this Callable was built, so the query is complete
            // whichever thread runs it.
            Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);

            Boolean result;
            // A non-zero first column breaks out with true, while a 0 or an empty cursor falls
            // through to false. The finally block runs before either return, so the cursor is
            // closed and the query returned to the pool on every path, including an exception.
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

   @Override
   public Object insertDownload(final Download download, Continuation continuation) {
      // Passing true makes CoroutinesRoom treat this as a transactional write. The Callable still
      // opens its own transaction around the insert.
      return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
         @Override
         public Long call() {
            // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
            // endTransaction rolls the insert back and the exception reaches the caller's
            // coroutine.
            DownloadDaoImpl.this.database.beginTransaction();

            Long id;
            try {
               id = DownloadDaoImpl.this.insertionAdapter.insertAndReturnId(download);
               DownloadDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               DownloadDaoImpl.this.database.endTransaction();
            }

            return id;
         }
      }, continuation);
   }

   // Checks whether the file path is stored for the user and entity.
   @Override
   public Object queryDownloads(String filePath, String userReferenceNumber, String entityReferenceNumber, Continuation continuation) {
      // Narrows the existsByFilePath check to one user and entity. The placeholders run user,
      // entity, path, while the method takes the path first.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ? AND file_path = ?)", 3);
      // bindString has no null branch here, so none of the three arguments may be null.
      query.bindString(1, userReferenceNumber);
      query.bindString(2, entityReferenceNumber);
      query.bindString(3, filePath);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);

            Boolean result;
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
    * Resumes with the number of rows removed for this user, entity and file path, or 0 when
    * nothing matched.
    */
   @Override
   public Object deleteDownloads(final String filePath, final String userReferenceNumber, final String entityReferenceNumber, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public Integer call() {
            // The shared statement is acquired inside the Callable and given back in the outer
            // finally, even if the transaction throws.
            SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteByFilePathStatement.acquire();
            // The SQL order is user, entity, path, which differs from this method's parameter
            // order.
            statement.bindString(1, userReferenceNumber);
            statement.bindString(2, entityReferenceNumber);
            statement.bindString(3, filePath);

            int deleted;
            try {
               // The transaction sits inside the release block, so the statement is released only
               // after endTransaction has committed or rolled back.
               DownloadDaoImpl.this.database.beginTransaction();

               try {
                  deleted = statement.executeUpdateDelete();
                  DownloadDaoImpl.this.database.setTransactionSuccessful();
               } finally {
                  DownloadDaoImpl.this.database.endTransaction();
               }
            } finally {
               DownloadDaoImpl.this.deleteByFilePathStatement.release(statement);
            }

            return deleted;
         }
      }, continuation);
   }

   // Deletes every download of the user for the entity.
   @Override
   public Object findDownloadByPath(final String entityReferenceNumber, final String userReferenceNumber, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public Integer call() {
            // Only user and entity are bound, so a pair with three stored paths loses all three
            // rows in one execution, and the Callable returns 3.
            SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteStatement.acquire();
            statement.bindString(1, userReferenceNumber);
            statement.bindString(2, entityReferenceNumber);

            int deleted;
            try {
               DownloadDaoImpl.this.database.beginTransaction();

               try {
                  deleted = statement.executeUpdateDelete();
                  DownloadDaoImpl.this.database.setTransactionSuccessful();
               } finally {
                  DownloadDaoImpl.this.database.endTransaction();
               }
            } finally {
               DownloadDaoImpl.this.deleteStatement.release(statement);
            }

            return deleted;
         }
      }, continuation);
   }

   // Checks whether the user has any download for the entity.
   @Override
   public Object deleteDownloadByPath(String entityReferenceNumber, String userReferenceNumber, Continuation continuation) {
      // Any single stored file path for the user and entity pair is enough to return true.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ?)", 2);
      query.bindString(1, userReferenceNumber);
      query.bindString(2, entityReferenceNumber);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            // Uses the same true/false exit logic as existsByFilePath, closing the cursor and
            // releasing the query before returning.
            Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);

            Boolean result;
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
    * Resumes with full Download objects for every row of the user and entity, not just names. The
    * list is empty when none match.
    */
   @Override
   public Object getFileNames(String entityReferenceNumber, String userReferenceNumber, Continuation continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ?", 2);
      query.bindString(1, userReferenceNumber);
      query.bindString(2, entityReferenceNumber);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Download>>() {
         @Override
         public List<Download> call() {
            Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);

            List result;
            try {
               // Columns are looked up by name because the query is SELECT *, so the indexes hold
               // whatever the table's column order is. A missing column throws before any row is
               // read.
               int referenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_reference_number");
               int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
               int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
               int userReferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_reference_number");
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // getCount sizes the list to the result; for example, 3 matching rows give capacity
               // 3, so copying never regrows it.
               ArrayList downloads = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String referenceNumber;
                  if (cursor.isNull(referenceNumberIndex)) {
                     referenceNumber = null;
                  } else {
                     referenceNumber = cursor.getString(referenceNumberIndex);
                  }

                  String fileName;
                  if (cursor.isNull(fileNameIndex)) {
                     fileName = null;
                  } else {
                     fileName = cursor.getString(fileNameIndex);
                  }

                  String fileType;
                  if (cursor.isNull(fileTypeIndex)) {
                     fileType = null;
                  } else {
                     fileType = cursor.getString(fileTypeIndex);
                  }

                  // file_path is read without an isNull check, in line with the insert always
                  // binding it as a string. The nullable user column maps to null.
                  Download download = new Download(referenceNumber, fileName, fileType, cursor.getString(filePathIndex), cursor.isNull(userReferenceIndex) ? null : cursor.getString(userReferenceIndex));
                  // The id is not a constructor argument, so it is set afterwards. getInt narrows
                  // the stored value to int.
                  download.setId(cursor.getInt(idIndex));
                  downloads.add(download);
               }

               result = downloads;
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Resumes with the file_path values of all rows for the user and entity, not a number.
    */
   @Override
   public Object countDownloads(String userReferenceNumber, String entityReferenceNumber, Continuation continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT file_path FROM downloads WHERE user_reference_number = ? AND entity_reference_number = ?", 2);
      // Unlike the other methods, this one binds null arguments as NULL. Because
      // user_reference_number = NULL is never true in SQL, a null user or entity gives an empty
      // list rather than matching rows stored with NULL.
      if (userReferenceNumber == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, userReferenceNumber);
      }

      if (entityReferenceNumber == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, entityReferenceNumber);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<String>>() {
         @Override
         public List<String> call() {
            Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);

            List result;
            try {
               ArrayList filePaths = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  // Column 0 is file_path, the only selected column.
                  filePaths.add(cursor.getString(0));
               }

               result = filePaths;
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

}
