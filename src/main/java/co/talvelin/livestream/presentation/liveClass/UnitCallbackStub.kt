package co.talvelin.livestream.presentation.liveClass

/**
 * Dismiss callback that does nothing; a single shared instance, so passing it allocates nothing.
 */
object UnitCallbackStub : () -> Unit {
    override fun invoke() {
        onDismiss()
    }

    private fun onDismiss() {
        // No-op stub for empty lambda
    }
}
