/*
 * Plays a course's videos and YouTube items above a list of its content, and handles the list's
 * PDF views, downloads and deletes. The "from" extra picks the mode: a folder handed over by the
 * content tab, or one course's offline copies from the downloads screen. Adapter callbacks arrive
 * through the ContentView methods. Online playback first fetches signing cookies, and PDF views
 * and all downloads first fetch a content cookie; a pending field plus cookieAction tells the
 * observer what to do when the answer lands. The companion fields hold the one PDF download in
 * progress for the helper classes, and polling flows refresh the rows' download state.
 */
package co.talvelin.dvgdi.presentation.product.details

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.MyApp
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.getVideoResolutionOptions
import co.talvelin.dvgdi.data.local.model.DownloadQueueItem
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.data.local.model.MediaItemTag
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import co.talvelin.dvgdi.data.remote.model.VideoResolution
import co.talvelin.dvgdi.data.worker.MyDownloadService
import co.talvelin.dvgdi.databinding.ActivityContentBinding
import co.talvelin.dvgdi.presentation.product.content.ContentAdapter
import co.talvelin.dvgdi.presentation.product.content.ContentDeleteViewModel
import co.talvelin.dvgdi.presentation.product.content.ContentView
import co.talvelin.dvgdi.presentation.product.content.ContentViewModel
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import co.talvelin.dvgdi.presentation.product.content.startServiceCoroutine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.File

/**
 * The activity form of a course's content: a player over a content list.
 * Opened from the content tab (from="ContentFragment": reference_number, purchased, product_name,
 * entity, content_list, content, from_downloads) to play a video or YouTube item over its folder, and
 * from the downloads screen (from="DownloadFragment", entity) to list, open and delete one course's
 * offline copies.
 */
@AndroidEntryPoint
class ContentActivity : Hilt_ContentActivity<ActivityContentBinding>(), ContentView {

    /**
     * Runs the deletes. The JVM name keeps this delegate's getter from sharing a signature with
     * the public getViewModel() below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: ContentDeleteViewModel by viewModels()
    /**
     * Loads folder content (contentLiveData), the signing cookies (fileStateLiveData) and the
     * per-content cookie (cookieLiveData); each result is handled by its own observer set up in
     * onRetry.
     */
    private val contentViewModel: ContentViewModel by viewModels()
    /**
     * "DownloadFragment" selects offline mode and also lets PDF rows open without a cookie
     * request.
     */
    private var from: String? = null
    /**
     * Taken from the extra, else from the entity's reference number, else "".
     */
    private var courseRefNo: String = ""
    /**
     * Passed to the adapter as downloadEnabled; it defaults to true only when opened from the
     * downloads screen.
     */
    private var purchased = false
    /**
     * Rebuilt by every startPlayer call, with the previous player released first.
     */
    private var player: ExoPlayer? = null
    /**
     * The selector of the current player, which setupPlayerOptions reads for resolution options.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Null until the YouTube view reports ready; after that, playYoutube loads videos into it
     * directly.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * The last YouTube id asked for before the view was ready, loaded by onReady.
     */
    private var pendingYoutubeId: String? = null
    /**
     * The options list inside the player controls, found by setupPlayerOptions and handed to the
     * helpers through getQualityList.
     */
    private var qualityList: RecyclerView? = null
    /** The listed items. */
    var speedOptions: MutableList<CourseContentDtoNew.Data.ContentList?>? = null
    /**
     * Replaced by every showList call; the field annotation exposes it as a plain field rather
     * than through accessors.
     */
    @JvmField
    var contentDetails: ContentAdapter? = null
    /**
     * Starts as a bare Job, so onDestroy can cancel it even if handleUriChange never ran.
     */
    var downloadJob: Job = Job()
    /**
     * The one-second poll of all tracker downloads; startDownloadsFlow cancels the old one before
     * starting a new one.
     */
    private var downloadsJob: Job? = null
    /**
     * Loaded in onRetry before the first list is shown and handed to each adapter as filePaths.
     */
    var downloadedFiles: MutableList<String>? = null
    /** The progress of the PDF being downloaded. */
    val detailsLiveData = MutableLiveData<Int>(0)
    var downloadingId: String? = null
    /** The row of the PDF being downloaded. */
    private var downloadPosition: Int? = null
    /** The item to play once the signing cookies are in. */
    private var pendingPlay: CourseContentDtoNew.Data.ContentList? = null
    /**
     * The URL to open once the PDF_VIEW cookie arrives.
     */
    private var pendingPdfUrl: String? = null
    /**
     * The media item to download once the VIDEO_DOWNLOAD cookie arrives.
     */
    private var pendingVideo: MediaItem? = null
    /**
     * Chooses what onCookie does with the next successful cookie. It is cleared on success and on
     * error, so one answer runs at most one action.
     */
    private var cookieAction: String? = null
    /**
     * Set by withDownloadService; together with downloadService it lets later PDF downloads skip
     * binding again.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * Listens for the three actions registered in onRetry: a finished PDF download, its progress,
     * and a request to restart the download poll.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.example.DOWNLOAD_COMPLETE" -> if (intent.getBooleanExtra("isFromContentActivity", false)) {
                    // Only completions flagged as started from this activity are handled, and
                    // their result is processed in a coroutine.
                    lifecycleScope.launch { downloadResultCoroutine(this@ContentActivity, intent) }
                }
                "com.example.DOWNLOAD_PROGRESS" -> detailsLiveData.value = intent.getIntExtra("progress", 0)
                "ADD_DOWNLOAD_TRACKER_LISTENER_ACTION" -> startDownloadsFlow()
            }
        }
    }

    /**
     * Supplies the inflated view binding to the base class.
     */
    override fun getResult(): ActivityContentBinding = ActivityContentBinding.inflate(layoutInflater)

