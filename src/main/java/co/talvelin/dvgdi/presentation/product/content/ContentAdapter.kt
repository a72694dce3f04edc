/*
 * Renders a RecyclerView of course content rows from contentList, picking one of three row layouts
 * from each item's attributeType and routing row clicks to ContentView listener callbacks.
 * onBindViewHolder hands each item to FolderViewHolder, PdfViewHolder or VideoViewHolder. Those
 * holders read the item's download flags, its lock state, the stored download queue and the local
 * PDFs folder to decide which icons show and which callback a click sends. The owner changes rows
 * through removeItem, cancelDownload, updateDownloadState and replaceList, which each change
 * contentList before notifying. pendingPosition lives in the companion, so every adapter instance
 * shares one value.
 */
package co.talvelin.dvgdi.presentation.product.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.common.utils.MediaDownloadManager
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.CourseContentDTO
import co.talvelin.dvgdi.data.remote.model.CourseContentDtoNew
import co.talvelin.dvgdi.databinding.RowFolderBinding
import co.talvelin.dvgdi.databinding.RowPdfBinding
import co.talvelin.dvgdi.databinding.RowVideoBinding
import co.talvelin.dvgdi.presentation.product.details.ContentActivity
import java.io.File
import kotlin.math.roundToInt

/**
 * Adapter for presenting a mixed list of course content items (folders, PDFs, videos, YouTube entries, etc.).
 * 
 * This adapter manages rendering of different content types with specialized actions such as:
 * - Folder items
 * - PDF download or stream
 * - Video download, play, or selection
 * - YouTube selection
 * - Delete mode, lock state, and UI overlay control
 *
 * @property contentList Mutable list of content data to display.
 * @property downloadEnabled Whether downloading is enabled for offline access.
 * @property deleteMode Whether deletion of items is allowed.
 * @property listener Callback interface for user actions like showing course info or launching playback.
 * @property fromActivity Indicates whether this adapter is used in an activity context (affects UI control).
 * @property courseRefNo Reference number used in local PDF file names.
 * @property filePaths Paths of locally available files.
 * @property maxCount Maximum number of items (currently unused).
 */
