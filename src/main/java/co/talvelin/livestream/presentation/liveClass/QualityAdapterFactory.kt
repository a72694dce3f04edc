/*
 * Builds a ChatAdapter whose select and dismiss callbacks are both no-op stubs.
 */
package co.talvelin.livestream.presentation.liveClass

object QualityAdapterFactory : () -> ChatAdapter {
    override fun invoke(): ChatAdapter =
        ChatAdapter(
            onSelect = IntCallbackStub,
            onDismiss = UnitCallbackStub
        )
}
