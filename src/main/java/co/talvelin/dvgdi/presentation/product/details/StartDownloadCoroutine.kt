/*
 * Enqueues a download from the activity's static fields and does nothing when no service is bound.
 */
package co.talvelin.dvgdi.presentation.product.details

internal suspend fun startDownloadCoroutine() {
    // The key joins file name, video title and video URL, and the arguments match
    // redownloadCoroutine except for the callback.
    ContentActivity.downloadService?.enqueueDownload(
        ContentActivity.downloadUrl,
        ContentActivity.fileName.plus(ContentActivity.videoTitle).plus(ContentActivity.videoUrl),
        ContentActivity.thumbnailUrl,
        NoOpBooleanPairCallback,
        true,
        ContentActivity.downloadProgressMap?.get("Cookie") as String?,
        true,
        ContentActivity.entity, ContentActivity.title,  "class"
    )
}
