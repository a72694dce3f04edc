/*
 * Callback for a (success, canceled) result that ignores both values; redownloadCoroutine passes
 * it.
 */
package co.talvelin.dvgdi.presentation.product.details

internal object NoOpRedownloadCallback : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, canceled: Boolean) {
        noOp()
    }

    private fun noOp() = Unit
}
