package co.talvelin.dvgdi.data.worker

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.data.local.model.Download
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.domain.use_cases.cookies.GetCookiesUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.DownloadSizeUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.EntityInsertUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.HasEntryUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.IsCompleteUseCase
import co.talvelin.dvgdi.domain.use_cases.dbUseCases.SaveSettingUseCase
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity

import com.downloader.PRDownloader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.PriorityQueue
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

import javax.inject.Inject

import retrofit2.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A foreground service responsible for managing file downloads within the application.
 *
 * This service enables downloading of various file types (e.g. videos, PDFs), enqueuing downloads,
 * processing download queues, persisting download metadata, and broadcasting status updates.
 * It also handles interaction with cookies for authenticated downloads and uses the Firebase Remote Config
 * to determine dynamic configuration parameters like max queue size.
 *
 * It uses Hilt for dependency injection and relies on coroutines and broadcasts
 * to coordinate downloads across the app lifecycle.
 *
 * Key functionalities include:
 * - Downloading files with lifecycle handling (start, progress, complete, cancel)
 * - Managing a queue of downloads and processing them sequentially
 * - Integrating with use cases for persisting download info and metadata to a local DB
 * - Fetching and sending proper cookies for protected resources
 * - Firing broadcasts to update download status across app components
 * - Showing system-level notifications for downloads when in the foreground
 */
@AndroidEntryPoint
class MyDownloadService : Hilt_MyDownloadService() {

    @Inject
    lateinit var entityUseCase: EntityInsertUseCase

    @Inject
    lateinit var saveDownloadUseCase: DownloadSizeUseCase

    @Inject
    lateinit var queueUseCase: IsCompleteUseCase

    @Inject
    lateinit var fileUseCase: SaveSettingUseCase

    @Inject
    lateinit var checkUseCase: HasEntryUseCase

    @Inject
    lateinit var cookieUseCase: GetCookiesUseCase

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    var maxQueueSize = 5

    /**
     * A data class representing a single download job.
     */
    data class DownloadDTO(
        val url: String,
        val name: String,
        val fileType: String,
        val cookie: String?,
        val entity: Entity?,
        val attributeRefNo: String?,
        val contentType: String?
    ) : Comparable<DownloadDTO> {
        // All jobs rank equally.
        override fun compareTo(other: DownloadDTO): Int = 0
    }

    private var lastCancelFlag: Boolean? = false
    private val channelId = "download_channel"

    /**
     * Takes up to three "Set-Cookie" headers, first match each pass, and joins their name=value
     * parts into one "Cookie" header. Example: "a=1; Path=/", "b=2; HttpOnly", "c=3" gives "a=1;
     * b=2; c=3". Each header used is removed from the caller's list, so the next pass finds the
     * next one. Returns null when the list is null or holds no such header.
     */
    private fun extractCookies(cookies: ArrayList<Pair<String, String>>?): Map<String, String>? {
        var cookiesToResponse = ""
        for (i in 0..2) {
            var setCookie: Pair<String, String>? = null
            if (cookies != null) {
                setCookie = cookies.firstOrNull { it.first.equals("Set-Cookie", true) }
            }

            if (setCookie != null) {
                val cookieValue = when (i) {
                    2 -> setCookie.second.substringBefore(";") // Last cookie without ";"
                    else -> setCookie.second.substringBefore(";") + "; " // Add ";" for first two cookies
                }
                cookiesToResponse += cookieValue
                cookies?.remove(setCookie)
            }
        }
        AppLogger.logInfoWithTag("FinalCookieCommon", cookiesToResponse)
        return if (cookiesToResponse.isNotEmpty()) mapOf("Cookie" to cookiesToResponse) else null
    }

    /**
     * Checks whether a download entry exists for the given file path.
     */
    suspend fun isEntityDownloaded(filePath: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext checkUseCase.execute(filePath)
    }

    /**
     * Checks whether a file has already been downloaded based on its file path and reference number.
     */
    private suspend fun isDuplicateDownload(filePath: String, referenceNumber: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext fileUseCase.saveSetting(filePath, referenceNumber)
    }

