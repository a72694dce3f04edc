/*
 * Enqueues the course download again through the download service and reports the outcome to a
 * DownloadResultHandler for the given row. It returns quietly when no service is available.
 */
package co.talvelin.dvgdi.presentation.product.content

suspend fun ContentFragment.restartCourseDownload(
    entityName: String?,
    entityNumber: String?,
    courseUrl: String,
    resourceName: String,
    position: Int
) {
    // Get MyDownloadService instance
    val downloadService = ContentFragment.getDownloadService() ?: return
    
    val name = entityName ?: ""
    val number = entityNumber ?: ""
    // A null entityNumber gives an empty prefix. Example: number "12" and reference "AB" give
    // "12AB" followed by the suffix.
    val image = number + getEntity()?.referenceNumber + ContentFragment.getDownloadSuffix()
    val cookie = ContentFragment.getCookies()?.get("Cookie")
    
    downloadService.enqueueDownload(
        url = courseUrl,
        fileName = image,
        fileType = resourceName,
        callback = DownloadResultHandler(this, position)::handleDownloadResult,
        cookie = cookie,
        entity = getEntity(),
        attributeRefNo = name,
        contentType = "course"
    )
}
