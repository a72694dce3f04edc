/*
 * Cancels the bound download service's current download; does nothing when unbound.
 */
package co.talvelin.dvgdi.presentation.product.details

internal object CancelDownloadAction : () -> Unit {
    override fun invoke() {
        ContentActivity.downloadService?.cancelCurrentDownload()
    }
}
