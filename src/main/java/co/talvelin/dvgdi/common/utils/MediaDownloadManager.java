/*
 * Builds and shares the media3 download stack for the whole process: one database provider, one
 * on-disk cache, one HTTP source factory, and one DownloadManager with its DownloadHelper tracker.
 * Each piece is created lazily on first request and kept in a static field. The getters call each
 * other, so asking for the manager first builds the directory, database provider, cache and HTTP
 * factory in turn. resetDownloadState releases the manager and clears the manager, executor and
 * HTTP factories so the next request rebuilds them. The cache, database provider and read-only
 * factory are kept.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;

import co.talvelin.dvgdi.common.helpers.DownloadHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every lazy getter synchronizes on the class. Java monitors are reentrant, so getters calling each
 * other while holding the lock don't deadlock.
 */
public final class MediaDownloadManager {

    public static final MediaDownloadManager INSTANCE = new MediaDownloadManager();

    public static DownloadManager downloadManager;
    public static DownloadManager backupDownloadManager;
    public static Cache downloadCache;
    public static DatabaseProvider databaseProvider;
    public static File downloadDirectory;
    public static HttpDataSource.Factory httpDataSourceFactory;
    public static HttpDataSource.Factory playbackDataSourceFactory;
    public static DataSource.Factory readOnlyDataSourceFactory;
    public static DownloadHelper downloadTracker;
    public static List downloadItems;
    public static DownloadNotificationHelper downloadNotificationHelper;
    private static ExecutorService downloadExecutor;

    public static final int defaultCount = 8;

    public static synchronized final void initDownloadManager(Context context) {
        // downloadManager doubles as the initialization flag: the executor, manager and tracker
        // are built only while it is null.
        if (downloadManager == null) {
            // The manager downloads data on this six-thread pool, while setMaxParallelDownloads(1)
            // separately caps the number of downloads running at once at one.
            downloadExecutor = Executors.newFixedThreadPool(6);
            DownloadManager manager = new DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    getHttpDataSourceFactory(),
                    downloadExecutor
            );
            manager.setMaxParallelDownloads(1);
            downloadManager = manager;
            // The tracker gets the same HTTP factory and the manager just stored, so it works on
            // that manager's downloads.
            downloadTracker = new DownloadHelper(context, getHttpDataSourceFactory(), downloadManager);
        }
    }

    public static synchronized final Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Downloaded media is kept in a "downloads" folder inside the download directory.
            File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new SimpleCache(
                    downloadContentDirectory,
                    new NoOpCacheEvictor(),
                    getDatabaseProvider(context)
            );
        }
        return downloadCache;
    }

    public static synchronized final DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    public static synchronized final File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // External app-specific storage is preferred, and internal files storage is used when
            // that is null; once made, the choice holds for the process.
            downloadDirectory = externalFilesDir != null ? externalFilesDir : context.getFilesDir();
        }
        return downloadDirectory;
    }

    public static synchronized final HttpDataSource.Factory getHttpDataSourceFactory() {
        AppLogger.INSTANCE.logInfoWithTag("devlog", "getHttpDataSourceFactoryForCourseVideos called");

        if (httpDataSourceFactory == null) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
            // The signing cookies are copied into request headers only when the factory is
            // created; later cookie changes reach requests only after resetDownloadState clears
            // this field.
            factory.setDefaultRequestProperties(AppPreferences.INSTANCE.getSigningCookies());
            httpDataSourceFactory = factory;
        }
        return httpDataSourceFactory;
    }

    public static final String getMimeType(String url) {
        String s = "";
        if (url == null) {
            return s;
        }
        // Matching is case-sensitive on the end of the URL: "a.m3u8" gives the HLS type, while
        // "a.M3U8", "a.m3u8?x=1" and null all give the empty string.
        if (kotlin.text.StringsKt.endsWith(url, ".m3u8", false)) {
            s = "application/x-mpegURL";
        } else if (kotlin.text.StringsKt.endsWith(url, ".mpd", false)) {
            s = "application/dash+xml";
        }
        return s;
    }

    public static synchronized final DataSource.Factory getReadOnlyDataSourceFactory(Context context) {
        AppLogger.INSTANCE.logInfoWithTag("devlog", "getReadOnlyDataSourceFactoryForCourseVideos called");

        // Built once; resetDownloadState does not clear it, so it keeps the HTTP factory and
        // cookie headers that were current when it was made.
        if (readOnlyDataSourceFactory == null) {
            Context applicationContext = context.getApplicationContext();
            DefaultDataSource.Factory factory = new DefaultDataSource.Factory(
                    applicationContext,
                    getHttpDataSourceFactory()
            );
            // Reads hit the download cache first and fall back to the network. With no write sink,
            // network reads are not stored, and FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache
            // after a cache read error.
            readOnlyDataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(applicationContext))
                    .setUpstreamDataSourceFactory(factory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }

        return readOnlyDataSourceFactory;
    }

    public static synchronized final DownloadManager getDownloadManager(Context context) {
        // Running init first means a manager is built on demand, including after
        // resetDownloadState cleared the previous one.
        initDownloadManager(context);
        return downloadManager;
    }

    public static synchronized final DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            // Notifications use the channel id "download_channel"; this code does not create the
            // channel itself.
            downloadNotificationHelper = new DownloadNotificationHelper(context, /* channelId */ "download_channel");
        }
        return downloadNotificationHelper;
    }

    public static synchronized final DownloadHelper getDownloadTracker(Context context) {
        initDownloadManager(context);
        return downloadTracker;
    }

    public static final DownloadHelper getDownloadHelper(Context context) {
        // Same result as getDownloadTracker, which takes the class lock.
        return getDownloadTracker(context);
    }

    public static final void resetDownloadState() {
        // Drops DownloadService's cached helpers that still refer to the old manager, before that
        // manager is released.
        DownloadService.clearDownloadManagerHelpers();
        if (downloadManager != null) {
            downloadManager.release();
        }
        if (downloadExecutor != null) {
            // shutdown lets queued tasks finish but accepts no new ones; the next init makes a new
            // pool.
            downloadExecutor.shutdown();
            downloadExecutor = null;
        }
        httpDataSourceFactory = null;
        playbackDataSourceFactory = null;
        downloadManager = null;
        backupDownloadManager = null;
        AppLogger.INSTANCE.logInfoWithTag("devlognew", "objects set null");
    }

    public static final void setDownloadItems(List items) {
        downloadItems = items;
    }
}
