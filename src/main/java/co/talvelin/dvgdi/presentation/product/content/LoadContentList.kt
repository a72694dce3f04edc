/*
 * Fetches the download tracker's items for this fragment's context and stores them as the
 * fragment's content list.
 */
package co.talvelin.dvgdi.presentation.product.content

import co.talvelin.dvgdi.common.utils.MediaDownloadManager

suspend fun ContentFragment.loadContentList() {
    val downloadHelper = MediaDownloadManager.getDownloadTracker(requireContext())
    val contentList = downloadHelper.getDownloadItems()
    setContentList(contentList)
}