    /**
     * Checks if the record for a download is already present by reference number.
     */
    private suspend fun hasDownloadRecord(referenceNumber: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext queueUseCase.execute(referenceNumber)
    }

    /**
     * Saves a newly downloaded item's information to local storage if not already present.
     */
    suspend fun saveDownloadRecord(entity: Entity, download: Download) {
        // A record is skipped when one already exists: the entity by reference number, the
        // download by path and reference number. Saving the same item twice adds no duplicate.
        withContext(Dispatchers.IO) {
            if (!hasDownloadRecord(entity.referenceNumber)) {
                entityUseCase.execute(entity)
            }
            if (!isDuplicateDownload(download.filePath, entity.referenceNumber)) {
                saveDownloadUseCase.execute(download)
            }
        }
    }

    /**
     * Stores the entity and a PDF download entry for a file that is already on disk.
     */
    private suspend fun persistDownload(entity: Entity, fileName: String, filePath: String) {
        withContext(Dispatchers.IO) {
            if (!hasDownloadRecord(entity.referenceNumber)) {
                entityUseCase.execute(entity)
            }
            if (!isDuplicateDownload(filePath, entity.referenceNumber)) {
                // The type is always "PDF" because the path has already been forced to end in
                // ".pdf".
                val download = Download(
                    entityReferenceNumber = entity.referenceNumber,
                    fileName = fileName,
                    fileType = "PDF",
                    filePath = filePath
                )
                saveDownloadUseCase.execute(download)
            }
        }
    }

    /**
     * Sends a broadcast with info about a completed download (success or failure).
     */
    private fun sendDownloadCompleteBroadcast(
        url: String,
        success: Boolean,
        path: String,
        name: String,
        fileType: String,
        isFromContentActivity: Boolean?
    ) {
        if (isFromContentActivity == true) {
        }
        // Receivers must register for these exact action strings and extra keys.
        val intent = Intent("com.example.DOWNLOAD_COMPLETE")
        intent.putExtra("url", url)
        intent.putExtra("isFromContentActivity",isFromContentActivity)
        intent.putExtra("download_successful", success)
        intent.putExtra("download_path", path)
        intent.putExtra("download_file_name", name)
        intent.putExtra("download_file_type", fileType)
        sendBroadcast(intent)
    }

    /**
     * Sends a broadcast informing that a download has started.
     */
    private fun sendDownloadStartedBroadcast(url: String) {
        val intent = Intent("com.example.DOWNLOAD_STARTED")
        intent.putExtra("url", url)
        sendBroadcast(intent)
    }

    /**
     * Sends a broadcast for watermarking.
     */
    private fun sendWatermarkingBroadcast() {
        val intent = Intent("com.example.DOWNLOAD_WATERMARKING")
        intent.putExtra("abc", "abc")
        sendBroadcast(intent)
    }

    /**
     * Updates the download progress via broadcast.
     */
    private fun sendProgressBroadcast(progress: Int) {
        val intent = Intent("com.example.DOWNLOAD_PROGRESS")
        intent.putExtra("progress", progress)
        sendBroadcast(intent)
    }

    /**
     * Shows a foreground notification that the download is in progress.
     */
    private fun startForegroundNotification() {
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, ProductDetailsActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification =
            NotificationCompat.Builder(this, channelId).setContentTitle("Downloading Video")
                .setContentText("Download in progress")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(pendingIntent).setTicker("Downloading Video").setShowWhen(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build()
        // startForeground with id 1 is called only while this process is foreground or visible.
        if (isAppInForeground()) {
            startForeground(1, notification)
        }
    }

    private val binder = LocalBinder() // Binder handed to bound clients

    inner class LocalBinder : Binder() {
        fun getService(): MyDownloadService {
            return this@MyDownloadService
        }
    }

    /**
     * Bound clients get LocalBinder. getService hands back this instance, so they call
     * enqueueDownload and cancelCurrentDownload directly.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    companion object {
        const val MAX_DOWNLOADS = 8
    }

    val downloadQueue: Queue<DownloadDTO> = ConcurrentLinkedQueue()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lifecycle method: On creation of service.
     */
    override fun onCreate() {
        super.onCreate()
        // The channel must exist before the notification at 283 is posted to it.
        createNotificationChannel2()
        startForegroundNotification()
        try {
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                // The listener runs whether or not the fetch succeeded. getLong gives the in-app
                // default, or 0 if none is set, and this replaces the starting value of 5.
                maxQueueSize = remoteConfig.getLong("download_queue_size_limit").toInt()
            }
        } catch (e: Exception) {
            ErrorReporter.recordException(e)
        }
    }

