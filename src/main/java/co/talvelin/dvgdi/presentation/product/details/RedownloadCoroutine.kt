/*
 * Enqueues the stored download again on the bound service and does nothing when no service is
 * bound.
 */
package co.talvelin.dvgdi.presentation.product.details

internal suspend fun redownloadCoroutine() {
    // The cookie comes from downloadProgressMap and is null when the map or its entry is absent.
    ContentActivity.downloadService?.enqueueDownload(
        ContentActivity.downloadUrl,
        ContentActivity.fileName.plus(ContentActivity.videoTitle).plus(ContentActivity.videoUrl),
        ContentActivity.thumbnailUrl,
        NoOpRedownloadCallback,
        true,
        ContentActivity.downloadProgressMap?.get("Cookie") as String?,
        true,
        ContentActivity.entity, ContentActivity.title, "class"
    )
}
