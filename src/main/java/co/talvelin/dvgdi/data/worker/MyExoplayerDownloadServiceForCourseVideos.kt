/*
 * Runs the Media3 download service for course videos and attaches a listener that reacts when a
 * download completes, fails or is being removed. On completion, the listener reads an Entity saved
 * in preferences under the download URI, records the file in DataRepository and posts a
 * notification. On failure or removal, it waits until the service's destroyed flag in preferences
 * turns true before moving on. Moving on means processQueue: it fetches signing cookies from
 * RemoteRepository for the head of the preference-backed queue and starts that download, or drops
 * the head and tries the next. That flag, the queue and FileDownloader.downloading are shared
 * between the service lifecycle and the listener's coroutines.
 */
package co.talvelin.dvgdi.data.worker

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.domain.repository.DataRepository
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MyExoplayerDownloadServiceForCourseVideos : Hilt_MyExoplayerDownloadServiceForCourseVideos(
    7878,
    1000L,
    "download_channel",
    R.string.videos_download_notification_channel_name,
    0
) {

    companion object

    /**
     * Both repositories are handed to the listener in getDownloadManager, so they must be injected
     * before that method runs.
     */
    @Inject
    lateinit var downloadRepository: RemoteRepository
    @Inject
    lateinit var dataRepository: DataRepository

    override fun getScheduler(): PlatformScheduler {
        // Job id 7777 identifies this service's scheduled job when downloads wait on requirements.
        return PlatformScheduler(this, 7777)
    }

    override fun getDownloadManager(): DownloadManager {
        AppLogger.logWarningWithTag("jonasnew", "MyExoplayerDownloadServiceForCourseVideos getDownloadManager")
        val manager = MediaDownloadManager.getDownloadManager(this)
        val notificationHelper = MediaDownloadManager.getDownloadNotificationHelper(this)
        // Completion and failure notifications start at id 7879 and count upward, one above the
        // foreground notification id passed to the constructor.
        manager.addListener(DownloadStatusListener(this, notificationHelper, 7879, downloadRepository, dataRepository))
        return manager
    }

    /**
     * notMetRequirements carries the blocking requirements into the progress notification, so the
     * user can see why downloads are paused.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        val notificationHelper = MediaDownloadManager.getDownloadNotificationHelper(this)
        return notificationHelper.buildProgressNotification(
            this,
            R.drawable.download,
            null,
            null,
            downloads,
            notMetRequirements
        )
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.logInfoWithTag("MyExoplayerDownloadServiceForCourseVideos", "jonaslife onCreate called")
        // False marks the service as alive, and the failure and removal coroutines keep polling
        // while it stays false.
        AppPreferences.saveBoolean("IS_EXOPLAYER_DOWNLOAD_SERVICE_DESTROYED", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logInfoWithTag("MyExoplayerDownloadServiceForCourseVideos", "jonaslife onDestroy called")
        // Setting true releases the polling loops, so the queue advances only after the service
        // has stopped.
        AppPreferences.saveBoolean("IS_EXOPLAYER_DOWNLOAD_SERVICE_DESTROYED", true)
    }

    class DownloadStatusListener(
        context: Context,
        private val notificationHelper: DownloadNotificationHelper,
        private var notificationId: Int,
        private val downloadRepository: RemoteRepository,
        private val dataRepository: DataRepository
    ) : DownloadManager.Listener {
        /**
         * The application context lets the listener post notifications without holding a reference
         * to the service.
         */
        private val appContext = context.applicationContext
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Only the completed and failed branches assign this, so removal posts no
            // notification.
            var notification: Notification? = null
            when (download.state) {
                Download.STATE_REMOVING -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Wait while the service is still running
                        while (AppPreferences.getBoolean("IS_EXOPLAYER_DOWNLOAD_SERVICE_DESTROYED", true) == false) {
                            delay(100)
                        }
                        processQueue()
                        FileDownloader.downloading = false
                    }
                }
                Download.STATE_COMPLETED -> {
                    AppLogger.logInfoWithTag("jonas", "onDownloadChanged MyExoplayerDownloadServiceForCourseVideos")
                    AppLogger.logInfoWithTag("elif", "onDownloadChanged MyExoplayerDownloadServiceForCourseVideos")
                    CoroutineScope(Dispatchers.IO).launch {
                        // readSavedEntity also deletes the stored payload and decrements the
                        // active count, so it is called once per finished download.
                        val entity = readSavedEntity(download)
                        if (entity != null) {
                            registerDownload(
                                entity = entity,
                                localPath = download.request.id,
                                contentUrl = download.request.uri.toString()
                            )
                        } else {
                            AppLogger.logInfoWithTag("jonas", "onDownloadChanged STATE_COMPLETED download entity null")
                        }
                    }

                    // This runs immediately on the listener's thread, without waiting for the
                    // registration coroutine above.
                    processQueue()
                    FileDownloader.downloading = false
                    notification = notificationHelper.buildDownloadCompletedNotification(
                        appContext,
                        R.drawable.download_complete,
                        null,
                        null
                    )
                }
                Download.STATE_FAILED -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Wait while the service is still running
                        while (AppPreferences.getBoolean("IS_EXOPLAYER_DOWNLOAD_SERVICE_DESTROYED", true) == false) {
                            delay(100)
                        }
                        // The result is discarded: the call is made only to clear the saved
                        // payload and decrement the active count.
                        readSavedEntity(download)
                        // When the queue head is the failed URI, it is dropped, so processQueue
                        // starts the next item instead of the same one.
                        if (AppPreferences.getContentDownloadQueue().peek()?.mediaItem?.localConfiguration?.uri == download.request.uri) {
                            AppPreferences.pollContentDownloadQueue()
                        }
                        processQueue()
                        FileDownloader.downloading = false
                    }
                    notification = notificationHelper.buildDownloadFailedNotification(
                        appContext,
                        R.drawable.download_complete,
                        null,
                        null
                    )
                }
                else -> {}
            }
            if (notification != null) {
                // The post-increment gives each notification its own id (7879, then 7880), so
                // earlier ones are not replaced.
                NotificationUtil.setNotification(appContext, notificationId++, notification)
            }
        }

        private suspend fun registerDownload(
            entity: Entity,
            localPath: String,
            contentUrl: String
        ) = withContext(Dispatchers.IO) {
            // The entity is saved only when deleteDownload returns false.
            if (!dataRepository.deleteDownload(entity.referenceNumber)) {
                dataRepository.saveEntity(entity)
            }
            val count = dataRepository.updateDownload(
                localPathUrl = contentUrl,
                referenceNumber = entity.referenceNumber
            )
            // updateDownload returns a Boolean. False means no existing row was updated, so a new
            // VIDEO row is inserted with the request id and URI.
            if (!count) {
                val download = co.talvelin.dvgdi.data.local.model.Download(
                    entityReferenceNumber = entity.referenceNumber,
                    fileName = localPath,
                    fileType = "VIDEO",
                    filePath = contentUrl
                )
                dataRepository.saveDownload(download)
            }
            // The tracker is resynced after the database change.
            MediaDownloadManager.getDownloadTracker(appContext).syncDownloads()
        }

        /**
         * Joins up to three Set-Cookie values into one Cookie header, keeping only the part before
         * the first ';'. For example, "a=1; Path=/" and "b=2; Secure" give "a=1; b=2; ". Only a
         * third value is added without a trailing "; ". A null list or one with no Set-Cookie
         * returns null.
         */
        private fun buildCookieHeaders(rawHeaders: ArrayList<Pair<String, String>>?): Map<String, String>? {
            var finalCookie = ""
            for (index in 0..<3) {
                val headerPair = rawHeaders?.firstOrNull {
                    it.first.equals("Set-Cookie", ignoreCase = true)
                }

                if (headerPair != null) {
                    val cookieName = headerPair.second.substringBefore(";")
                    finalCookie += if (index != 2) { "$cookieName; " } else { cookieName }
                    // Removing the matched pair from the caller's list lets the next pass find the
                    // next Set-Cookie.
                    rawHeaders?.remove(headerPair)
                }
            }
            AppLogger.logInfoWithTag("FinalCookieCommon", "length=${finalCookie.length}")
            return if (finalCookie.isNotEmpty()) mapOf("Cookie" to finalCookie) else null
        }

        private fun readSavedEntity(download: Download): Entity? {
            // The payload key is "download_entity" followed by the request URI string.
            val payloadKey = download.request.uri.toString()
            val json = AppPreferences.getString("download_entity" + payloadKey, "")
            val entity = Gson().fromJson(json, Entity::class.java)
            // The key is removed and the active count decremented only when parsing yields an
            // entity.
            entity?.let {
                AppPreferences.removeKey("download_entity" + payloadKey)
                AppLogger.logInfoWithTag("elif", "subtracting - >")
                AppPreferences.decrementActiveDownload(entity.referenceNumber)
            }
            return entity
        }

        /**
         * Handles only the head of the shared queue. An item with no media or an already
         * downloaded file is polled, and the method recurses until the queue is empty or a
         * download request starts.
         */
        private fun processQueue() {
            val queue = AppPreferences.getContentDownloadQueue()
            AppLogger.logInfoWithTag("jonas", "queue size -> ${queue.size}")
            AppLogger.logInfoWithTag("elif", "queue size -> ${queue.size}")
            if (queue.isEmpty()) return
            val queueItem = queue.peek()
            val item = queueItem?.mediaItem
            if (queueItem != null && item != null) {
                val hasDownload = MediaDownloadManager.getDownloadTracker(appContext).isDownloaded(item.localConfiguration?.uri)
                if (hasDownload.not()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val bearerToken = AppPreferences.getBearerToken()
                        // submitReview runs off the main thread, and a missing entity sends a
                        // blank reference number.
                        val response = downloadRepository.submitReview(bearerToken, queueItem.entity?.referenceNumber ?: "", queueItem.attributeRefNo, queueItem.cookieType)
                        val body = response.body()
                        if (body != null && body.success == true) {
                            val headers = response.headers()
                            // If the header list is not an ArrayList, an empty one is used, so no
                            // cookies are found and null is saved.
                            val rawHeaders = headers.toList() as? ArrayList<Pair<String, String>> ?: arrayListOf()
                            val cookies = buildCookieHeaders(rawHeaders)
                            AppPreferences.saveSigningCookies(cookies)
                            MediaDownloadManager.resetDownloadState()
                            AppLogger.logInfoWithTag("elif", "body success")
                            LocalBroadcastManager.getInstance(appContext)
                                .sendBroadcast(Intent("ADD_DOWNLOAD_TRACKER_LISTENER_ACTION"))
                            // The head stays queued while this download runs. The failure branch
                            // polls it when its URI matches.
                            MediaDownloadManager.getDownloadTracker(appContext).startDownload(appContext, item, false, true)
                        } else {
                            // A failed or unsuccessful response drops this item and moves to the
                            // next.
                            AppPreferences.pollContentDownloadQueue()
                            processQueue()
                        }
                    }
                    // Returning leaves the item at the head, unlike the fall-through below, which
                    // polls it.
                    return
                }
            }
            AppLogger.logInfoWithTag("elif", "media item : null or has Download")
            AppPreferences.pollContentDownloadQueue()
            processQueue()
        }
    }
}
