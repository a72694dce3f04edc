package co.talvelin.dvgdi.common.helpers

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.media3.common.MediaItem
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DownloadHelper as MediaDownloadHelper
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.local.model.MediaItemTag
import co.talvelin.dvgdi.data.worker.MyExoplayerDownloadServiceForCourseVideos
import co.talvelin.dvgdi.domain.repository.DataRepository
import com.google.gson.Gson
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException

/**
 * Tracks the Media3 course-video downloads of MyExoplayerDownloadServiceForCourseVideos, keyed by
 * content URI, and starts, pauses, resumes and removes them through that service.
 */
class DownloadHelper(
    context: Context,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val downloadManager: DownloadManager
) {

    /**
     * Implemented by the application component: gives the helper the app-wide DataRepository.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DownloadCallback {
        fun getDbRepository(): DataRepository
    }

    private val context: Context = context.applicationContext
    private val downloads = HashMap<Uri, Download>()

    init {
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                downloads[download.request.uri] = download
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                downloads.remove(download.request.uri)
            }
        })
        syncDownloads()
    }

    /** A copy, so callers may remove downloads while they iterate. */
    fun getDownloads(): Map<Uri, Download> = HashMap(downloads)

    /** Whatever the tracker currently holds, in no particular order. */
    fun getDownloadItems(): List<Download> = downloads.values.toList()

    fun isDownloaded(uri: Uri?): Boolean = downloads[uri]?.state == Download.STATE_COMPLETED

    /** Reloads every download from the manager's index. */
    fun syncDownloads() {
        try {
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                downloads.clear()
                while (cursor.moveToNext()) {
                    downloads[cursor.download.request.uri] = cursor.download
                }
            }
        } catch (e: IOException) {
            AppLogger.logWarningWithTag("DownloadHelper", "syncDownloads -> ${e.message}")
        }
    }

    /**
     * Paths of the current user's files recorded for the course under the preference
     * "course_reference_number".
     */
    suspend fun getDownloadedPaths(): MutableList<String> =
        EntryPoints.get(context, DownloadCallback::class.java).getDbRepository().getAllEntities().toMutableList()

    /**
     * Queues the media item with the service. The entity in its MediaItemTag is stored under
     * "download_entity<uri>" and counted as active; the service reads both back when the download
     * completes. A stopped download is added with STOP_REASON_PAUSED and waits for a resume.
     * The video track is the one of the quality chosen in settings (default_video_download_quality,
     * else 720p) among the tag's resolutions; without a match, the highest.
     */
    fun startDownload(context: Context, mediaItem: MediaItem, stopped: Boolean, foreground: Boolean) {
        val localConfiguration = mediaItem.localConfiguration ?: return
        val uri = localConfiguration.uri
        val tag = localConfiguration.tag as? MediaItemTag
        tag?.entity?.let { entity ->
            AppPreferences.saveString("download_entity$uri", Gson().toJson(entity))
            AppPreferences.incrementActiveDownload(entity.referenceNumber)
        }
        val quality = AppPreferences.getDefaultVideoDownloadQuality().takeUnless { it.isNullOrEmpty() } ?: "720p"
        val resolution = tag?.resolutions?.firstOrNull { it.resolution == quality }
        val parameters = MediaDownloadHelper.getDefaultTrackSelectorParameters(context).buildUpon().apply {
            resolution?.let { setMaxVideoSize(it.width ?: Int.MAX_VALUE, it.height ?: Int.MAX_VALUE) }
        }.build()
        val helper = MediaDownloadHelper.forMediaItem(mediaItem, parameters, DefaultRenderersFactory(context), httpDataSourceFactory)
        helper.prepare(object : MediaDownloadHelper.Callback {
            override fun onPrepared(helper: MediaDownloadHelper, tracksInfoAvailable: Boolean) {
                val request = helper.getDownloadRequest(tag?.title ?: uri.toString(), null)
                helper.release()
                DownloadService.sendAddDownload(
                    context, MyExoplayerDownloadServiceForCourseVideos::class.java, request,
                    if (stopped) STOP_REASON_PAUSED else Download.STOP_REASON_NONE, foreground
                )
            }

            override fun onPrepareError(helper: MediaDownloadHelper, e: IOException) {
                helper.release()
                // Nothing was queued, so the entity saved and counted above is taken back.
                tag?.entity?.let { entity ->
                    AppPreferences.removeKey("download_entity$uri")
                    AppPreferences.decrementActiveDownload(entity.referenceNumber)
                }
                AppLogger.logWarningWithTag("DownloadHelper", "startDownload -> ${e.message}")
            }
        })
    }

    fun removeDownload(uri: Uri) {
        val download = downloads[uri] ?: return
        DownloadService.sendRemoveDownload(context, MyExoplayerDownloadServiceForCourseVideos::class.java, download.request.id, false)
    }

    /**
     * Opens the pause / resume / cancel menu of a tracked download at the clicked view.
     */
    fun handleDownloadClick(context: Context, view: View, uri: Uri?) {
        val download = downloads[uri] ?: return
        val service = MyExoplayerDownloadServiceForCourseVideos::class.java
        PopupMenu(context, view).apply {
            inflate(R.menu.popup_menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.pause_download -> DownloadService.sendSetStopReason(context, service, download.request.id, STOP_REASON_PAUSED, false)
                    R.id.resume_download -> DownloadService.sendSetStopReason(context, service, download.request.id, Download.STOP_REASON_NONE, false)
                    R.id.cancel_download -> removeDownload(download.request.uri)
                }
                true
            }
            show()
        }
    }

    companion object {
        const val STOP_REASON_PAUSED = 1
    }
}
