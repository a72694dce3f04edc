/*
 * Shows one course's content as a folder tree. Each level is loaded through ContentViewModel and
 * drawn by ContentAdapter, which calls back through ContentView. PDF views and downloads, and the
 * first queued video download, first fetch a content cookie. downloadAction records which step
 * waits for it, and onCookie() then runs that step. Video progress comes from polling the Media3
 * download tracker. PDF progress comes from broadcasts written into the shared progress LiveData.
 * Download state lives in the companion object, so the adapter and the helper classes read and
 * write it without a fragment reference.
 */
package co.talvelin.dvgdi.presentation.product.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.Download
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.local.model.DownloadQueueItem
import co.talvelin.dvgdi.data.local.model.Entity
import co.talvelin.dvgdi.data.local.model.MediaItemTag
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import co.talvelin.dvgdi.data.remote.model.VideoResolution
import co.talvelin.dvgdi.data.worker.MyDownloadService
import co.talvelin.dvgdi.databinding.FragmentContentBinding
import co.talvelin.dvgdi.presentation.product.content.pdf.PdfViewerActivity
import co.talvelin.dvgdi.presentation.product.details.ContentActivity
import co.talvelin.app.MyApp
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The content tab of a course: its folders, PDFs, videos and YouTube items. Folders open into
 * their children; PDFs open in the reader and download through MyDownloadService; videos download
 * through the Media3 download service and play, like YouTube items, in ContentActivity.
 * Arguments: reference_number (the course), purchased, product_name, and short_name,
 * short_description, color_code and validity_end_date for the downloads screen.
 */
@AndroidEntryPoint
class ContentFragment : HiltContentFragment<FragmentContentBinding>(), ContentView {

    /**
     * Gives the delegated property's JVM getter its own name, apart from the public getViewModel()
     * below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: ContentViewModel by viewModels()
    private var courseRefNo: String = ""
    private var purchased: Boolean = false
    private var productName: String? = null
    /**
     * The rows of the folder on screen, replaced by each showList().
     */
    private var items: MutableList<CourseContentDtoNew.Data.ContentList?>? = null
    private var adapter: ContentAdapter? = null
    /**
     * Set to the same adapter as adapter on each showList().
     */
    var downloadingVideoAdapter: ContentAdapter? = null
    /**
     * Paths of finished downloads from the tracker, handed to each new adapter.
     */
    var userDownloadedPaths: MutableList<String>? = null
    /**
     * Which step is waiting for the next cookie answer. It is cleared when the answer is used or
     * fails, so each answer serves one request.
     */
    private var downloadAction: DownloadAction? = null
    /** The folders walked into, the innermost last. */
    private val folders = ArrayList<CourseContentDtoNew.Data.ContentList>()
    /**
     * Starts as a plain Job, so progressScope() and the cancel in onDestroyView have something to
     * use before any download is followed.
     */
    private var progressJob: Job = Job()
    private var downloadsJob: Job? = null
    /** The PDF waiting for its cookie to be read online. */
    private var pendingPdfUrl: String? = null
    /** The video waiting for its signing cookies to start downloading. */
    private var pendingVideo: MediaItem? = null
    private var serviceBound = false
    private var serviceConnection: android.content.ServiceConnection? = null

    enum class DownloadAction { PDF_DOWNLOAD, PDF_RETRY_DOWNLOAD, PDF_VIEW, VIDEO_DOWNLOAD }

