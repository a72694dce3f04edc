package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "meta" object of a course details answer; no caller reads any of its fields.
 */
@Parcelize
class MetaData : Parcelable
