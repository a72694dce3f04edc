/*
 * Cancels the current download only when the shared service is bound.
 */
package co.talvelin.dvgdi.presentation.product.content

val StopDownloadAction: () -> Unit = {
    ContentFragment.downloadService?.cancelCurrentDownload()
}
