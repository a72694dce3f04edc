/*
 * Enqueues a course download from ContentFragment's shared fields and discards the result
 * callback. The stored name joins courseId, languageCode and fileExtension, and nothing happens
 * while the service is unbound.
 */
package co.talvelin.dvgdi.presentation.product.content

suspend fun startDownloadCoroutine() {
    ContentFragment.downloadService?.enqueueDownload(
        ContentFragment.contentUrl,
        ContentFragment.courseId + ContentFragment.languageCode + ContentFragment.fileExtension,
        ContentFragment.title,
        DownloadResultIgnorer,
        true,
        ContentFragment.headers?.get("Cookie"),
        false,
        ContentFragment.entity,
        ContentFragment.fileName,
        "course"
    )
}