    /**
     * Lifecycle method: On service destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // Cancelling the scope stops coroutines launched on it, including pending progress and
        // completion work.
        scope.cancel()
    }

    /**
     * Lifecycle method: On service start command.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val url = intent?.getStringExtra("url")
        val fileName = intent?.getStringExtra("fileName")
        // START_STICKY asks the system to recreate the service after it is killed. The url and
        // fileName extras are read but not used.
        return START_STICKY
    }

    /**
     * Lifecycle method: On task removal.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.logInfo("")
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Enqueues a file for download and processes the queue.
     */
    suspend fun enqueueDownload(
        url: String,
        fileName: String,
        fileType: String,
        callback: (Boolean, Boolean) -> Unit,
        forceStart: Boolean = false,
        cookie: String? = "",
        isFromContentActivity: Boolean? = false,
        entity: Entity? = null,
        attributeRefNo: String? = null,
        contentType: String? = null
    ) {
        // Remembers the latest caller's flag so a later cancel reports it in its broadcast.
        lastCancelFlag = isFromContentActivity
        // Full queue: callback gets (false, true) and nothing is added or started.
        if (downloadQueue.size >= maxQueueSize) {
            callback.invoke(false, true)
            return
        }
        val validFilePath = getExternalFilesDir(null)?.absolutePath + "/PDFs/" + fileName
        val file = File(validFilePath)
        AppLogger.logInfoWithTag("printEntity1", entity.toString())
        AppLogger.logInfoWithTag("pathOfStart", file.absolutePath)
        // Strips every ".pdf" and appends one, so "a" and "a.pdf" both look up ".../PDFs/a.pdf".
        // The lookup and the saved record always use the PDF form, whatever fileType is. The
        // record is saved only when entity is given.
        if (isEntityDownloaded(file.absolutePath.replace(".pdf", "") + ".pdf")) {
            if (entity != null) {
                persistDownload(
                    entity, fileName, file.absolutePath.replace(".pdf", "") + ".pdf"
                )
            }
            sendDownloadCompleteBroadcast(
                url, true, file.absolutePath.replace(".pdf", "") + ".pdf", fileName, fileType, isFromContentActivity
            )
        } else {
            AppLogger.logInfoWithTag("DownExistsFalse", "DownExistsFalse")
            // An empty url returns without invoking callback.
            if (url.isEmpty()) return
            val ext = when (fileType) {
                "VIDEO" -> ".mp4"
                "FILE" -> ".pdf"
                else -> ".pdf"
            }
            AppLogger.logInfoWithTag("ExtensionPrint", ext)

            AppLogger.logInfoWithTag("LogDownloadQueue", "Fn called")
            if (downloadQueue.peek() != null) {
                AppLogger.logInfoWithTag("LogDownloadQueue", "Not Null")
                // Adds the job only if both url and name differ from the head's. Only the head is
                // compared. When this test fails, nothing is added and callback is not invoked.
                if (downloadQueue.peek()?.url != url && downloadQueue.peek()?.name != fileName) {
                    downloadQueue.add(
                        DownloadDTO(url, fileName, fileType, cookie, entity, attributeRefNo, contentType)
                    )
                    val storedDownloadQueue = AppPreferences.getDownloadQueue()
                    if (storedDownloadQueue.isNullOrEmpty()) {
                        val newDownloadQueue = PriorityQueue<String>()
                        newDownloadQueue.add(url.substring(0, url.lastIndexOf(ext) + ext.length))
                        AppPreferences.saveDownloadQueue(newDownloadQueue)
                    } else {
                        AppLogger.logInfoWithTag("URLXZ", url.toString())
                        AppLogger.logInfoWithTag("EXTXZ", ext.toString())

                        storedDownloadQueue.add(url.substring(0, url.lastIndexOf(ext) + ext.length))
                        AppPreferences.saveDownloadQueue(storedDownloadQueue)
                    }
                    callback.invoke(false, false)
                }
            } else {
                AppLogger.logInfoWithTag("LogDownloadQueue", " Null")
                downloadQueue.add(
                    DownloadDTO(url, fileName, fileType, cookie, entity, attributeRefNo, contentType)
                )
                val storedDownloadQueue = AppPreferences.getDownloadQueue()
                if (storedDownloadQueue.isNullOrEmpty()) {
                    val newDownloadQueue = PriorityQueue<String>()
                    newDownloadQueue.add(url.substring(0, url.lastIndexOf(ext) + ext.length))
                    AppPreferences.saveDownloadQueue(newDownloadQueue)
                } else {
                    storedDownloadQueue.add(url.substring(0, url.lastIndexOf(ext) + ext.length))
                    AppPreferences.saveDownloadQueue(storedDownloadQueue)
                }
                // The queue was empty, so this job is now the head: callback gets (true, false). A
                // job queued behind others gets (false, false) at 380.
                callback.invoke(true, false)
            }
            AppLogger.logInfoWithTag("DOWNLOADQUEUE", "QUEUE: $downloadQueue")
            AppLogger.logInfoWithTag("DQueueSize", "QUEUE: ${downloadQueue.size}")
            val downloadUrl = AppPreferences.getString("current_download_url", "")
            // Starts a transfer only when no URL is recorded as current, or when forceStart is
            // set. Otherwise the job waits in the queue until processNextInQueue reaches it.
            if (downloadUrl.isNullOrEmpty() || forceStart) {
                scope.launch {
                    val downloadId = FileDownloader.downloadFile(
                        this@MyDownloadService,
                        fileName,
                        url,
                        fileType,
                        { success, filePath, _, _, isFromContentActivity ->
                            if (success) {
                                entity?.let {
                                    AppLogger.logInfoWithTag(
                                        "EntityPrint2", it.referenceNumber.toString()
                                    )
                                    AppLogger.logInfoWithTag(
                                        "pathOfComplete", filePath.toString()
                                    )
                                    // Runs the save on IO and waits for it, so the complete
                                    // broadcast is sent only after the record is stored.
                                    scope.launch(Dispatchers.Main) {

                                        withContext(Dispatchers.IO) {
                                            saveDownloadRecord(
                                                it, Download(
                                                    entityReferenceNumber = it.referenceNumber,
                                                    fileName = fileName,
                                                    fileType = fileType,
                                                    filePath = filePath
                                                )
                                            )
                                        }
                                        sendDownloadCompleteBroadcast(
                                            url, success, filePath, fileName, fileType, isFromContentActivity
                                        )
                                    }
                                }
                                if (entity == null) {
                                    sendDownloadCompleteBroadcast(
                                        url, success, filePath, fileName, fileType, isFromContentActivity
                                    )
                                }
                            } else {
                                sendDownloadCompleteBroadcast(
                                    url, false, "", fileName, fileType, isFromContentActivity
                                )
                            }
                            // Clearing the current URL lets the next enqueueDownload pass the
                            // test at 401. This and the move to the next job happen whether or
                            // not the transfer succeeded, even when entity is null.
                            AppPreferences.saveString("current_download_url", "")
                            AppPreferences.saveInt("current_download_id", 0)
                            scope.launch {
                                processNextInQueue(isFromContentActivity)
                            }
                        },
                        { progress ->
                            scope.launch(Dispatchers.Main) {
                                sendProgressBroadcast(progress)
                            }
                        },
                        // In FileDownloader's order: on pause, on cancel, on start (watermarking).
                        {},
                        {},
                        {
                            sendWatermarkingBroadcast()
                        },
                        cookie ?: "",
                        isFromContentActivity

                    )
                    // The id and URL are stored only after downloadFile returns, inside the
                    // launched coroutine.
                    AppPreferences.saveInt("current_download_id", downloadId)
                    AppPreferences.saveString("current_download_url", url.substring(0, url.lastIndexOf(ext) + ext.length))
                    AppLogger.logInfoWithTag("DSERVICEDOWNLOAD_STARTED", "Download Started..")
                    sendDownloadStartedBroadcast(url)
                }
            }
        }
    }

