/*
 * Shows live-class chat messages in a RecyclerView with two row layouts, chosen by each message's
 * view type index. ListAdapter compares submitted lists with the shared ChatMessageDiff callback,
 * so only changed messages are rebound. Binding marks the current user's messages by comparing the
 * sender id with the stored user's reference number and shows "You" for them. Receiver rows also
 * have an optional reply preview and an avatar, which Glide loads or which is replaced by coloured
 * initials from getAvatarColor and getInitials.
 */
package co.talvelin.livestream.presentation.liveClass

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.data.remote.model.MessageViewType
import co.talvelin.dvgdi.databinding.ChatItemReceiverBinding
import co.talvelin.dvgdi.databinding.RowChatItemBinding
import com.bumptech.glide.Glide

class ChatAdapter(
    private val onSelect: (Int) -> Unit,
    private val onDismiss: () -> Unit
) : ListAdapter<ChatMessageResponse, RecyclerView.ViewHolder>(ChatMessageDiff.getDiffCallback()) {


    /**
     * The returned index must be one of the two MessageViewType indexes handled in
     * onCreateViewHolder, or that method throws.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return message.viewType.index
    }

    inner class ReceiverViewHolder(val binding: ChatItemReceiverBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SenderViewHolder(val binding: RowChatItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MessageViewType.SENDER.index -> {
                val binding = RowChatItemBinding.inflateAndAttach(inflater, parent, false)
                SenderViewHolder(binding)
            }

            MessageViewType.RECIEVER.index -> {
                val binding = ChatItemReceiverBinding.inflate(inflater, parent, false)
                ReceiverViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        AppLogger.logVerboseWithTag("ChatAdapter:::", message.toString())
        AppLogger.logVerboseWithTag("ChatAdapter:::", message.sender?.id.toString())
        AppLogger.logVerboseWithTag("ChatAdapter User Id:::", message.sender?.userid.toString())
        // When the message has no sender and no user is stored, both sides are null, and the
        // message still counts as the current user's.
        val isCurrentUser = message.sender?.id == AppPreferences.getUser()?.userReferenceNumber
        val displayName = if (isCurrentUser) "You" else message.sender?.username.toString()

        // Sender rows get only name, time and text; the reply preview and avatar are set only for
        // receiver rows.
        if (holder is SenderViewHolder) {
            holder.binding.tvName.text = holder.binding.root.context.getString(R.string.chat_user_name, displayName, DateUtils.formatTime12Hour(message.sendTime.toString()))
            holder.binding.tvMessage.text = message.content.trim()
        } else if (holder is ReceiverViewHolder) {
            AppLogger.logInfoWithTag("message.content", message.content.toString())
            val binding = holder.binding
            binding.tvName.text = binding.root.context.getString(R.string.chat_user_name, displayName, DateUtils.formatTime12Hour(message.sendTime.toString()))
            binding.tvMessage.text = message.content.trim()

            // The reply label reads "You" when the reply's receiver reference number matches the
            // stored user, and otherwise repeats the sender's username.
            if (!message.replyData?.replyMessage.isNullOrEmpty()) {
                binding.tvReplyMessage.text = message.replyData?.replyMessage
                binding.tvUserName.text = if (message.replyData?.receiverReferenceNumber == AppPreferences.getUser()?.userReferenceNumber) "You" else message.sender?.username.toString()
                show(binding.layoutReply)
            } else {
                hide(binding.layoutReply)
            }

            // Initials are shown only for an empty avatar; a missing one still goes through Glide
            if (message.sender?.avatar?.isEmpty() == true) {
                binding.tvInitials.text = getInitials(displayName).uppercase()
                binding.ivHeader.setBackgroundColor(Color.parseColor(getAvatarColor(displayName)))
            } else {
                binding.tvInitials.text = ""
                Glide.with(binding.root)
                    .load(message.sender?.avatar)
                    .placeholder(R.color.grey_light)
                    .into(binding.ivHeader)
            }
        }
    }

    /**
     * Maps the uppercased first letter to a colour band. For example, "maria" gives "M", which
     * lies in "M".."R" and so gives "#4A249D". A digit such as "7" falls outside every band and
     * gives black. A null or empty name gives the first band's red.
     */
    fun getAvatarColor(name: String?): String {
        return if (!name.isNullOrEmpty()) {
            val firstChar = name[0].toString().uppercase()
            when (firstChar) {
                in "A".."F" -> "#FF4C4C"
                in "G".."L" -> "#73BBA3"
                in "M".."R" -> "#4A249D"
                in "S".."Z" -> "#FBA834"
                else -> "#000000"
            }
        } else "#FF4C4C"
    }

    /**
     * Takes the first character of each space-separated word and skips the empty pieces left by
     * repeated spaces, so "Ann  Lee" gives "AL".
     */
    fun getInitials(name: String): String = buildString {
        name.split(" ").forEach { word -> if (word.isNotEmpty()) append(word[0]) }
    }
}
