/*
 * An (Int) -> Unit callback that accepts an index and ignores it.
 */
package co.talvelin.livestream.presentation.liveClass

object IntCallbackStub : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSelectValue(index)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSelectValue(index: Int) {
        // No-op
    }
}
