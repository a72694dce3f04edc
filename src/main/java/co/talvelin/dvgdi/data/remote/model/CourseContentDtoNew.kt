/*
 * Turns a JSON course-content response, read by Gson through the serialized names, into nested
 * objects that can be passed through an Android Parcel. CourseContentDtoNew holds an optional
 * Data, which holds a count and a list of ContentList entries. Each level's writeToParcel passes
 * the same Parcel down to the level below, and each CREATOR reads it back in exactly the same
 * field order. Reading and writing must change together: one field added, removed or moved on only
 * one side shifts every read after it.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.exoplayer.offline.Download
import com.google.gson.annotations.SerializedName

// Nullable values are written behind a 0/1 presence flag.
data class CourseContentDtoNew(

	@field:SerializedName("data")
	val data: Data? = Data()
) : BaseDTO(), Parcelable {
	/**
	 * Count and list are written separately and count is never derived from the list, so after a
	 * round trip the two can still disagree.
	 */
	data class Data(

		@field:SerializedName("count")
		val count: Int? = 0,

		@field:SerializedName("list")
		val list: List<ContentList>? = emptyList()
	) : Parcelable {
		/**
		 * The var fields can change after the entry is built, so a parcelled copy holds their
		 * values only as they were at the moment of writing.
		 */
		data class ContentList(
			@field:SerializedName("content_name")
			val contentName: String? = "",
			@SerializedName("file_path_document_url")
			val url: String? = "",
			@SerializedName("attribute_reference_number")
			val attributeRefNo: String? = "",
			@SerializedName("attribute_type")
			val attributeType: String? = "",
			var isDownloading: Boolean = false,
			var isDownloadCanceled: Boolean = false,
			var isDownloadComplete: Boolean = false,

			@field:SerializedName("content_sequence")
			val contentSequence: Int? = 0,

			@field:SerializedName("content_type")
			val contentType: String? = "",

			@field:SerializedName("content_visible")
			val contentVisible: String? = "",

			@SerializedName("course_reference_number")
			val courseReferenceNumber: String? = "",

			@SerializedName("document_reference_number")
			val documentRefNo: String? = "",

			@SerializedName("duration_ms")
			val durationMs: Long? = 0,

			@field:SerializedName("media_document_reference_number")
			val mediaDocumentReferenceNumber: String? = "",

			@field:SerializedName("parent_attribute_reference_number")
			val parentAttributeReferenceNumber: String? = "",

			@field:SerializedName("root_level")
			val rootLevel: Int? = 0,

			@field:SerializedName("status")
			val status: String? = "",

			@field:SerializedName("streaming_document_reference_number")
			val streamingDocumentReferenceNumber: String? = "",

			@SerializedName("streaming_path_document_url")
			val streamingUrl: String? = null,

			@field:SerializedName("video_resolution")
			val videoResolution: List<VideoResolution>? = emptyList(),

			@field:SerializedName("web_content")
			val webContent: Int? = 0,

			var downloadProgress: Int? = 0,

			var download: Download? = null,
			var inQueue: Boolean? = false,
			var isCompletedLiveClassVideo: Boolean? = false
		) : Parcelable {
			// Arguments are positional, so the reads must follow both writeToParcel's order and
			// the primary constructor's parameter order; reading one field out of place misaligns
			// all the fields after it.
			constructor(parcel: Parcel) : this(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else {
					// Each case writes a different shape. A list of two resolutions is flag 1,
					// size 2, then two VideoResolution records. An empty list is flag 1, size 0. A
					// null list is flag 0 alone. So null and empty stay distinct after reading.
					val size = parcel.readInt()
					val resolutions = ArrayList<VideoResolution>(size)
					repeat(size) {
						resolutions.add(VideoResolution.CREATOR.createFromParcel(parcel))
					}
					resolutions
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readValue(ContentList::class.java.classLoader) as Download?,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			) {
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(contentName)
				parcel.writeString(url)
				parcel.writeString(attributeRefNo)
				parcel.writeString(attributeType)
				// Non-null Booleans go as one int with no presence flag, and the reader matches
				// this with a single readInt.
				parcel.writeInt(if (isDownloading) 1 else 0)
				parcel.writeInt(if (isDownloadCanceled) 1 else 0)
				parcel.writeInt(if (isDownloadComplete) 1 else 0)
				if (contentSequence == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(contentSequence)
				}
				parcel.writeString(contentType)
				parcel.writeString(contentVisible)
				parcel.writeString(courseReferenceNumber)
				parcel.writeString(documentRefNo)
				if (durationMs == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeLong(durationMs)
				}
				parcel.writeString(mediaDocumentReferenceNumber)
				parcel.writeString(parentAttributeReferenceNumber)
				if (rootLevel == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(rootLevel)
				}
				parcel.writeString(status)
				parcel.writeString(streamingDocumentReferenceNumber)
				parcel.writeString(streamingUrl)
				if (videoResolution == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					// The size comes before the items so the reader knows how many VideoResolution
					// records to read; each item writes itself into the same parcel.
					parcel.writeInt(videoResolution.size)
					for (resolution in videoResolution) {
						resolution.writeToParcel(parcel, flags)
					}
				}
				if (webContent == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(webContent)
				}
				// Copied to a local because a var property cannot be smart-cast after a null
				// check.
				val progress = downloadProgress
				if (progress == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(progress)
				}
				// Download cannot be marshalled, so a null slot is written in its place.
				parcel.writeValue(null)
				val queued = inQueue
				if (queued == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(if (queued) 1 else 0)
				}
				val completedLiveClassVideo = isCompletedLiveClassVideo
				if (completedLiveClassVideo == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(if (completedLiveClassVideo) 1 else 0)
				}
			}

			// No file descriptors are written, so no content flags are reported.
			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<ContentList> {
				/**
				 * Data's constructor calls this directly for each list element, reading inline
				 * from the shared parcel.
				 */
				override fun createFromParcel(parcel: Parcel): ContentList {
					return ContentList(parcel)
				}

				override fun newArray(size: Int): Array<ContentList?> {
					return arrayOfNulls(size)
				}
			}

		}

		/**
		 * This mirrors writeToParcel below field for field: a presence flag and count, then a
		 * presence flag, size and each entry.
		 */
		constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val contents = ArrayList<ContentList>(size)
				repeat(size) {
					contents.add(ContentList.CREATOR.createFromParcel(parcel))
				}
				contents
			}
		)

		/**
		 * For example, count 3 with a list of one entry writes 1, 3, 1, 1, followed by that
		 * entry's own fields.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (count == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(count)
			}
			if (list == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(list.size)
				for (content in list) {
					content.writeToParcel(parcel, flags)
				}
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				return Data(parcel)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * A presence flag comes before Data. Nothing inherited from BaseDTO is written here, so any
	 * state it holds is not restored by CREATOR.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (data == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			data.writeToParcel(dest, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<CourseContentDtoNew> {
		override fun createFromParcel(parcel: Parcel): CourseContentDtoNew {
			// This reads the flag written by writeToParcel above and hands the rest of the parcel
			// to Data's creator only when the flag is non-zero.
			return CourseContentDtoNew(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<CourseContentDtoNew?> {
			return arrayOfNulls(size)
		}
	}
}
