/*
 * Decides how ListAdapter matches chat messages between the old and new lists. Messages with the
 * same timestamp count as the same item, and full equality means the row needs no redraw. A single
 * callback instance is created once and returned on every request.
 */
package co.talvelin.livestream.presentation.liveClass

import androidx.recyclerview.widget.DiffUtil
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse

abstract class ChatMessageDiff {
    companion object {
        private val DIFF_CALLBACK = ChatMessageDiffCallback()

        fun getDiffCallback(): ChatMessageDiffCallback = DIFF_CALLBACK
    }

    class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatMessageResponse>() {
        override fun areItemsTheSame(
            oldItem: ChatMessageResponse,
            newItem: ChatMessageResponse
        ): Boolean = hasSameTimestamp(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: ChatMessageResponse,
            newItem: ChatMessageResponse
        ): Boolean = hasSameContent(oldItem, newItem)

        /**
         * Relies on ChatMessageResponse's own equals to detect changed content.
         */
        private fun hasSameContent(
            oldItem: ChatMessageResponse,
            newItem: ChatMessageResponse
        ): Boolean = oldItem == newItem

        /**
         * Two different messages that share a timestamp are treated as one item.
         */
        private fun hasSameTimestamp(
            oldItem: ChatMessageResponse,
            newItem: ChatMessageResponse
        ): Boolean = oldItem.timeStamp == newItem.timeStamp
    }
}