    /**
     * The download services report PDF downloads and tracker readiness here; registered in
     * onRetry() and unregistered in onDestroyView().
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Downloads ContentActivity asked for are its own.
            if (intent?.getBooleanExtra("isFromContentActivity", false) == true) return
            when (intent?.action) {
                "com.example.DOWNLOAD_COMPLETE" -> lifecycleScope.launch { handleDownloadResult(intent) }
                "com.example.DOWNLOAD_PROGRESS" -> progress?.value = intent.getIntExtra("progress", 0)
                "com.example.DOWNLOAD_STARTED" -> adapter?.let { it.updateDownloadState(it.pendingPosition, false) }
                "ADD_DOWNLOAD_TRACKER_LISTENER_ACTION" -> startDownloadsFlow()
            }
        }
    }

    override fun getResult(): Any = FragmentContentBinding.inflate(layoutInflater)

    override fun onRetry() {
        // These arguments fill the shared entity, which queued downloads and ContentActivity carry
        // for the downloads screen.
        courseRefNo = arguments?.getString("reference_number") ?: ""
        purchased = arguments?.getBoolean("purchased", false) ?: false
        productName = arguments?.getString("product_name")
        entity = Entity(
            referenceNumber = courseRefNo,
            name = productName,
            shortName = arguments?.getString("short_name"),
            shortDesc = arguments?.getString("short_description"),
            color = arguments?.getString("color_code"),
            type = "COURSE",
            validityEndDate = arguments?.getString("validity_end_date"),
            userReferenceNumber = AppPreferences.getUser()?.userReferenceNumber
        )
        // Drops the previous adapter until the new folder loads.
        binding?.recyclerView?.adapter = null
        ViewUtils2.hide(binding?.backText)
        ViewUtils2.hide(binding?.noContentText)
        binding?.backText?.setOnClickListener { openParent() }
        binding?.btnHome?.setOnClickListener { openRoot() }
        observeViewModel()
        val filter = IntentFilter().apply {
            addAction("com.example.DOWNLOAD_COMPLETE")
            addAction("com.example.DOWNLOAD_PROGRESS")
            addAction("com.example.DOWNLOAD_STARTED")
            addAction("ADD_DOWNLOAD_TRACKER_LISTENER_ACTION")
        }
        // The flag exists from API 33; the download services broadcast inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(downloadReceiver, filter)
        }
        // Bound to the view's lifecycle, so the observer goes with the view.
        progress?.observe(viewLifecycleOwner) { value -> showPdfProgress(value) }
        // Paths are read before the first folder load, so the adapter built in showList() already
        // knows which files are on the device.
        lifecycleScope.launch {
            refreshDownloadedPaths()
            loadFolder()
        }
        // Only a bought course polls downloads here; otherwise the
        // ADD_DOWNLOAD_TRACKER_LISTENER_ACTION broadcast starts it.
        if (purchased) startDownloadsFlow()
    }

    private fun observeViewModel() {
        viewModel.contentLiveData.observe(viewLifecycleOwner) { onContent(it) }
        viewModel.cookieLiveData.observe(viewLifecycleOwner) { onCookie(it) }
    }

    /** The download paths of this course: the tracker reads them under course_reference_number. */
    private suspend fun refreshDownloadedPaths() {
        // Saved before the tracker is asked, so the paths it returns belong to this course.
        AppPreferences.saveString("course_reference_number", courseRefNo)
        // Read on the IO dispatcher, off the main thread.
        userDownloadedPaths = withContext(Dispatchers.IO) {
            MediaDownloadManager.getDownloadTracker(requireContext()).getDownloadedPaths()
        }
        adapter?.filePaths = userDownloadedPaths
        adapter?.notifyDataSetChanged()
    }

    private fun loadFolder() {
        // The innermost folder's attribute reference, or null at the course root.
        viewModel.currentUrl = folders.lastOrNull()?.attributeRefNo
        if (folders.isEmpty()) {
            ViewUtils2.hide(binding?.backText)
        } else {
            ViewUtils2.show(binding?.backText)
            // Breadcrumb of the path. For example, folders named "Maths" then "Algebra" show
            // "Maths / Algebra", and a null name shows as an empty segment.
            binding?.backText?.text = folders.joinToString(" / ") { it.contentName ?: "" }
        }
        viewModel.loadContent(courseRefNo)
    }

    private fun openParent() {
        // At the root there is nothing to remove, and the root is loaded again.
        if (folders.isNotEmpty()) folders.removeAt(folders.size - 1)
        loadFolder()
    }

    private fun openRoot() {
        folders.clear()
        loadFolder()
    }

