/*
 * Holds three counters for attempted, unattempted and marked questions and moves them across
 * Parcel boundaries. Parcel values are positional, so the constructor must read fields in exactly
 * the order writeToParcel writes them, or counts land in the wrong fields.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.os.Parcel
import android.os.Parcelable

data class TestAttemptCount(
    var attempted: Int = 0,
    var unattempted: Int = 0,
    var marked: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        attempted = parcel.readInt(),
        unattempted = parcel.readInt(),
        marked = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attempted)
        parcel.writeInt(unattempted)
        parcel.writeInt(marked)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR because the Parcelable mechanism locates the creator by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<TestAttemptCount> {
        override fun createFromParcel(parcel: Parcel) =
            TestAttemptCount(parcel)

        override fun newArray(size: Int): Array<TestAttemptCount?> =
            arrayOfNulls(size)
    }
}
