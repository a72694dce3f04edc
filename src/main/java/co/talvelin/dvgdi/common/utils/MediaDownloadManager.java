package co.talvelin.dvgdi.common.utils;

import android.content.Context;

import androidx.media3.datasource.m;
import androidx.media3.exoplayer.offline.DownloadService;

import co.talvelin.dvgdi.common.helpers.DownloadHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Every lazy getter synchronizes on INSTANCE. Java monitors are reentrant, so getters calling each
 * other while holding the lock don't deadlock.
 */
public final class MediaDownloadManager {

    public static final MediaDownloadManager INSTANCE = new MediaDownloadManager();

    public static androidx.media3.exoplayer.offline.r downloadManager;
    public static androidx.media3.exoplayer.offline.r backupDownloadManager;
    public static androidx.media3.datasource.cache.a_2 downloadCache;
    public static androidx.media3.database.b databaseProvider;
    public static File downloadDirectory;
    public static androidx.media3.datasource.t httpDataSourceFactory;
    public static androidx.media3.datasource.t playbackDataSourceFactory;
    public static androidx.media3.datasource.h.a_2 readOnlyDataSourceFactory;
    public static DownloadHelper downloadTracker;
    public static List downloadItems;
    public static androidx.media3.exoplayer.offline.u downloadNotificationHelper;

    public static final int defaultCount = 8;

    public final synchronized void initDownloadManager(Context context) {
        if (downloadManager == null) {
            // Built with a pool of 6 threads plus the shared cache, database provider and HTTP
            // factory.
            androidx.media3.exoplayer.offline.r manager = new androidx.media3.exoplayer.offline.r(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool(6)
            );
            manager.y(1);
            downloadManager = manager;
            // The tracker is rebuilt together with the manager and gets the same cached HTTP
            // factory instance.
            downloadTracker = new DownloadHelper(context, getHttpDataSourceFactory(), downloadManager);
        }
    }

    public final synchronized androidx.media3.datasource.cache.a_2 getDownloadCache(Context context) {
        if (downloadCache == null) {
            // The cache sits in a "downloads" folder under the download directory.
            File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new androidx.media3.datasource.cache.t(
                    downloadContentDirectory,
                    new androidx.media3.datasource.cache.r(),
                    getDatabaseProvider(context)
            );
        }
        return downloadCache;
    }

    public final synchronized androidx.media3.database.b getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new androidx.media3.database.c(context);
        }
        return databaseProvider;
    }

    public final synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage isn't available, and the
            // internal files dir is used then. The choice is kept for the rest of the process.
            downloadDirectory = externalFilesDir != null ? externalFilesDir : context.getFilesDir();
        }
        return downloadDirectory;
    }

    public final synchronized androidx.media3.datasource.t getHttpDataSourceFactory() {
        AppLogger.INSTANCE.logInfoWithTag("devlog", "getHttpDataSourceFactoryForCourseVideos called");

        if (httpDataSourceFactory == null) {
            androidx.media3.datasource.n.b factory = new androidx.media3.datasource.n.b();
            // Cookies are read once, when the factory is built. Later changes apply only after
            // resetDownloadState clears it.
            factory.c(AppPreferences.INSTANCE.getSigningCookies());
            httpDataSourceFactory = factory;
        }
        return httpDataSourceFactory;
    }

    public final String getMimeType(String url) {
        // Returns "" for null and for URLs matching neither check. The first matching check wins.
        String s = "";
        if (url == null) {
            return s;
        }
        if (kotlin.text.t.x(url, ".m3u8", false, 2, null)) {
            s = "application/x-mpegURL";
        } else if (kotlin.text.t.x(url, ".mpd", false, 2, null)) {
            s = "application/dash+xml";
        }
        return s;
    }

    public final synchronized androidx.media3.datasource.h.a_2 getReadOnlyDataSourceFactory(Context context) {
        AppLogger.INSTANCE.logInfoWithTag("devlog", "getReadOnlyDataSourceFactoryForCourseVideos called");

        if (readOnlyDataSourceFactory == null) {
            // The factory is kept in a static field, so it is given the application context rather
            // than an activity.
            Context applicationContext = context.getApplicationContext();
            m.a_2 factory = new m.a_2(
                    applicationContext,
                    getHttpDataSourceFactory()
            );
            readOnlyDataSourceFactory = new androidx.media3.datasource.cache.c.c_2()
                    .i(getDownloadCache(applicationContext))
                    .l(factory)
                    .j(null)
                    .k(2);
        }

        return readOnlyDataSourceFactory;
    }

    public final synchronized androidx.media3.exoplayer.offline.r getDownloadManager(Context context) {
        // Builds the manager on first use, so callers need not call initDownloadManager
        // beforehand.
        initDownloadManager(context);
        return downloadManager;
    }

    public final synchronized androidx.media3.exoplayer.offline.u getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new androidx.media3.exoplayer.offline.u(context, /* channelId */ "download_channel");
        }
        return downloadNotificationHelper;
    }

    public final synchronized DownloadHelper getDownloadTracker(Context context) {
        initDownloadManager(context);
        return downloadTracker;
    }

    public final void resetDownloadState() {
        // The cache, database provider, directory, read-only factory and tracker are kept. The
        // next getDownloadManager builds a new manager and tracker over the same cache, while
        // readOnlyDataSourceFactory keeps the HTTP factory it was built with.
        DownloadService.m();
        httpDataSourceFactory = null;
        playbackDataSourceFactory = null;
        downloadManager = null;
        backupDownloadManager = null;
        AppLogger.INSTANCE.logInfoWithTag("devlognew", "objects set null");
    }

    public final void setDownloadItems(List items) {
        downloadItems = items;
    }
}