    private fun onContent(resource: Resource<*>?) {
        when (resource?.status) {
            Status2.LOADING -> ViewUtils2.show(binding?.loader)
            Status2.SUCCESS -> {
                ViewUtils2.hide(binding?.loader)
                @Suppress("UNCHECKED_CAST")
                val body = (resource.data as? Response<CourseContentDtoNew>)?.body()
                val list: MutableList<CourseContentDtoNew.Data.ContentList?> =
                    body?.data?.list?.sortedBy { it.contentSequence ?: 0 }?.toMutableList() ?: mutableListOf()
                showList(list)
            }
            Status2.ERROR -> {
                ViewUtils2.hide(binding?.loader)
                // A failed load shows the empty state instead of the last folder's rows.
                showList(mutableListOf())
                MessageHelper.showShortToast(requireContext(), resource.message ?: getString(R.string.something_went_wrong))
            }
            else -> Unit
        }
    }

    private fun showList(list: MutableList<CourseContentDtoNew.Data.ContentList?>) {
        items = list
        // Rows get their downloads before the adapter is built, so the first draw shows them.
        matchDownloads(MediaDownloadManager.getDownloadTracker(requireContext()).getDownloadItems(), list)
        if (list.isEmpty()) ViewUtils2.show(binding?.noContentText) else ViewUtils2.hide(binding?.noContentText)
        adapter = ContentAdapter(
            list, downloadEnabled = purchased, deleteMode = false, listener = this, fromActivity = false,
            courseRefNo = courseRefNo, filePaths = userDownloadedPaths
        )
        downloadingVideoAdapter = adapter
        binding?.recyclerView?.adapter = adapter
    }

    private fun matchDownloads(downloads: List<Download>, list: List<CourseContentDtoNew.Data.ContentList?>?) {
        list?.forEach { item ->
            if (item?.attributeType.equals("VIDEO", true)) {
                item?.download = downloads.firstOrNull { it.request.uri.toString() == item?.streamingUrl }
            }
        }
    }

    /** Polls the Media3 downloads while the view lives; DownloadProgressCollector shows them. */
    private fun startDownloadsFlow() {
        // Cancels the earlier poller so only one polls at a time.
        downloadsJob?.cancel()
        downloadsJob = viewLifecycleOwner.lifecycleScope.launch {
            val tracker = MediaDownloadManager.getDownloadTracker(requireContext())
            flow {
                // Reads every download once a second until the view's scope is cancelled.
                while (true) {
                    emit(tracker.getDownloadItems())
                    delay(1000)
                }
            }.collect(DownloadProgressCollector(this@ContentFragment, items))
        }
    }

    // Members the download helpers of this package use

    fun getContentList(): MutableList<CourseContentDtoNew.Data.ContentList?>? = items

    /** Gives the listed videos the downloads the tracker holds now. */
    fun setContentList(downloads: List<Download>) {
        matchDownloads(downloads, items)
        items?.let { adapter?.replaceList(it) }
    }

    fun getAdapter(): ContentAdapter? = adapter

    fun getViewModel(): ContentViewModel = viewModel

    fun getEntity(): Entity? = entity

    fun setDownloadAction(action: DownloadAction?) {
        downloadAction = action
    }

    /**
     * The job of the download followed last.
     */
    fun progressScope(): Job = progressJob

    /** Follows one active video download until it ends. */
    fun showActiveDownload(uri: Uri) {
        progressJob = viewLifecycleOwner.lifecycleScope.launch {
            val tracker = MediaDownloadManager.getDownloadTracker(requireContext())
            flow {
                while (isActive) {
                    // Stops when the tracker no longer holds this URI.
                    val download = tracker.getDownloads()[uri] ?: break
                    emit(download)
                    // Completed and failed are final, so polling ends after emitting them; other
                    // states are read again after 500 ms.
                    if (download.state == Download.STATE_COMPLETED || download.state == Download.STATE_FAILED) break
                    delay(500)
                }
            }.collect(DownloadProgressCollector(this@ContentFragment))
        }
    }

    fun updateDownloads(downloads: List<Download>, contentList: List<CourseContentDtoNew.Data.ContentList?>?) {
        matchDownloads(downloads, contentList)
        // URIs in the saved queue. A row is marked in the queue when its streamingUrl is one of
        // them.
        val queued = AppPreferences.getContentDownloadQueue().map { it.mediaItem.localConfiguration?.uri?.toString() }
        contentList?.forEach { it?.inQueue = queued.contains(it?.streamingUrl) }
        items?.let { adapter?.replaceList(it) }
    }

