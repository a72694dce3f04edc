/*
 * Describes one video rendition by its bitrate, height, width, resolution label and kilobit rate,
 * and writes it into an Android Parcel. The parcel constructor must read values in exactly the
 * order writeToParcel emits them: bitrate, height, resolution, width, kiloBitrate.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoResolution(
    @SerializedName("bitrate")
    val bitrate: Int? = 0,
    @SerializedName("height")
    val height: Int? = 0,
    @SerializedName("resolution")
    val resolution: String? = "",
    @SerializedName("width")
    val width: Int? = 0,
    @SerializedName("kilobitrate")
    val kiloBitrate: Int? = 0
) : Parcelable {
    // Each nullable Int is preceded by an int flag: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Each nullable Int takes one or two ints. For bitrate = null and height = 720, the parcel
     * begins 0, 1, 720. The constructor reads the first flag and takes no value, then reads the
     * second flag followed by 720. The string sits between height and width with no flag, because
     * writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bitrate == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(bitrate)
    }
        if (height == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(height)
    }
        parcel.writeString(resolution)
        if (width == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(width)
    }
        if (kiloBitrate == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(kiloBitrate)
    }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoResolution> {
        override fun createFromParcel(parcel: Parcel): VideoResolution {
            return VideoResolution(parcel)
        }

        override fun newArray(size: Int): Array<VideoResolution?> {
            return arrayOfNulls(size)
        }
    }

}