    /**
     * Cancels a current download and processes the next queue item.
     */
    fun cancelCurrentDownload() {
        AppLogger.logInfoWithTag("CancelCall", "Cancel Called")
        // The head is treated as the running job. Its transfer is cancelled, so its completion
        // callback does not move the queue a second time. It is reported as failed with an empty
        // path, the current slot is cleared, and the queue moves on.
        val currentDownload = downloadQueue.peek()
        if (currentDownload != null) {
            PRDownloader.cancel(AppPreferences.getInt("current_download_id", 0) ?: 0)
            AppPreferences.saveString("current_download_url", "")
            AppPreferences.saveInt("current_download_id", 0)
            sendDownloadCompleteBroadcast(
                currentDownload.url, false, "", currentDownload.name, currentDownload.fileType, lastCancelFlag
            )
            scope.launch {
                processNextInQueue(false)
            }
        }
    }

    /**
     * Creates a notification channel for Android O+.
     */
    private fun createNotificationChannel2() {
        // Notification channels exist only from API 26 (O). Older versions take the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Download Service",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Foreground service for downloading"
                name = "Download Service"
            }
            val notificationManager = this.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Processes the next download in the queue.
     */
    private suspend fun processNextInQueue(isFromContentActivity: Boolean?) {
        // The head is the job that just ended, so it is removed first. The in-memory queue and the
        // stored queue are polled together to keep them in step.
        downloadQueue.poll()
        AppPreferences.pollDownloadQueue()
        AppLogger.logInfoWithTag("QPrintLate", downloadQueue.size.toString())
        AppLogger.logInfoWithTag("QPrintLate2", AppPreferences.getDownloadQueue().toString())
        if (!downloadQueue.isEmpty()) {
            AppLogger.logInfoWithTag("DOWNLOADQUEUECONDITION", "TRUE: $downloadQueue")
            // Cookies are fetched again for each job, using the new head's reference numbers. If
            // the fetch fails, the job stays at the head and nothing starts.
            lifecycleScope.launch(Dispatchers.IO) {
                cookieUseCase.getCookies(
                    downloadQueue.peek()?.entity?.referenceNumber ?: "",
                    downloadQueue.peek()?.attributeRefNo ?: "",
                    downloadQueue.peek()?.contentType ?: ""
                ).collect {
                    @Suppress("UNCHECKED_CAST")
                    val response = it.data as? Response<BaseDTO>
                    if (response?.body() == null || response.body()?.success != true) {
                        AppLogger.logInfoWithTag("NewCookie", "NewCookieApiFail")
                    } else {
                        val cookies = extractCookies(response.headers().toList() as ArrayList<Pair<String, String>>?)
                        // Re-enqueues the queue head rather than a new job. The head has the same
                        // url and name, so the check at 364 does not add it twice.
                        // current_download_url was cleared before this runs, so the download
                        // starts at once with the fresh cookie.
                        enqueueDownload(
                            downloadQueue.peek()?.url ?: "",
                            downloadQueue.peek()?.name ?: "",
                            downloadQueue.peek()?.fileType ?: "",
                            { _, _ -> },
                            false,
                            cookies?.get("Cookie"),
                            isFromContentActivity ?: false,
                            downloadQueue.peek()?.entity,
                            null,
                            null
                        )
                        AppLogger.logInfo("DownloadNext started")
                        AppLogger.logInfoWithTag("DownloadNext Q", "$downloadQueue")
                    }

                }
            }
        } else {
            AppLogger.logInfoWithTag("DOWNLOADQUEUECONDITION", "FALSE: $downloadQueue")
        }
    }

    /**
     * Checks if the app is currently in the foreground.
     */
    private fun isAppInForeground(): Boolean {
        // getMyMemoryState fills in the importance of this process.
        val myProcess = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myProcess)
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
