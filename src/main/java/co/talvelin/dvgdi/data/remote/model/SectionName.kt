/*
 * Holds a section's name and locked flag, mapped from JSON keys.
 */
package co.talvelin.dvgdi.data.remote.model

import com.google.gson.annotations.SerializedName

data class SectionName (
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isLocked")
    val isLocked: Boolean? = false
    )