class ContentAdapter(
    var contentList: MutableList<CourseContentDtoNew.Data.ContentList?>?,
    private val downloadEnabled: Boolean = false,
    private val deleteMode: Boolean = false,
    private val listener: ContentView?,
    private val fromActivity: Boolean? = false,
    var courseRefNo: String? = null,
    var filePaths : MutableList<String>? = null,
    var maxCount : Int? = 5
) : ListAdapter<Any, RecyclerView.ViewHolder>(ContentDiffCallback()) {

    // DiffUtil callback to compare folder items
    class ContentDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Both callbacks cast the two items to CourseContentDTO.Data.ContentFolder and pass them
         * to helpers that compare with ==, so "same item" and "same contents" come from one equals
         * check.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areFoldersSame(oldItem as CourseContentDTO.Data.ContentFolder, newItem as CourseContentDTO.Data.ContentFolder)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areFoldersContentSame(oldItem as CourseContentDTO.Data.ContentFolder, newItem as CourseContentDTO.Data.ContentFolder)
        }

        /**
         * The old item is nullable here, and a null old item compared with the non-null new one
         * gives false.
         */
        private fun areFoldersSame(oldItem: CourseContentDTO.Data.ContentFolder?, newItem: CourseContentDTO.Data.ContentFolder): Boolean {
            return oldItem == newItem
        }

        private fun areFoldersContentSame(oldItem: CourseContentDTO.Data.ContentFolder?, newItem: CourseContentDTO.Data.ContentFolder): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * With stable ids, getItemId below uses each row's position as its id. In delete mode
     * removeItem shifts the later rows down, so a position-based id would then belong to a
     * different item; that is why stable ids are turned on only outside delete mode.
     */
    init {
        if (!deleteMode) {
            setHasStableIds(true)
        }
    }

    /**
     * The id is only the index, so id 3 is whatever item currently sits at position 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    // Number of items currently in the adapter
    override fun getItemCount(): Int {
        // A null contentList counts as zero rows, so nothing is bound.
        return contentList?.size ?: 0
    }

    /**
     * Determines the item view type based on the content type.
     */
    override fun getItemViewType(position: Int): Int {
        // The match is case-sensitive. "PDF" and "FILE" map to 1, "VIDEO" to 2 and "YOUTUBE" to 3.
        // A null item, a null attributeType or a value such as "pdf" falls to 0 and renders as a
        // folder.
        return when (contentList?.get(position)?.attributeType) {
            "PDF", "FILE" -> 1
            "VIDEO" -> 2
            "YOUTUBE" -> 3
            else -> 0
        }
    }

    // Position last marked as downloading
    var pendingPosition: Int
        get() = Companion.pendingPosition
        set(value) { Companion.pendingPosition = value }

    /**
     * Inflates the appropriate ViewHolder layout based on view type.
     * 
     * @return A ViewHolder for the given content type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Types 2 and 3 share the video layout. The throw covers any other number, though
        // getItemViewType returns only 0 to 3.
        return when (viewType) {
            0 -> {
                FolderViewHolder(RowFolderBinding.inflate(inflater, parent, false))
            }

            1 -> {
                PdfViewHolder(RowPdfBinding.inflate(inflater,parent,false))
            }

            2, 3 -> {
                VideoViewHolder(RowVideoBinding.inflate(inflater,parent,false))
            }

            else -> throw IllegalArgumentException("Invalid View Type")
        }
    }

    /**
     * Binds data to the ViewHolder depending on content type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatching on holder.itemViewType matches the holder class created for that type, so
        // each cast succeeds. The item is read from contentList by position and may be null.
        when(holder.itemViewType){
            0 -> {
                val folderViewHolder = holder as FolderViewHolder
                folderViewHolder.bindFolder(contentList?.get(position), position)
            }
            1 -> {
                val pdfViewHolder = holder as PdfViewHolder
                pdfViewHolder.bindPdf(contentList?.get(position))
            }

            2,  3 -> {
                val videoViewHolder = holder as VideoViewHolder
                videoViewHolder.bindVideo(contentList?.get(position))
            }
        }
    }

    /**
     * ViewHolder for folder items.
     * 
     * Sets folder name and forwards clicks to the listener.
     */
    inner class FolderViewHolder(private val binding: RowFolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

        fun bindFolder(folder: CourseContentDtoNew.Data.ContentList?, position: Int? = null) {
            binding.tvName.text = folder?.contentName

            // The listener receives the whole contentList rather than the item captured in this
            // bind, so it looks the folder up itself.
            ViewUtils2.setDebouncedClickListener(binding.root) {
                // The position passed on is the holder's current one at click time.
                listener?.showResolutions(contentList, bindingAdapterPosition)
            }
        }
    }

    /**
     * ViewHolder for PDF items.
     * 
     * Manages:
     * - Display of name and download state
     * - Locked vs unlocked behavior
     * - Download, cancel, and streaming actions
     * - File system check for existing files
     * - Delete mode and queue labeling
     */
    inner class PdfViewHolder(val binding: RowPdfBinding) :
        RecyclerView.ViewHolder(binding.root){

            fun bindPdf(pdf: CourseContentDtoNew.Data.ContentList?){

                // substringBeforeLast cuts from the last ".pdf" onward, so "Notes.pdf" shows as
                // "Notes" and "a.pdf.pdf" as "a.pdf". A name with no ".pdf" is shown whole.
                val pdfName = pdf?.contentName?.substringBeforeLast(".pdf")
                binding.tvName.text = pdfName

                AppLogger.logInfoWithTag("PDFName2", pdf?.contentName.toString())
                AppLogger.logInfoWithTag("DocRefNo",pdf?.documentRefNo.toString())

                // The queue is read from preferences on every bind, so the "In queue" label
                // reflects the stored queue at bind time.
                val downloadQueue = AppPreferences.getDownloadQueue() // store URLs here

                // The flags are checked in order: a null or completed item first, then a cancelled
                // one, then one downloading. The icon chosen here is replaced later by the
                // isFileAvailable check.
                if (pdf == null || pdf.isDownloadComplete) {
                    ViewUtils2.show(binding.ivDownload)
                    binding.ivDownload.setImageResource(R.drawable.download_complete)
                    binding.progressBar.hide()
                    ViewUtils2.hide(binding.ivPauseDownload)
                    ViewUtils2.hide(binding.tvInQueue)
                } else if(pdf.isDownloadCanceled){
                    binding.ivDownload.setImageResource(R.drawable.download)
                    binding.progressBar.hide()
                    ViewUtils2.hide(binding.ivPauseDownload)
                    ViewUtils2.hide(binding.tvInQueue)
                    ViewUtils2.show(binding.ivDownload)
                }else {
                    // A downloading row's progress views are left alone here. The holder is
                    // registered with the activity or the fragment, depending on fromActivity, and
                    // that host then drives its progress.
                    if(pdf.isDownloading){
                        ViewUtils2.hide(binding.tvInQueue)
                        if(fromActivity == true){
                            ContentActivity.setDownloadingPdfHolder(this)
                        }else{
                            ContentFragment.setDownloadingPdfHolder(this)
                        }
                    }else{
                        binding.ivDownload.setImageResource(R.drawable.download)
                        binding.progressBar.hide()
                        ViewUtils2.hide(binding.ivPauseDownload)
                        ViewUtils2.show(binding.ivDownload)
                    }
                }

                if (downloadQueue.isNotEmpty()) {
                    // This trims the url to the end of its first ".pdf", e.g. "a/b.pdf?x=1"
                    // becomes "a/b.pdf". With no ".pdf", indexOf gives -1, and -1 + 4 = 3, so only
                    // the first three characters are kept, as MyDownloadService keys its queue; a
                    // shorter url is kept whole.
                    val getUrl = pdf?.url?.let { it.substring(0, minOf(it.length, it.indexOf(".pdf") + 4)) }
                    // The label is hidden when the url is not queued, or when it is the download
                    // now running. It is shown only when another download is current. With an
                    // empty current url the label keeps whatever state the row already had.
                    if (!downloadQueue.contains(getUrl) || getUrl.equals(AppPreferences.getString("current_download_url", ""))) {
                        ViewUtils2.hide(binding.tvInQueue)
                    } else {
                        val currentUrl = AppPreferences.getString("current_download_url", "")
                        if (currentUrl?.isNotEmpty() == true) {
                            ViewUtils2.show(binding.tvInQueue)
                        }
                    }
                }

                val folder = binding.root.context.getExternalFilesDir(null)?.absolutePath

                // Outside delete mode the name is contentName with every ".pdf" removed, then
                // courseRefNo, documentRefNo and ".pdf". For example, "Intro.pdf" with course "C1"
                // and document "D9" gives "IntroC1D9.pdf". In delete mode it is just "Intro.pdf".
                // A null part is written as the text "null".
                val pdfFileName = if (!deleteMode) {
                    "${pdf?.contentName?.replace(".pdf", "")}${courseRefNo}${pdf?.documentRefNo}.pdf"
                } else {
                    "${pdf?.contentName?.replace(".pdf", "")}.pdf"
                }

                val filePath = "$folder/PDFs/$pdfFileName"

                val file = File(filePath)

                AppLogger.logInfoWithTag("ADAPTER FILE PATH", file.absolutePath)

                var isFileAvailable = false

                // A file counts as available only if it exists on disk and its absolute path is
                // also listed in filePaths. A null filePaths gives false.
                if(file.exists()){
                    isFileAvailable = filePaths?.contains(file.absolutePath) == true
                }

                // Without downloadEnabled, a locked item gets the lock overlay and an unlocked one
                // opens by streaming. With downloadEnabled the row opens as a file, and delete
                // mode adds the delete overlay.
                if(!downloadEnabled){
                    // "LOCKED" is matched ignoring case, so "locked" also locks the row.
                    if(pdf != null && pdf.contentVisible != null && pdf.contentVisible.equals(
                            "LOCKED", true)){

                        bindLockedState()
                        ViewUtils2.makeInvisible(binding.ivDownload)
                    }else{
                        ViewUtils2.hide(binding.clLocked)
                        ViewUtils2.makeInvisible(binding.ivDownload)
                        ViewUtils2.makeInvisible(binding.progressBar)
                        ViewUtils2.makeInvisible(binding.ivPauseDownload)
                        ViewUtils2.makeInvisible(binding.tvInQueue)
                        ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                            onPdfStreamClick(pdf, isFileAvailable, file, v)
                        }
                    }
                }else {
                    ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                        onPdfFileClick(pdf, isFileAvailable, file, v)
                    }
                    if(deleteMode){
                        bindDeleteMode(pdf)
                    }
                }

                // The download icon's listener is set in every branch, using the isFileAvailable
                // and file values worked out in this bind.
                ViewUtils2.setDebouncedClickListener(binding.ivDownload) { v ->
                    onPdfDownloadClick(isFileAvailable, pdf, file, v)
                }
                // This decides the final icon. For example, an item with isDownloadComplete true
                // whose path is not in filePaths ends with the plain download icon, and an
                // available file hides the queue label whatever the queue says.
                if(isFileAvailable){
                    binding.ivDownload.setImageResource(R.drawable.download_complete)
                    ViewUtils2.hide(binding.tvInQueue)
                }else{
                    binding.ivDownload.setImageResource(R.drawable.download)
                }
            }

        /**
         * On a locked row, both the overlay and the row itself only ask the listener to hide
         * loading, so nothing opens.
         */
        private fun bindLockedState() = with(binding) {
            ViewUtils2.show(clLocked)

            ViewUtils2.setDebouncedClickListener(clLocked) { view ->
                onPdfRootClick(view)
            }

            ViewUtils2.setDebouncedClickListener(root) { view ->
                onPdfLockClick(view)
            }
        }

        /**
         * The lock icon is swapped for a delete icon and the overlay background is cleared, so the
         * same overlay becomes a delete button.
         */
        private fun bindDeleteMode(pdf: CourseContentDtoNew.Data.ContentList?) = with(binding) {
            ivLock.setImageDrawable(
                AppCompatResources.getDrawable(root.context, R.drawable.delete)
            )

            ViewUtils2.setDebouncedClickListener(clLocked) { view ->
                onPdfDeleteClick(pdf, view)
            }

            clLocked.background = null
            ViewUtils2.show(clLocked)
            ViewUtils2.makeInvisible(ivDownload)
            progressBar.hide()
            ViewUtils2.hide(ivPauseDownload)
        }

        /**
         * Only hides loading; the view is not read.
         */
        private fun onPdfRootClick(view: View) {
            listener?.hideLoading()
        }

        private fun onPdfLockClick(view: View) {
            listener?.hideLoading()
        }

        /**
         * streamingUrl is preferred and url is the fallback. The fifth argument is false here,
         * which sets streaming apart from onPdfFileClick and the available-file download path,
         * both of which pass true. Missing ref numbers are sent as "".
         */
        private fun onPdfStreamClick(pdf: CourseContentDtoNew.Data.ContentList?, isFileAvailable: Boolean, file: File, view: View) {
            AppLogger.logInfoWithTag("StreamingURL00", pdf?.streamingUrl.toString())
            listener?.showPlayer(
                pdf?.streamingUrl ?: pdf?.url,
                isFileAvailable,
                file.absolutePath,
                pdf?.attributeRefNo ?: "",
                false,
                pdf?.documentRefNo ?: ""
            )
        }

        /**
         * Same arguments as onPdfStreamClick except that the fifth one is true.
         */
        private fun onPdfFileClick(pdf: CourseContentDtoNew.Data.ContentList?, isFileAvailable: Boolean, file: File, view: View) {
            AppLogger.logInfoWithTag("sssssss123", pdf.toString())
            listener?.showPlayer(
                pdf?.streamingUrl ?: pdf?.url,
                isFileAvailable,
                file.absolutePath,
                pdf?.attributeRefNo ?: "",
                true,
                pdf?.documentRefNo ?: ""
            )
        }

        /**
         * The name sent for deletion is contentName without ".pdf", then attributeRefNo, then
         * ".enc". For example, "Intro.pdf" with "A7" gives "IntroA7.enc", not the ".pdf" name that
         * bindPdf checks on disk. The position is read when the click happens.
         */
        private fun onPdfDeleteClick(pdf: CourseContentDtoNew.Data.ContentList?, view: View) {
            listener?.showVideo(
                "${pdf?.contentName?.replace(".pdf", "")}${pdf?.attributeRefNo}.enc", bindingAdapterPosition,"PDF", null
            )
        }

        /**
         * If the file is not available, showCourseInfo starts a download with the name contentName
         * plus ".pdf", so "Intro.pdf" is sent as "Intro.pdf.pdf", with type "FILE" and the current
         * position. If it is available, the file opens the same way as in onPdfFileClick.
         */
        private fun onPdfDownloadClick( isFileAvailable: Boolean, pdf: CourseContentDtoNew.Data.ContentList?, file: File, view: View) {
            if (!isFileAvailable) {
                listener?.showCourseInfo(
                    pdf?.url,
                    "${pdf?.contentName}.pdf",
                    "FILE",
                    bindingAdapterPosition,
                    pdf?.attributeRefNo ?: "",
                    pdf?.documentRefNo ?: ""
                )
            } else {
                listener?.showPlayer(
                    pdf?.streamingUrl ?: pdf?.url,
                    isFileAvailable,
                    file.absolutePath,
                    pdf?.attributeRefNo ?: "",
                    true,
                    pdf?.documentRefNo ?: ""
                )
            }
        }
    }

    /**
     * ViewHolder for video and YouTube items.
     * 
     * Manages:
     * - Download and streaming UI states
     * - Locked content behavior
     * - Playback or download triggering via callbacks
     * - Queue progress handling
     */
    inner class VideoViewHolder(private val binding: RowVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * The checks run in order: a locked item comes first, then delete mode, then the
             * normal download or stream layout.
             */
            fun bindVideo(video: CourseContentDtoNew.Data.ContentList?) {
                binding.tvVideoName.text = video?.contentName

                // A locked row sets only the overlay and the click listeners; the download
                // controls keep whatever state the row already had.
                if (video!= null && video.contentVisible != null && video.contentVisible.equals(
                        "LOCKED", true)){
                    ViewUtils2.show(binding.clLocked)
                    ViewUtils2.setDebouncedClickListener(binding.clLocked) { v ->
                        onLockedClick(v)
                    }
                    ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                        onLockedRootClick(v)
                    }
                }else if(deleteMode){
                    // In delete mode the overlay click asks to delete the item, and a row click
                    // opens it through onVideoRootClick with the downloaded request uri.
                    binding.ivLock.setImageDrawable(AppCompatResources.getDrawable(binding.root.context, R.drawable.delete))

                    ViewUtils2.setDebouncedClickListener(binding.clLocked) { v ->
                        onVideoDeleteClick(video, this, v)
                    }

                    binding.clLocked.background = null
                    ViewUtils2.show(binding.clLocked)
                    ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                        onVideoRootClick(video, v)
                    }
                    ViewUtils2.makeInvisible(binding.ivDownload)
                    binding.progressBar.hide()  // hide view
                    ViewUtils2.hide(binding.ivPauseDownload)
                }else{
                    ViewUtils2.hide(binding.clLocked)

                    // The row layout follows media3's Download state. Stopped shows a play icon on
                    // the pause button, queued and downloading show a pause icon, and queued also
                    // shows the "In queue" label.
                    if(downloadEnabled) {
                        when (video?.download?.state) {
                            Download.STATE_STOPPED -> {
                                ViewUtils2.hide(binding.ivDownload)
                                ViewUtils2.hide(binding.tvInQueue)
                                binding.ivPauseDownload.setImageResource(R.drawable.exo_styled_controls_play)
                                binding.progressBar.show()
                                ViewUtils2.show(binding.ivPauseDownload)
                            }

                            Download.STATE_QUEUED -> {
                                ViewUtils2.hide(binding.ivDownload)
                                binding.ivPauseDownload.setImageResource(R.drawable.exo_styled_controls_pause)
                                ViewUtils2.show(binding.tvInQueue)
                                binding.progressBar.show()
                                ViewUtils2.show(binding.ivPauseDownload)
                            }

                            Download.STATE_DOWNLOADING -> {
                                ViewUtils2.hide(binding.ivDownload)
                                ViewUtils2.hide(binding.tvInQueue)
                                binding.ivPauseDownload.setImageResource(R.drawable.exo_styled_controls_pause)
                                binding.progressBar.show()
                                ViewUtils2.show(binding.ivPauseDownload)
                            }

                            Download.STATE_COMPLETED -> {
                                // Binding a completed row also clears the shared
                                // FileDownloader.downloading flag, so this bind has an effect
                                // beyond the view.
                                FileDownloader.downloading = false

                                ViewUtils2.hide(binding.tvInQueue)
                                binding.progressBar.hide()
                                ViewUtils2.hide(binding.ivPauseDownload)
                                binding.ivDownload.setImageResource(R.drawable.download_complete)
                                ViewUtils2.show(binding.ivDownload)
                            }

                            else -> {
                                // This branch covers a null download and any other state. The
                                // inQueue flag gives the queued look. Otherwise the download icon
                                // appears only for attributeType "VIDEO", ignoring case, so
                                // YOUTUBE rows get none.
                                if (video?.inQueue == true) {
                                    ViewUtils2.hide(binding.ivDownload)
                                    binding.ivPauseDownload.setImageResource(R.drawable.exo_styled_controls_pause)
                                    ViewUtils2.show(binding.tvInQueue)
                                    binding.progressBar.show()
                                    ViewUtils2.show(binding.ivPauseDownload)
                                } else {
                                    ViewUtils2.hide(binding.tvInQueue)
                                    binding.progressBar.hide()
                                    ViewUtils2.hide(binding.ivPauseDownload)
                                    if ((video?.attributeType ?: "").equals("VIDEO", true)) {
                                        binding.ivDownload.setImageResource(R.drawable.download)
                                        ViewUtils2.show(binding.ivDownload)
                                    } else {
                                        ViewUtils2.hide(binding.ivDownload)
                                    }
                                }
                            }
                        }

                        // Progress is percentDownloaded rounded to an int, so 42.6 shows as 43. A
                        // null download shows 0.
                        if (binding.progressBar.isVisible) {
                            binding.progressBar.progress =
                                video?.download?.percentDownloaded?.roundToInt() ?: 0
                            binding.progressBar.invalidate()
                        }
                        // The progress bar passes the download's request uri to the tracker's
                        // handleDownloadClick, falling back to streamingUrl parsed as a uri.
                        ViewUtils2.setDebouncedClickListener(binding.progressBar) { v ->
                            onProgressClick(video, v)
                        }

                        // A download listener is set only while the icon is visible and the
                        // download is not complete, so a completed row gets no download listener
                        // in this bind.
                        if (binding.ivDownload.isVisible) {
                            val isCompleted =
                                video?.download?.state == Download.STATE_COMPLETED
                            if (!isCompleted) {
                                ViewUtils2.setDebouncedClickListener(binding.ivDownload) { v ->
                                    onDownloadClick(video, this, v)
                                }
                            }
                        }

                        // Only a completed download above 99% opens the local copy through
                        // onCompletedClick. For example, STATE_COMPLETED at 100 goes there, while
                        // STATE_DOWNLOADING at 100 goes to onVideoPlayClick and streams.
                        val isCompleted = video?.download?.state == Download.STATE_COMPLETED
                        if (isCompleted && (video?.download?.percentDownloaded
                                ?: 0f) > 99f
                        ) {
                            ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                                onCompletedClick(video, v)
                            }
                        } else {
                            ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                                onVideoPlayClick(video, v)
                            }
                        }
                    }else{
                        // With downloads off, every download control is hidden and a row click
                        // always streams.
                        ViewUtils2.hide(binding.ivDownload)
                        binding.progressBar.hide()  // hide view
                        ViewUtils2.hide(binding.ivPauseDownload)
                        ViewUtils2.hide(binding.tvInQueue)
                        ViewUtils2.setDebouncedClickListener(binding.root) { v ->
                            onVideoDefaultClick(video, v)
                        }
                    }

                }
            }

        /**
         * Locked overlay and locked row clicks only hide loading.
         */
        private fun onLockedClick(view: View) {
            listener?.hideLoading()
        }

        private fun onLockedRootClick(view: View) {
            listener?.hideLoading()
        }

        /**
         * The delete request carries streamingUrl, the holder's position at click time, type
         * "VIDEO" and the download's request uri, which is null when nothing was downloaded.
         */
        private fun onVideoDeleteClick(video: CourseContentDtoNew.Data.ContentList?, holder: VideoViewHolder, view: View) {
            listener?.showVideo(
                video?.streamingUrl,
                holder.bindingAdapterPosition,
                "VIDEO", video?.download?.request?.uri)
        }

        /**
         * The second argument is true and the downloaded request uri is passed, with the same
         * flags as onCompletedClick, so the listener plays the local download.
         */
        private fun onVideoRootClick(video: CourseContentDtoNew.Data.ContentList?, view: View) {
            listener?.onVideoViewClickNew(
                video?.streamingUrl, true,
                video?.download?.request?.uri,
                video?.attributeRefNo ?: "",
                true,
                false,
                true,
                video
            )
        }

        /**
         * The uri comes from the download request when one exists; otherwise it is parsed from
         * streamingUrl.
         */
        private fun onProgressClick(video: CourseContentDtoNew.Data.ContentList?, view: View) {
            MediaDownloadManager.getDownloadTracker(view.context).handleDownloadClick(
                view.context,
                view,
                video?.download?.request?.uri ?: video?.streamingUrl?.toUri()
            )
            AppLogger.logVerbose("dnjsjd", "progress click")
        }

        private fun onDownloadClick(video: CourseContentDtoNew.Data.ContentList?, holder: VideoViewHolder, view: View) {
            val downloadQueue = AppPreferences.getContentDownloadQueue()
            // When the stored content queue holds at least FileDownloader.maxRetries entries, only
            // showLoading is called and no download is requested. An empty or null queue always
            // goes on to showCourseHeader.
            if (!downloadQueue.isNullOrEmpty() && downloadQueue.size >= FileDownloader.maxRetries) {
                listener?.showLoading()
            } else {
                // The pause icon view goes with the request, together with resolution and
                // duration, so the listener can update this row's control.
                listener?.showCourseHeader(
                    video?.streamingUrl,
                    video?.contentName,
                    "VIDEO",
                    holder.bindingAdapterPosition,
                    video?.attributeRefNo,
                    holder.binding.ivPauseDownload,
                    video?.videoResolution,
                    video?.durationMs
                )
            }
        }

        /**
         * The parameter is non-null, so the video's own fields are read without null fallbacks.
         */
        private fun onCompletedClick(video: CourseContentDtoNew.Data.ContentList, view: View) {
            listener?.onVideoViewClickNew(
                video.streamingUrl,
                true,
                video.download?.request?.uri,
                video.attributeRefNo ?: "",
                true,
                false,
                true,
                video
            )
        }

        /**
         * The second argument is false and the uri is null, so the listener streams from
         * streamingUrl instead of a local download.
         */
        private fun onVideoPlayClick(video: CourseContentDtoNew.Data.ContentList?, view: View) {
            listener?.onVideoViewClickNew(
                video?.streamingUrl, false,
                null,
                video?.attributeRefNo ?: "",
                true,
                true,
                true,
                video
            )
        }

        /**
         * Same arguments as onVideoPlayClick; this path is used when downloads are off.
         */
        private fun onVideoDefaultClick(video: CourseContentDtoNew.Data.ContentList?, view: View) {
            listener?.onVideoViewClickNew(
                video?.streamingUrl, false,
                null,
                video?.attributeRefNo ?: "",
                true,
                true,
                true,
                video
            )
        }
    }

    /**
     * There is no bounds check, so a position outside the list makes removeAt throw. With a null
     * list only the notify runs.
     */
    fun removeItem(position: Int) {
        contentList?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Positions outside the list are ignored. A cancelled item rebinds through bindPdf's cancelled
     * branch, which shows the plain download icon.
     */
    fun cancelDownload(position: Int) {
        contentList?.let {
            if (it.indices.contains(position)) {
                it[position]?.isDownloadCanceled = true
                it[position]?.isDownloadComplete = false
                notifyItemChanged(position)
            }
        }
    }

    /**
     * fileNames replaces filePaths only when given. isDownloading is always the opposite of
     * isDownloaded. For example, (3, false) marks row 3 as downloading and not complete and sets
     * pendingPosition to 3, while (3, true) marks it complete and leaves pendingPosition as it
     * was. An out-of-range position throws from get.
     */
    fun updateDownloadState(position: Int, isDownloaded: Boolean, fileNames: MutableList<String>? = null) {
        if(fileNames != null)
            filePaths = fileNames
        contentList?.get(position)?.isDownloading = !isDownloaded
        contentList?.get(position)?.isDownloadCanceled = false
        contentList?.get(position)?.isDownloadComplete = isDownloaded
        if (!isDownloaded) {
            pendingPosition = position
        }
        notifyItemChanged(position)
    }

    /**
     * The adapter keeps the given list itself, so later changes the caller makes to it show on the
     * next bind. Every row is rebound.
     */
    fun replaceList(newList: MutableList<CourseContentDtoNew.Data.ContentList?>?) {
        contentList = newList
        notifyDataSetChanged()
    }

    /**
     * Being in the companion, this value is shared by every ContentAdapter and survives replacing
     * the adapter; the instance property reads and writes it here.
     */
    companion object {
        var pendingPosition = 0
    }

}
