package co.talvelin.dvgdi.di;

import android.content.Context;

import androidx.room.Room;

import co.talvelin.dvgdi.data.local.db.AppDatabase;

/**
 * Builds the app's one Room database (DaggerAppComponent keeps it as a singleton).
 */
public final class AppDatabaseModule {
    public static AppDatabase provideAppDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
    }
}
