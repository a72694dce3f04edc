/*
 * Callback for a (success, canceled) result that ignores both values; startDownloadCoroutine
 * passes it.
 */
package co.talvelin.dvgdi.presentation.product.details

internal object NoOpBooleanPairCallback : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, canceled: Boolean) {
        noOp()
    }

    private fun noOp() = Unit
}