    /**
     * Sets the screen up from the intent. "from" is read before purchased because purchased's
     * default depends on it, and entity is read before the reference number and title, which fall
     * back to it.
     */
    override fun onRetry() {
        from = intent.getStringExtra("from")
        // Stored in the companion, where the download helpers and getEntity read it.
        entity = intent.getStringExtra("entity")?.let { Gson().fromJson(it, Entity::class.java) }
        courseRefNo = intent.getStringExtra("reference_number") ?: entity?.referenceNumber ?: ""
        purchased = intent.getBooleanExtra("purchased", from == "DownloadFragment")
        binding?.toolbar?.tvTitle?.text = intent.getStringExtra("product_name") ?: entity?.name ?: ""
        binding?.toolbar?.ivBack?.setOnClickListener { finish() }
        // The watermark, the user's mobile number, shows unless the preference is set to false.
        if (AppPreferences.getBoolean("display_water_mark", true) == true) {
            binding?.waterMarkText?.text = AppPreferences.getUser()?.mobileNumber?.toString()
        }
        ViewUtils2.hide(binding?.youtubePlayerView)
        ViewUtils2.hide(binding?.clVideoError)
        // Every progress value, whether from the receiver or reset to 0, goes to ProgressUpdater.
        detailsLiveData.observe(this) { ProgressUpdater(it) }
        // The cancel menu of a PDF download, anchored to the list. The pause and resume items are
        // hidden, so cancel is its only action. This line throws if the binding is null.
        qualityMenu = PopupMenu(this, binding!!.recyclerView).apply {
            inflate(R.menu.popup_menu)
            menu.findItem(R.id.pause_download)?.isVisible = false
            menu.findItem(R.id.resume_download)?.isVisible = false
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.cancel_download) CancelDownloadAction()
                true
            }
        }
        contentViewModel.contentLiveData.observe(this) { onContent(it) }
        contentViewModel.cookieLiveData.observe(this) { onCookie(it) }
        contentViewModel.fileStateLiveData.observe(this) { onSigningCookies(it) }
        // Each of the three actions matches a branch in downloadReceiver.
        val filter = IntentFilter().apply {
            addAction("com.example.DOWNLOAD_COMPLETE")
            addAction("com.example.DOWNLOAD_PROGRESS")
            addAction("ADD_DOWNLOAD_TRACKER_LISTENER_ACTION")
        }
        // The flag exists from API 33; the download services broadcast inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(downloadReceiver, filter)
        }
        // The saved file paths must be loaded before the list is built, because the adapter takes
        // them. The poll starts after the list exists, because its collector is handed
        // speedOptions as it stands at that moment.
        lifecycleScope.launch {
            downloadedFiles = loadDownloadedPathsCoroutine(this@ContentActivity)
            if (from == "DownloadFragment") showOffline() else showFolder()
            startDownloadsFlow()
        }
    }

    /** The course's downloads: its videos from the Media3 tracker, its PDFs from the database rows. */
    private fun showOffline() {
        // Offline mode shows no player until a row is played.
        ViewUtils2.hide(binding?.pvHeader)
        val tracker = MediaDownloadManager.getDownloadTracker(this)
        val list = mutableListOf<CourseContentDtoNew.Data.ContentList?>()
        // Each saved download becomes a row. VIDEO rows use the file path as streamingUrl and get
        // the tracker's download for that URI; PDF and FILE rows both become "PDF" rows with the
        // path as url; rows of any other type are dropped.
        entity?.downloads?.forEach { download ->
            when (download.fileType) {
                "VIDEO" -> list += CourseContentDtoNew.Data.ContentList(
                    contentName = download.fileName, attributeType = "VIDEO", streamingUrl = download.filePath,
                    download = tracker.getDownloads()[Uri.parse(download.filePath)]
                )
                "PDF", "FILE" -> list += CourseContentDtoNew.Data.ContentList(
                    contentName = download.fileName, attributeType = "PDF", url = download.filePath,
                    attributeRefNo = ""
                )
            }
        }
        // Delete mode makes row actions arrive as showVideo deletes.
        showList(list, deleteMode = true)
    }

    /** The folder the content tab was showing, and the item it asked to play. */
    private fun showFolder() {
        // The TypeToken keeps the element type, so Gson can rebuild the generic list.
        val type = object : TypeToken<MutableList<CourseContentDtoNew.Data.ContentList?>>() {}.type
        val list: MutableList<CourseContentDtoNew.Data.ContentList?> =
            intent.getStringExtra("content_list")?.let { Gson().fromJson(it, type) } ?: mutableListOf()
        showList(list, deleteMode = false)
        val content = intent.getStringExtra("content")?.let { Gson().fromJson(it, CourseContentDtoNew.Data.ContentList::class.java) }
        // Only when the tab passed an item does playback start; from_downloads decides whether
        // play tries the offline copy.
        if (content != null) play(content, intent.getBooleanExtra("from_downloads", false))
    }

    /**
     * speedOptions is set first because updateDownloadLists ends by refreshing the adapter with
     * it. The new adapter is then built from the list after those download fields are filled.
     */
    private fun showList(list: MutableList<CourseContentDtoNew.Data.ContentList?>, deleteMode: Boolean) {
        speedOptions = list
        updateDownloadLists(MediaDownloadManager.getDownloadTracker(this).getDownloadItems(), list)
        contentDetails = ContentAdapter(
            list, downloadEnabled = purchased, deleteMode = deleteMode, listener = this, fromActivity = true,
            courseRefNo = courseRefNo, filePaths = downloadedFiles
        )
        binding?.recyclerView?.adapter = contentDetails
    }

    /**
     * Handles the children of a folder opened through showResolutions.
     */
    private fun onContent(resource: Resource<*>?) {
        when (resource?.status) {
            Status2.LOADING -> ViewUtils2.show(binding?.loader)
            Status2.SUCCESS -> {
                ViewUtils2.hide(binding?.loader)
                @Suppress("UNCHECKED_CAST")
                val list = (resource.data as? Response<CourseContentDtoNew>)?.body()?.data?.list
                    ?.sortedBy { it.contentSequence ?: 0 }?.toMutableList<CourseContentDtoNew.Data.ContentList?>() ?: mutableListOf()
                showList(list, deleteMode = false)
            }
            Status2.ERROR -> {
                ViewUtils2.hide(binding?.loader)
                MessageHelper.showShortToast(this, resource.message ?: getString(R.string.something_went_wrong))
            }
            else -> Unit
        }
    }

    /**
     * Emits the tracker's items every second until the job is cancelled, either by a restart here
     * or in onDestroy.
     */
    private fun startDownloadsFlow() {
        downloadsJob?.cancel()
        downloadsJob = lifecycleScope.launch {
            val tracker = MediaDownloadManager.getDownloadTracker(this@ContentActivity)
            flow {
                while (true) {
                    emit(tracker.getDownloadItems())
                    delay(1000)
                }
            }.collect(DownloadProgressCollector(this@ContentActivity, speedOptions))
        }
    }

    // Members the download helpers of this package use

    fun getPlayer(): ExoPlayer? = player

    fun getQualityList(): RecyclerView? = qualityList

    fun getViewModel(): ContentDeleteViewModel = viewModel

    fun getContentDetails(): ContentAdapter? = contentDetails

    /** Follows the queued video download of this list until it ends. */
    fun handleUriChange(uri: Uri) {
        downloadJob = lifecycleScope.launch {
            val tracker = MediaDownloadManager.getDownloadTracker(this@ContentActivity)
            flow {
                while (true) {
                    val download = tracker.getDownloads()[uri] ?: break
                    emit(download)
                    if (download.state == Download.STATE_COMPLETED || download.state == Download.STATE_FAILED) break
                    delay(500)
                }
            }.collect(DownloadFlowCollector(this@ContentActivity))
        }
    }

    /**
     * The queued URIs come from the saved queue. Each VIDEO row, matched case-insensitively, takes
     * the tracker download whose request URI equals its streamingUrl, keeps its old one when none
     * matches, and is marked inQueue if its URL is queued.
     */
    fun updateDownloadLists(downloads: List<Download>, contentList: List<CourseContentDtoNew.Data.ContentList?>?) {
        val queued = AppPreferences.getContentDownloadQueue().map { it.mediaItem.localConfiguration?.uri?.toString() }
        contentList?.forEach { item ->
            if (item?.attributeType.equals("VIDEO", true)) {
                item?.download = downloads.firstOrNull { it.request.uri.toString() == item?.streamingUrl } ?: item?.download
                item?.inQueue = queued.contains(item?.streamingUrl)
            }
        }
        // The adapter is refreshed from speedOptions, not from the contentList argument.
        contentDetails?.replaceList(speedOptions)
    }

    /** A failed PDF download: the screen takes input again and the progress starts over. */
    fun resumeDownload() {
        // Re-enables the screen that showCourseInfo disabled.
        binding?.root?.let { ViewUtils2.setEnabledRecursively(it, true) }
        detailsLiveData.value = 0
        // Forgets the row view recorded by setDownloadingPdfHolder.
        overlayView = null
    }

    /**
     * Returns the row position of the PDF being downloaded; getContentUrl, getSubtitle and
     * getFileName likewise return the companion fields that showCourseInfo fills.
     */
    fun getFileSizeBytes(): Int? = downloadPosition

    fun getContentUrl(): String? = downloadUrl

    fun getSubtitle(): String? = fileName

    /**
     * Returns thumbnailUrl, which holds the attribute type of the PDF download.
     */
    fun getFileName(): String? = thumbnailUrl

    fun getEntity(): Entity? = entity

    fun getContentTitle(): String? = ContentActivity.title

    // Playback

    private fun play(item: CourseContentDtoNew.Data.ContentList, offline: Boolean) {
        // Both players are halted so a new item never plays over the old one.
        player?.stop()
        youTubePlayer?.pause()
        ViewUtils2.hide(binding?.clVideoError)
        binding?.tvName?.text = item.contentName
        // For a YouTube row, the id comes from streamingUrl, or from url when that is null.
        if (item.attributeType.equals("YOUTUBE", true)) {
            playYoutube(youtubeId(item.streamingUrl ?: item.url))
            return
        }
        // The download attached to the row is used, else the tracker's download for the row's
        // streamingUrl.
        val download = item.download ?: item.streamingUrl?.let { MediaDownloadManager.getDownloadTracker(this).getDownloads()[Uri.parse(it)] }
        // Offline playback reads the downloaded data; a row with no download falls through to
        // online playback even when offline was requested.
        if (offline && download != null) {
            startPlayer(DefaultMediaSourceFactory(MediaDownloadManager.getReadOnlyDataSourceFactory(this)), download.request.toMediaItem())
            return
        }
        // Online: the course's signing cookies first.
        pendingPlay = item
        // Only the last item asked for is played, because a later request overwrites pendingPlay.
        contentViewModel.loadFileState(courseRefNo)
    }

    /**
     * Skips LOADING and handles the pending item only once. Cookies from this response are saved
     * for later; when the response has none, the saved ones are sent instead.
     */
    private fun onSigningCookies(resource: Resource<*>?) {
        if (resource?.status == Status2.LOADING) return
        val item = pendingPlay ?: return
        pendingPlay = null
        @Suppress("UNCHECKED_CAST")
        val cookies = cookieHeader(resource?.data as? Response<BaseDTO>)
        if (cookies != null) AppPreferences.saveSigningCookies(cookies)
        val dataSource = DefaultHttpDataSource.Factory().setDefaultRequestProperties(cookies ?: AppPreferences.getSigningCookies())
        // streamingUrl is preferred; a row with neither URL plays nothing.
        val url = item.streamingUrl ?: item.url ?: return
        startPlayer(
            DefaultMediaSourceFactory(dataSource),
            MediaItem.Builder().setUri(url).setMimeType(MediaDownloadManager.getMimeType(url)).build()
        )
    }

    /**
     * Each call builds a fresh player with its own track selector over the given source factory,
     * and swaps the YouTube view for the player view.
     */
    private fun startPlayer(factory: DefaultMediaSourceFactory, mediaItem: MediaItem) {
        ViewUtils2.hide(binding?.youtubePlayerView)
        ViewUtils2.show(binding?.pvHeader)
        player?.release()
        val selector = DefaultTrackSelector(this)
        trackSelector = selector
        player = ExoPlayer.Builder(this).setTrackSelector(selector).setMediaSourceFactory(factory).build().also { exo ->
            binding?.pvHeader?.player = exo
            exo.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // READY can come again after buffering, so the option lists may be set up more
                    // than once.
                    if (playbackState == Player.STATE_READY) setupPlayerOptions()
                }

                override fun onPlayerError(error: PlaybackException) {
                    AppLogger.logInfoWithTag("ContentPlayer", error.message)
                    // Errors are logged and shown in the error view, which play hides again on the
                    // next item.
                    ViewUtils2.show(binding?.clVideoError)
                }
            })
            exo.setMediaItem(mediaItem)
            exo.prepare()
            exo.playWhenReady = true
        }
    }

    /**
     * A null id does nothing. Until the view is ready, the id is kept in pendingYoutubeId, so only
     * the latest one loads when onReady arrives.
     */
    private fun playYoutube(id: String?) {
        if (id == null) return
        player?.pause()
        ViewUtils2.hide(binding?.pvHeader)
        ViewUtils2.show(binding?.youtubePlayerView)
        val ready = youTubePlayer
        if (ready != null) {
            ready.loadVideo(id, 0f)
            return
        }
        pendingYoutubeId = id
        binding?.youtubePlayerView?.let { lifecycle.addObserver(it) }
        binding?.youtubePlayerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@ContentActivity.youTubePlayer = youTubePlayer
                pendingYoutubeId?.let { youTubePlayer.loadVideo(it, 0f) }
            }
        })
    }

    /**
     * A value without "youtu" is taken as an id already. Otherwise a watch link with v=abc gives
     * "abc", and a short link ending in /abc gives "abc" as its last path segment.
     */
    private fun youtubeId(url: String?): String? {
        if (url == null) return null
        if (!url.contains("youtu")) return url
        return Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment }
    }

    /** The quality and speed lists of the player's controls (when its layout has them). */
    private fun setupPlayerOptions() {
        // Nothing is set up when the controls layout lacks rvQuality.
        val playerView = binding?.pvHeader ?: return
        val list = playerView.findViewById<RecyclerView>(R.id.rvQuality) ?: return
        qualityList = list
        val tvQuality = playerView.findViewById<TextView>(R.id.tvQuality)
        val tvSpeed = playerView.findViewById<TextView>(R.id.tvSpeed)
        val options = trackSelector?.let { getVideoResolutionOptions(it) } ?: arrayListOf()
        // With two or more options, they are ordered by ResolutionComparator.
        if (options.size > 1) options.sortWith(ResolutionComparator())
        tvQuality?.setOnClickListener {
            // Each tap builds a new adapter, so the list always reflects the current player's
            // tracks.
            list.adapter = QualityAdapter(options, ResolutionSelectionHandler(this, tvQuality, list), AutoResolutionHandler(tvQuality, list, this))
            ViewUtils2.show(list)
        }
        tvSpeed?.setOnClickListener {
            // Six speeds, from 0.5 to 2, each with the label it shows.
            val speeds = arrayListOf("0.5" to 0.5f, "0.75" to 0.75f, "1" to 1f, "1.25" to 1.25f, "1.5" to 1.5f, "2" to 2f)
            list.adapter = TextOptionAdapter(speeds, SpeedLabelHandler(tvSpeed, this))
            ViewUtils2.show(list)
        }
    }

    // Cookies and downloads

    private fun cookieHeader(response: Response<BaseDTO>?): Map<String, String>? {
        // Keeps the name=value part of at most the first three Set-Cookie headers and joins them:
        // "a=1; Path=/" and "b=2; Secure" give "a=1; b=2". A missing response or no headers gives
        // null.
        val cookie = response?.headers()?.values("Set-Cookie")?.take(3)?.joinToString("; ") { it.substringBefore(";") }
        return if (cookie.isNullOrEmpty()) null else mapOf("Cookie" to cookie)
    }

    /**
     * Runs the action recorded in cookieAction with the content cookie.
     */
    private fun onCookie(resource: Resource<*>?) {
        when (resource?.status) {
            Status2.LOADING -> ViewUtils2.show(binding?.loader)
            Status2.SUCCESS -> {
                ViewUtils2.hide(binding?.loader)
                @Suppress("UNCHECKED_CAST")
                downloadProgressMap = cookieHeader(resource.data as? Response<BaseDTO>)
                val action = cookieAction
                cookieAction = null
                when (action) {
                    "PDF_VIEW" -> {
                        // A PDF view hands the cookie, count 1 and the pending URL to the app's
                        // detail view model, then opens the viewer.
                        val detailViewModel = (application as MyApp).getDetailViewModel()
                        detailViewModel.setText(downloadProgressMap?.get("Cookie") ?: "")
                        detailViewModel.setCount(1)
                        detailViewModel.setHint(pendingPdfUrl ?: "")
                        NavigationHelper.startActivityWithExtras(this, Bundle(), PdfViewerActivity::class.java, null)
                    }
                    "PDF_DOWNLOAD" -> withDownloadService {
                        lifecycleScope.launch(Dispatchers.IO) { enqueueContentDownload(this@ContentActivity) }
                    }
                    "VIDEO_DOWNLOAD" -> pendingVideo?.let { item ->
                        pendingVideo = null
                        AppPreferences.saveSigningCookies(downloadProgressMap)
                        MediaDownloadManager.resetDownloadState()
                        MediaDownloadManager.getDownloadTracker(this).startDownload(this, item, false, true)
                        startDownloadsFlow()
                    }
                }
            }
            // On failure the action is dropped and the screen is re-enabled, so a PDF download can
            // be tried again.
            Status2.ERROR -> {
                ViewUtils2.hide(binding?.loader)
                cookieAction = null
                resumeDownload()
                MessageHelper.showShortToast(this, resource.message ?: getString(R.string.something_went_wrong))
            }
            else -> Unit
        }
    }

    /**
     * With the service already bound, runs onBound at once. Otherwise it starts the service, binds
     * it with auto-create, and leaves DownloadServiceConnection to run onBound.
     */
    private fun withDownloadService(onBound: () -> Unit) {
        if (downloadService != null && serviceConnection != null) {
            onBound()
            return
        }
        val intent = Intent(this, MyDownloadService::class.java)
        startServiceCoroutine(intent)
        val connection = DownloadServiceConnection(onBound)
        serviceConnection = connection
        bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    // ContentView

    /** A folder row: opens the folder's children. */
    override fun showResolutions(resolutionsList: MutableList<Any?>?, selectedPosition: Int?) {
        // A null position becomes -1, which getOrNull turns into no row.
        val folder = speedOptions?.getOrNull(selectedPosition ?: -1) ?: return
        // The folder's attributeRefNo is set before loading, and the children arrive through
        // contentLiveData in onContent.
        contentViewModel.currentUrl = folder.attributeRefNo
        contentViewModel.loadContent(courseRefNo)
    }

    /** A locked row: it shows its lock, and no loader stays up. */
    override fun hideLoading() {
        ViewUtils2.hide(binding?.loader)
    }

    /** The queue of video downloads is full. */
    override fun showLoading() {
        MessageHelper.showShortToast(this, "Please wait until other download completes")
    }

    /** A PDF row: the downloaded copy, or the online one with the content cookie. */
    override fun showPlayer(
        contentUrl: String?, isFileAvailable: Boolean, filePath: String?, contentRefNo: String?,
        fromDownloads: Boolean, docRefNo: String?
    ) {
        val detailViewModel = (application as MyApp).getDetailViewModel()
        // A local copy, or offline mode, opens with count 2 and the file path, or the URL when no
        // file is available; any other case first requests a cookie.
        if (isFileAvailable || from == "DownloadFragment") {
            detailViewModel.setCount(2)
            detailViewModel.setLabel(if (isFileAvailable) filePath ?: "" else contentUrl ?: "")
            NavigationHelper.startActivityWithExtras(this, Bundle(), PdfViewerActivity::class.java, null)
            return
        }
        pendingPdfUrl = contentUrl
        cookieAction = "PDF_VIEW"
        contentViewModel.updateCookie(courseRefNo, contentRefNo ?: "", "course")
    }

    /** A PDF download through MyDownloadService. */
    override fun showCourseInfo(
        contentUrl: String?, contentName: String?, attributeType: String?, position: Int,
        attributeRefNo: String?, docRefNo: String?
    ) {
        // The whole screen stays disabled until the download ends or resumeDownload runs.
        binding?.root?.let { ViewUtils2.setEnabledRecursively(it, false) }
        downloadUrl = contentUrl ?: ""
        // For example, "Notes.pdf" with docRefNo "D1" gives the name "Notes" and the document
        // "D1.pdf".
        fileName = contentName?.replace(".pdf", "") ?: ""
        videoTitle = courseRefNo
        videoUrl = "$docRefNo.pdf"
        thumbnailUrl = attributeType ?: "FILE"
        ContentActivity.title = attributeRefNo
        downloadPosition = position
        // Changes the row's download state before the cookie request goes out.
        contentDetails?.updateDownloadState(position, false)
        cookieAction = "PDF_DOWNLOAD"
        contentViewModel.updateCookie(courseRefNo, attributeRefNo ?: "", "course")
    }

    /** A video download through the Media3 download service. */
    override fun showCourseHeader(
        contentUrl: String?, contentName: String?, attributeType: String?, position: Int,
        attributeRefNo: String?, progressView: ImageView?, resolutions: MutableList<Any?>?, duration: Long?
    ) {
        // A row without a URL queues nothing.
        val url = contentUrl ?: return
        @Suppress("UNCHECKED_CAST")
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MediaDownloadManager.getMimeType(url))
            .setTag(MediaItemTag(duration ?: 0L, contentName ?: "", entity, resolutions as List<VideoResolution>?))
            .build()
        // The check comes before the add: only a call made while the queue was empty fetches the
        // cookie and starts a download. Any other call only adds the item to the queue and marks
        // its row as queued.
        val wasEmpty = AppPreferences.getContentDownloadQueue().isEmpty()
        AppPreferences.addToContentDownloadQueue(DownloadQueueItem(entity, attributeRefNo ?: "", mediaItem, "course"))
        speedOptions?.getOrNull(position)?.inQueue = true
        contentDetails?.notifyItemChanged(position)
        if (wasEmpty) {
            pendingVideo = mediaItem
            cookieAction = "VIDEO_DOWNLOAD"
            contentViewModel.updateCookie(courseRefNo, attributeRefNo ?: "", "course")
        }
    }

    /** A video or YouTube row: plays above the list, from the download when there is one. */
    override fun onVideoViewClickNew(
        contentUrl: String?, fromDownloads: Boolean, uri: Uri?, contentRefNo: String?,
        isPassPort: Boolean, isCourseHeaderRequest: Boolean, isDelete: Boolean,
        video: CourseContentDtoNew.Data.ContentList?
    ) {
        // When the adapter passes no row, a VIDEO row is built from the URL.
        play(video ?: CourseContentDtoNew.Data.ContentList(streamingUrl = contentUrl, attributeType = "VIDEO"), fromDownloads)
    }

    /** A delete in delete mode: the database rows, then the file or the Media3 download. */
    override fun showVideo(url: String?, position: Int?, attributeType: String?, uri: Uri?) {
        // Nothing is deleted without the entity's reference number.
        val ref = entity?.referenceNumber ?: return
        // Videos are deleted by URI or URL. PDFs map to the app's external PDFs folder with ".enc"
        // turned into ".pdf": "abc.enc" gives ".../PDFs/abc.pdf".
        val filePath = if (attributeType == "VIDEO") uri?.toString() ?: url ?: ""
        else "${getExternalFilesDir(null)?.absolutePath}/PDFs/" + (url ?: "").replace(".enc", ".pdf")
        lifecycleScope.launch {
            val result = viewModel.deleteDownload(filePath, ref)
            AppLogger.logInfoWithTag("DeleteResult", result.name)
            // Every result except DOWNLOAD_DELETE_FAILED goes on to delete the file, mark
            // RESULT_OK for the caller and remove the row in range; the screen closes once
            // speedOptions is null or empty.
            if (result != ContentDeleteViewModel.DeleteResult.DOWNLOAD_DELETE_FAILED) {
                deleteDownloadedFile(attributeType, uri, filePath, this@ContentActivity, url ?: "")
                setResult(Activity.RESULT_OK)
                position?.let { if (it in 0 until (speedOptions?.size ?: 0)) contentDetails?.removeItem(it) }
                if (speedOptions.isNullOrEmpty()) finish()
            } else {
                MessageHelper.showShortToast(this@ContentActivity, getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        youTubePlayer?.pause()
    }

    /**
     * Stops both polls, unregisters the receiver (logging if it was never registered), unbinds the
     * service and releases the player. It also clears the companion's views so they no longer hold
     * this activity's rows and menu.
     */
    override fun onDestroy() {
        downloadsJob?.cancel()
        downloadJob.cancel()
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            AppLogger.logInfo(e.message)
        }
        serviceConnection?.let { unbindService(it) }
        player?.release()
        player = null
        overlayView = null
        activeView = null
        qualityMenu = null
        super.onDestroy()
    }

    /**
     * Process-wide state, so only one PDF download's details can be held at a time.
     */
    companion object {
        /**
         * Checked together with serviceConnection in withDownloadService.
         */
        var downloadService: MyDownloadService? = null
        var activeView: View? = null
        /** The cancel menu of the PDF download, dismissed once it ends. */
        var qualityMenu: PopupMenu? = null
        /** The row view of the PDF being downloaded, whose progress bar ProgressUpdater moves. */
        var overlayView: View? = null
        /** The PDF being downloaded: url, name parts (name, course, document), type, attribute. */
        var downloadUrl: String = ""
        var fileName: String = ""
        @JvmField
        var videoTitle: String = ""
        @JvmField
        var videoUrl: String = ""
        var thumbnailUrl: String = ""
        var title: String? = null
        /** The Cookie header of the last content cookie. */
        var downloadProgressMap: Map<String, String>? = null
        var entity: Entity? = null

        fun getVideoTitle(): String = videoTitle

        fun getVideoUrl(): String = videoUrl

        /**
         * Records the row view as the target of progress updates, shows its progress bar, and
         * makes its pause icon open the cancel menu.
         */
        fun setDownloadingPdfHolder(holder: ContentAdapter.PdfViewHolder?) {
            overlayView = holder?.itemView
            activeView = holder?.itemView
            holder?.binding?.progressBar?.show()
            ViewUtils2.show(holder?.binding?.ivPauseDownload)
            holder?.binding?.ivPauseDownload?.setOnClickListener { qualityMenu?.show() }
        }
    }
}
