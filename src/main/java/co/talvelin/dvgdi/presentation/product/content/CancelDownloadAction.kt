/*
 * Cancels the running download through the shared service, or does nothing when unbound.
 */
package co.talvelin.dvgdi.presentation.product.content

val CancelDownloadAction: () -> Unit = {
    ContentFragment.downloadService?.cancelCurrentDownload()
}
