/*
 * Marks the pending action as a PDF retry, then asks the view model to refresh the cookie for the
 * course URL.
 */
package co.talvelin.dvgdi.presentation.product.content

class RetryPdfDownload(
    private val fragment: ContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.setDownloadAction(ContentFragment.DownloadAction.PDF_RETRY_DOWNLOAD)
        fragment.getViewModel().updateCookie(fragment.getEntity()?.referenceNumber ?: "", ContentFragment.getCourseUrl(), "course")
    }
}
