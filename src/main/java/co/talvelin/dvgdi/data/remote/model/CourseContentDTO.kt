/*
 * Holds a course content response parsed from JSON through Gson's SerializedName mapping, and lets
 * its nested parts be passed through an Android Parcel. Data carries two optional lists: flat
 * ContentList entries and a tree of ContentFolder nodes that nest through their own contents.
 * Data, ContentFolder and ContentList each write themselves in writeToParcel, and their Creator
 * reads the same values back in the same order. ContentFolder also stores client-side download
 * state beside the server fields, including a media3 Download written field by field. If a field
 * is added, removed or moved in the writer and not in the matching reader, every later value is
 * read from the wrong position.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import com.google.gson.annotations.SerializedName

/**
 * Wraps the JSON "data" object, and data stays null when no object is supplied to the constructor.
 */
data class CourseContentDTO(
    @SerializedName("data")
    val data: Data? = null
) : BaseDTO(), Parcelable {

    /**
     * Kotlin gives list an empty default, but after a parcel round trip a null list stays null and
     * an empty list comes back empty.
     */
    data class Data(
        @SerializedName("list")
        val list: List<ContentList>? = listOf(),
        @SerializedName("content_folder")
        val contentFolder: List<ContentFolder>? = null
    ) : Parcelable {
        companion object {
            /**
             * JvmField exposes CREATOR as a static field on Data, which is the form Android's
             * Parcelable lookup expects.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }

        class Creator : Parcelable.Creator<Data> {
            /**
             * Reads list and then contentFolder, each as a presence flag, a size and that many
             * items, matching Data.writeToParcel. For example, ints 1 and 2 followed by two
             * ContentList records give a two-element list. A leading 0 gives null, and no size is
             * read.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    if (parcel.readInt() == 0) null else {
                        // The size sets both the capacity and the loop count, so a size of 0 gives
                        // an empty list rather than null.
                        val size = parcel.readInt()
                        ArrayList<ContentList>(size).apply {
                            repeat(size) { add(ContentList.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<ContentFolder>(size).apply {
                            repeat(size) { add(ContentFolder.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            /**
             * Returns an array of the requested length filled with nulls, which the Parcel
             * framework then fills when it reads typed arrays.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A node of the JSON content tree, where contents nests further ContentFolder nodes to any
         * depth. The var fields are mutable, so download state can be changed on the object in
         * place. Most of them have no SerializedName, and all of them still go through the parcel.
         */
        data class ContentFolder(
            @SerializedName("content_name")
            val contentName: String? = "",
            @SerializedName("url")
            val url: String? = "",
            @SerializedName("contents")
            val contents: List<ContentFolder>? = listOf(),
            @SerializedName("attribute_type")
            val attributeType: String? = "",
            var isDownloading: Boolean = false,
            var isDownloadCanceled: Boolean = false,
            var isDownloadComplete: Boolean = false,
            @SerializedName("attribute_reference_number")
            val attributeRefNo: String? = "",
            @SerializedName("document_reference_number")
            val documentRefNo: String? = "",
            @SerializedName("file_path")
            val filePath: String? = "",
            @SerializedName("streaming_path_document_url")
            val streamingUrl: String? = null,
            @SerializedName("video_resolution")
            val videoResolution: List<VideoResolution>? = listOf(),
            @SerializedName("duration_ms")
            val durationMs: Long? = 0,
            @SerializedName("content_visible")
            val contentVisible: String? = "" ,
            var downloadProgress: Int? = 0,
            var download: Download? = null,
            var inQueue: Boolean? = false,
            var isCompletedLiveClassVideo: Boolean? = false
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ContentFolder> = Creator()
            }

            class Creator : Parcelable.Creator<ContentFolder> {
                override fun createFromParcel(parcel: Parcel): ContentFolder {
                    // The arguments are positional, so their order must match both the constructor
                    // parameters and the write order. Strings use readString, which keeps null,
                    // booleans come from an int compared with 0, and nullable primitives are read
                    // behind a flag.
                    return ContentFolder(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            ArrayList<ContentFolder>(size).apply {
                                // Each nested folder is read by this same Creator, which takes its
                                // whole record, including its own contents, before the next
                                // sibling is read.
                                repeat(size) { add(ContentFolder.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // Uses the same flag, size and items pattern for videoResolution, with
                            // each entry read by VideoResolution's CREATOR.
                            val size = parcel.readInt()
                            ArrayList<VideoResolution>(size).apply {
                                repeat(size) { add(VideoResolution.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        readDownload(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ContentFolder?> {
                    return arrayOfNulls(size)
                }

                /**
                 * Rebuilds a Download in the order writeToParcel stored it: flag, request through
                 * DownloadRequest.CREATOR, state, start and update times, content length, stop and
                 * failure reasons, then bytesDownloaded and percentDownloaded. A leading 0 returns
                 * null and reads nothing more.
                 */
                private fun readDownload(parcel: Parcel): Download? {
                    if (parcel.readInt() == 0) return null
                    val request = DownloadRequest.CREATOR.createFromParcel(parcel)
                    val state = parcel.readInt()
                    val startTimeMs = parcel.readLong()
                    val updateTimeMs = parcel.readLong()
                    val contentLength = parcel.readLong()
                    val stopReason = parcel.readInt()
                    val failureReason = parcel.readInt()
                    // DownloadProgress keeps the two progress values as mutable fields, so it is
                    // created empty and filled before it is passed to the Download constructor.
                    val progress = DownloadProgress().apply {
                        bytesDownloaded = parcel.readLong()
                        percentDownloaded = parcel.readFloat()
                    }
                    return Download(request, state, startTimeMs, updateTimeMs, contentLength, stopReason, failureReason, progress)
                }
            }

            /**
             * Returning 0 declares that the parcel holds no special objects such as file
             * descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each nested folder writes its full record inline, so the tree is flattened
             * depth-first. For example, a folder whose contents are two leaf folders writes flag
             * 1, size 2, then the first leaf's record, then the second's.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(contentName)
                dest.writeString(url)
                // Copying the property to a local lets the null check smart-cast it, and the other
                // nullable fields below follow the same pattern.
                val contents = this.contents
                if (contents == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(contents.size)
                    for (folder in contents) {
                        folder.writeToParcel(dest, flags)
                    }
                }
                dest.writeString(attributeType)
                // Booleans are stored as int 1 or 0 and are read back by comparing with 0.
                dest.writeInt(if (isDownloading) 1 else 0)
                dest.writeInt(if (isDownloadCanceled) 1 else 0)
                dest.writeInt(if (isDownloadComplete) 1 else 0)
                dest.writeString(attributeRefNo)
                dest.writeString(documentRefNo)
                dest.writeString(filePath)
                dest.writeString(streamingUrl)
                val videoResolution = this.videoResolution
                if (videoResolution == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(videoResolution.size)
                    for (resolution in videoResolution) {
                        resolution.writeToParcel(dest, flags)
                    }
                }
                // A null duration writes only 0, while 5000 writes 1 and then the long 5000.
                val durationMs = this.durationMs
                if (durationMs == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(durationMs)
                }
                dest.writeString(contentVisible)
                val downloadProgress = this.downloadProgress
                if (downloadProgress == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(downloadProgress)
                }
                // The download is written behind a presence flag as its request and state fields
                // so that readDownload can rebuild it. It must stay between downloadProgress and
                // inQueue.
                val download = this.download
                if (download == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The request writes itself with its own Parcelable writer, and
                    // DownloadRequest.CREATOR must consume exactly those bytes before state is
                    // read.
                    download.request.writeToParcel(dest, flags)
                    dest.writeInt(download.state)
                    dest.writeLong(download.startTimeMs)
                    dest.writeLong(download.updateTimeMs)
                    dest.writeLong(download.contentLength)
                    dest.writeInt(download.stopReason)
                    dest.writeInt(download.failureReason)
                    // These two values come from the Download's progress, and readDownload puts
                    // them back into a fresh DownloadProgress.
                    dest.writeLong(download.bytesDownloaded)
                    dest.writeFloat(download.percentDownloaded)
                }
                // A nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and
                // false writes 1 then 0. The reader builds a Boolean only when the flag is 1.
                val inQueue = this.inQueue
                if (inQueue == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (inQueue) 1 else 0)
                }
                // This is the last value in the record. A parent folder's next sibling or the
                // caller's next data follows directly after it.
                val isCompletedLiveClassVideo = this.isCompletedLiveClassVideo
                if (isCompletedLiveClassVideo == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (isCompletedLiveClassVideo) 1 else 0)
                }
            }
        }

        /**
         * A flat pair of reference number and path, stored in the parcel as just two strings in
         * declaration order.
         */
        data class ContentList(
            @SerializedName("attribute_reference_number")
            val attributeReferenceNumber: String? = "",
            @SerializedName("attribute_path")
            val attributePath: String? = ""
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ContentList> = Creator()
            }

            class Creator : Parcelable.Creator<ContentList> {
                /**
                 * Reads attributeReferenceNumber and then attributePath, the order writeToParcel
                 * writes them in, and a null string comes back as null.
                 */
                override fun createFromParcel(parcel: Parcel): ContentList {
                    return ContentList(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ContentList?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(attributeReferenceNumber)
                parcel.writeString(attributePath)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes list before contentFolder, the order Data.Creator reads them in. Each item's own
         * writeToParcel appends its record directly after the size, so the items lie back to back
         * with no separators.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are written behind a 0/1 presence flag.
            val list = this.list
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
            val contentFolder = this.contentFolder
            if (contentFolder == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(contentFolder.size)
                for (folder in contentFolder) {
                    folder.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
