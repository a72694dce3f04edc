/*
 * Bundles a media item with an optional entity, an attribute reference number and a cookie type.
 */
package co.talvelin.dvgdi.data.local.model

import androidx.media3.common.MediaItem

data class DownloadQueueItem(
    val entity: Entity? = null,
    val attributeRefNo: String,
    val mediaItem: MediaItem,
    val cookieType: String
)
