/*
 * Scrolls the chat list to its last message after a short pause.
 */
package co.talvelin.livestream.presentation.liveClass

import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.databinding.LiveClassBinding
import kotlinx.coroutines.delay

class ScrollToEndCoroutine(
    private val activity: LiveClassActivity,
    private val list: List<ChatMessageResponse>
) {
    suspend operator fun invoke() {
        // Waits 600 ms first; with an empty list the target position is -1.
        delay(600)
        (activity.getBinding())?.rvChat?.smoothScrollToPosition(list.size - 1)
    }
}
