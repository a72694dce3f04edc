/*
 * Room database declaration, where Room generates the subclass that implements both DAO accessors.
 */
package co.talvelin.dvgdi.data.local.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract EntityDao entityDao();
    public abstract DownloadDao downloadDao();
}
