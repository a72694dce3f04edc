package co.talvelin.dvgdi.data.local.db;

import androidx.room.x;

/**
 * Declares the two DAOs. AppDatabase_Impl supplies them.
 */
public abstract class AppDatabase extends x {
    public abstract EntityDao entityDao();
    public abstract DownloadDao downloadDao();
}
