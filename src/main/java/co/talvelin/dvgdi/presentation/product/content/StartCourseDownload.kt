/*
 * Enqueues a course download through the download service, with a DownloadConfirmLambda for the
 * given row as the callback. It returns quietly when no service is available.
 */
package co.talvelin.dvgdi.presentation.product.content

suspend fun ContentFragment.startCourseDownload(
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
    val image = number + getEntity()?.referenceNumber + ContentFragment.getDownloadSuffix()
    // The cookie is null when there is no cookies map or when the map has no "Cookie" entry.
    val cookie = ContentFragment.getCookies()?.get("Cookie")
    
    downloadService.enqueueDownload(
        url = courseUrl,
        fileName = image,
        fileType = resourceName,
        callback = DownloadConfirmLambda(this, position),
        cookie = cookie,
        entity = getEntity(),
        attributeRefNo = name,
        contentType = "course"
    )
}