    /** A failed PDF download: the screen takes input again and offers a retry with a fresh cookie. */
    fun onDownloadFailed() {
        hideProgress()
        MessageHelper.showSnackbar(binding?.root, getString(R.string.something_went_wrong))
            ?.setAction(R.string.try_again) { RetryPdfDownload(this)() }
    }

    fun resetDownloadState() {
        // Clears both the saved and the live progress, and forgets the row, so the next PDF starts
        // at 0.
        AppPreferences.saveInt("current_download_progress", 0)
        progress?.value = 0
        pdfHolder = null
    }

    private fun showPdfProgress(value: Int?) {
        // Progress is drawn only while a PDF row is registered through setDownloadingPdfHolder().
        val holder = pdfHolder ?: return
        ViewUtils2.hide(holder.binding.ivDownload)
        ViewUtils2.show(holder.binding.ivPauseDownload)
        holder.binding.progressBar.show()
        holder.binding.progressBar.progress = value ?: 0
        holder.binding.ivPauseDownload.setOnClickListener { v ->
            downloadMenu = PopupMenu(requireContext(), v).apply {
                inflate(R.menu.popup_menu)
                // Only cancel is offered for a PDF download; pause and resume are hidden.
                menu.findItem(R.id.pause_download)?.isVisible = false
                menu.findItem(R.id.resume_download)?.isVisible = false
                setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.cancel_download) {
                        CancelDownloadAction()
                        ResetAndHideProgress(this@ContentFragment)()
                    }
                    // Returning true marks every menu click as handled.
                    true
                }
                show()
            }
        }
    }

    /** Binds MyDownloadService (starting it first) and runs onBound once it is connected. */
    private fun withDownloadService(onBound: () -> Unit) {
        // Reuses a service this fragment already bound.
        val service = downloadService
        if (service != null && serviceBound) {
            onBound()
            return
        }
        val intent = Intent(requireContext(), MyDownloadService::class.java)
        requireContext().startServiceCoroutine(intent)
        val connection = ServiceConnectionWithCallback(onBound)
        serviceConnection = connection
        // Records whether binding went through, which decides the unbind in onDestroyView.
        serviceBound = requireContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    private fun onCookie(resource: Resource<*>?) {
        when (resource?.status) {
            Status2.LOADING -> ViewUtils2.show(binding?.loader)
            Status2.SUCCESS -> {
                ViewUtils2.hide(binding?.loader)
                @Suppress("UNCHECKED_CAST")
                val response = resource.data as? Response<BaseDTO>
                // Uses up to the first three Set-Cookie headers, each cut at its first ';', joined
                // with "; ". For example, "a=1; Path=/" and "b=2; HttpOnly" give "a=1; b=2".
                val cookie = response?.headers()?.values("Set-Cookie")?.take(3)
                    ?.joinToString("; ") { it.substringBefore(";") }
                // With no cookies, headers becomes null rather than an empty Cookie header.
                headers = if (cookie.isNullOrEmpty()) null else mapOf("Cookie" to cookie)
                onCookieReady()
            }
            Status2.ERROR -> {
                ViewUtils2.hide(binding?.loader)
                hideProgress()
                MessageHelper.showShortToast(requireContext(), resource.message ?: getString(R.string.something_went_wrong))
                // A failed cookie request drops the waiting step, so a later answer does not run
                // it.
                downloadAction = null
            }
            else -> Unit
        }
    }

    private fun onCookieReady() {
        // Read and cleared first, so each cookie answer runs the waiting step once.
        val action = downloadAction
        downloadAction = null
        when (action) {
            DownloadAction.PDF_VIEW -> {
                // The app-wide detail view model carries the request to PdfViewerActivity: the
                // cookie, count 1 for an online read (2 for a local file in showPlayer) and the
                // PDF url.
                val detailViewModel = (requireActivity().application as MyApp).getDetailViewModel()
                detailViewModel.setText(headers?.get("Cookie") ?: "")
                detailViewModel.setCount(1)
                detailViewModel.setHint(pendingPdfUrl ?: "")
                NavigationHelper.startActivityWithExtras(requireActivity(), Bundle(), PdfViewerActivity::class.java, null)
            }
            DownloadAction.PDF_DOWNLOAD -> withDownloadService {
                // The download starts on the IO dispatcher once the service is bound.
                lifecycleScope.launch(Dispatchers.IO) {
                    startCourseDownload(fileName, courseId, contentUrl, title, ContentAdapter.pendingPosition)
                }
            }
            DownloadAction.PDF_RETRY_DOWNLOAD -> withDownloadService {
                lifecycleScope.launch(Dispatchers.IO) {
                    restartCourseDownload(fileName, courseId, contentUrl, title, ContentAdapter.pendingPosition)
                }
            }
            DownloadAction.VIDEO_DOWNLOAD -> {
                // Without a video waiting there is nothing to start.
                val item = pendingVideo ?: return
                pendingVideo = null
                // Saved so the download service sends the same signing cookies.
                AppPreferences.saveSigningCookies(headers)
                MediaDownloadManager.resetDownloadState()
                MediaDownloadManager.getDownloadTracker(requireContext()).startDownload(requireContext(), item, false, true)
                // Restarts polling so the new download shows on its row.
                startDownloadsFlow()
            }
            null -> Unit
        }
    }

    // ContentView

    /** A folder row: opens the folder's children. */
    override fun showResolutions(resolutionsList: MutableList<Any?>?, selectedPosition: Int?) {
        // A null position becomes -1, which getOrNull turns into no folder.
        val folder = items?.getOrNull(selectedPosition ?: -1) ?: return
        folders.add(folder)
        loadFolder()
    }

    /** A locked row (the course is not bought): the row shows its lock, and no loader stays up. */
    override fun hideLoading() {
        ViewUtils2.hide(binding?.loader)
    }

    /** The queue of video downloads is full. */
    override fun showLoading() {
        MessageHelper.showShortToast(requireContext(), "Please wait until other download completes")
    }

    /** A PDF row: opens the downloaded copy, or reads it online with the course cookie. */
    override fun showPlayer(
        contentUrl: String?, isFileAvailable: Boolean, filePath: String?, contentRefNo: String?,
        fromDownloads: Boolean, docRefNo: String?
    ) {
        val detailViewModel = (requireActivity().application as MyApp).getDetailViewModel()
        // A downloaded copy opens from its path without a cookie request.
        if (isFileAvailable) {
            detailViewModel.setCount(2)
            detailViewModel.setLabel(filePath ?: "")
            NavigationHelper.startActivityWithExtras(requireActivity(), Bundle(), PdfViewerActivity::class.java, null)
            return
        }
        pendingPdfUrl = contentUrl
        downloadAction = DownloadAction.PDF_VIEW
        // The reader opens from onCookieReady() once the course cookie arrives.
        viewModel.updateCookie(courseRefNo, contentRefNo ?: "", "course")
    }

    /** A PDF download: MyDownloadService fetches it with the course cookie into PDFs/. */
    override fun showCourseInfo(
        contentUrl: String?, contentName: String?, attributeType: String?, position: Int,
        attributeRefNo: String?, docRefNo: String?
    ) {
        // Turns off input on the whole tab while this PDF download is requested;
        // onDownloadFailed() and the download result restore it.
        binding?.root?.let { ViewUtils2.setEnabledRecursively(it, false) }
        ContentFragment.contentUrl = contentUrl ?: ""
        // Only ".pdf" is removed from the name. For example, "Notes.pdf" gives "Notes".
        courseId = contentName?.replace(".pdf", "") ?: ""
        // Holds the course reference number.
        languageCode = courseRefNo
        fileExtension = "$docRefNo.pdf"
        title = attributeType ?: "FILE"
        fileName = attributeRefNo
        // The row whose progress the download broadcasts update.
        ContentAdapter.pendingPosition = position
        downloadAction = DownloadAction.PDF_DOWNLOAD
        viewModel.updateCookie(courseRefNo, attributeRefNo ?: "", "course")
    }

    /** A video download: queued for the Media3 download service with its signing cookies. */
    override fun showCourseHeader(
        contentUrl: String?, contentName: String?, attributeType: String?, position: Int,
        attributeRefNo: String?, progressView: ImageView?, resolutions: MutableList<Any?>?, duration: Long?
    ) {
        // A row without a url queues nothing.
        val url = contentUrl ?: return
        @Suppress("UNCHECKED_CAST")
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MediaDownloadManager.getMimeType(url))
            .setTag(MediaItemTag(duration ?: 0L, contentName ?: "", entity, resolutions as List<VideoResolution>?))
            .build()
        // Only a video added to an empty queue asks for cookies and starts at once; later ones
        // stay in the saved queue.
        val wasEmpty = AppPreferences.getContentDownloadQueue().isEmpty()
        AppPreferences.addToContentDownloadQueue(DownloadQueueItem(entity, attributeRefNo ?: "", mediaItem, "course"))
        items?.getOrNull(position)?.inQueue = true
        adapter?.notifyItemChanged(position)
        if (wasEmpty) {
            pendingVideo = mediaItem
            downloadAction = DownloadAction.VIDEO_DOWNLOAD
            viewModel.updateCookie(courseRefNo, attributeRefNo ?: "", "course")
        }
    }

    /** A video or YouTube row: plays in ContentActivity, online or from the download. */
    override fun onVideoViewClickNew(
        contentUrl: String?, fromDownloads: Boolean, uri: Uri?, contentRefNo: String?,
        isPassPort: Boolean, isCourseHeaderRequest: Boolean, isDelete: Boolean,
        video: CourseContentDtoNew.Data.ContentList?
    ) {
        val extras = Bundle()
        extras.putString("from", "ContentFragment")
        extras.putString("reference_number", courseRefNo)
        extras.putBoolean("purchased", purchased)
        extras.putString("product_name", productName)
        extras.putString("entity", Gson().toJson(entity))
        // The Download objects are dropped from the copies before they go into JSON.
        extras.putString("content_list", Gson().toJson(items?.map { it?.copy(download = null) }))
        extras.putString("content", Gson().toJson(video?.copy(download = null)))
        extras.putBoolean("from_downloads", fromDownloads)
        NavigationHelper.startActivityWithExtras(requireActivity(), extras, ContentActivity::class.java, null)
    }

    /** Delete mode is ContentActivity's; this tab lists no deletable rows. */
    override fun showVideo(url: String?, position: Int?, attributeType: String?, uri: Uri?) = Unit

    override fun onDestroyView() {
        // Polling stops with the view, before the views the collectors touch go away.
        downloadsJob?.cancel()
        progressJob.cancel()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged.
        try {
            requireContext().unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            AppLogger.logInfo(e.message)
        }
        // Unbinds only a connection that actually bound.
        serviceConnection?.let { if (serviceBound) requireContext().unbindService(it) }
        serviceBound = false
        // These companion fields outlive the fragment, so they are cleared to stop them holding
        // the old view's row and menu.
        pdfHolder = null
        downloadMenu = null
        super.onDestroyView()
    }

    /**
     * State shared between instances and the download helpers, set by the last PDF or video
     * request.
     */
    companion object {
        @JvmField
        var downloadService: MyDownloadService? = null
        /** The PDF being downloaded: its url, name parts (name, course, document), type and attribute. */
        var contentUrl: String = ""
        var courseId: String = ""
        var languageCode: String = ""
        var fileExtension: String = ""
        var title: String = ""
        var fileName: String? = null
        /** The Cookie header of the last content cookie. */
        var headers: Map<String, String>? = null
        var entity: Entity? = null
        /**
         * The PDF progress the receiver writes and showPdfProgress() draws.
         */
        var progress: MutableLiveData<Int>? = MutableLiveData(0)
        var downloadMenu: PopupMenu? = null
        private var pdfHolder: ContentAdapter.PdfViewHolder? = null

        fun getDownloadService(): MyDownloadService? = downloadService

        /**
         * The "<docRefNo>.pdf" part set by showCourseInfo().
         */
        fun getDownloadSuffix(): String = fileExtension

        fun getCookies(): Map<String, String>? = headers

        /**
         * The attribute reference of the PDF being downloaded, or an empty string when none is
         * set.
         */
        fun getCourseUrl(): String = fileName ?: ""

        fun setDownloadingPdfHolder(holder: ContentAdapter.PdfViewHolder?) {
            pdfHolder = holder
        }
    }
}
