/*
 * Connects the app to a chat room through the IVS ChatRoom SDK when AppConfig.isLoggingEnabled()
 * returns true, and through SocketHolder otherwise. saveAuthentication builds a fresh room from an
 * authentication response and attaches a listener that turns SDK callbacks into flows. Received
 * messages are filtered and pushed into a shared flow, while connection, disconnection, deletion,
 * room-event and user-removal notices go through channels exposed as flows. The room is not
 * connected when built; clearCache connects it while the connected flag is false, and clearChat
 * tears it down. Listener callbacks write the connected flag, and clearCache reads it.
 */
package co.talvelin.dvgdi.data.repository

import co.talvelin.dvgdi.common.SocketHolder
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.JsonConfig
import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse
import co.talvelin.dvgdi.data.remote.model.ChatMessageRequest
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.data.remote.model.MessageAttributes
import co.talvelin.dvgdi.data.remote.model.MessageViewType
import co.talvelin.dvgdi.data.remote.model.NetworkError
import co.talvelin.dvgdi.data.remote.model.Sender
import co.talvelin.dvgdi.domain.repository.SessionRepository

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatRoomListener
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.DisconnectReason
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import org.json.JSONObject

class ChatManager : SessionRepository{
    val TAG = "ChatManager"
    /**
     * With no replay and one extra buffer slot with DROP_OLDEST, tryEmit never fails: a value
     * emitted while nobody collects is lost, and a slow collector sees the older buffered value
     * replaced by the newer one.
     */
    private val messageFlow = MutableSharedFlow<ChatMessageResponse>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val sendFlow = MutableSharedFlow<ChatMessageResponse>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * These channels are unbuffered, so the trySend calls in the listener succeed only while a
     * collector is suspended waiting; a notice sent with no active collector is dropped, not
     * queued.
     */
    private val connectedChannel = Channel<Unit>()
    private val connectingChannel = Channel<String>()
    private val deletedChannel = Channel<String>()
    private val errorChannel = Channel<NetworkError>()
    private val spareChannel = Channel<Unit>()
    private val eventChannel = Channel<ChatEvent>()
    private val secondaryChannel = Channel<Map<String, String>?>()
    private val disconnectChannel = Channel<Boolean>()
    private val messages = messageFlow.asSharedFlow()
    private val sends = sendFlow.asSharedFlow()
    private val connectedEvents = connectedChannel.receiveAsFlow()
    private val userLeftEvents = connectingChannel.receiveAsFlow()
    private val deletedEvents = deletedChannel.receiveAsFlow()
    private val errors = errorChannel.receiveAsFlow()
    private val spareEvents = spareChannel.receiveAsFlow()
    private val events = eventChannel.receiveAsFlow()
    private val secondaryEvents = secondaryChannel.receiveAsFlow()
    private val disconnectEvents = disconnectChannel.receiveAsFlow()

    private var room: ChatRoom? = null
    private var listener: ChatRoomListener? = null
    private var connected = false
    private var roomReady = false
    private var pendingContent: String? = null

    /**
     * Copies the message type and sticker source into the SDK's string attribute map; the confirm
     * and reject callbacks only log, so the caller learns of neither outcome and nothing is
     * retried. Nothing is sent while room is null.
     */
    private fun sendViaSdk(message: ChatMessageRequest) {
        AppLogger.logVerboseWithTag(TAG, "Send message $message")
        val attributes = mapOf(
            "message_type" to message.attributes.messageType,
            "sticker_src" to message.attributes.stickerSource
        )
        room?.sendMessage(SendMessageRequest(message.content, attributes), object :
            RequestCallback<SendMessageRequest, ChatMessage> {
            override fun onConfirmed(request: SendMessageRequest, message: ChatMessage) {
                AppLogger.logVerboseWithTag(
                    TAG,
                    "Message sent: ${request.requestId} ${message.content}"
                )
            }

            override fun onRejected(request: SendMessageRequest, error: ChatError) {
                AppLogger.logVerboseWithTag(
                    TAG,
                    "Message send rejected: ${request.requestId} ${error.errorMessage}"
                )
            }

        })
    }

    /**
     * The socket payload carries only the text and the current time from DateUtils.formatNow();
     * the message attributes are not included on this path.
     */
    private fun sendViaSocket(message: ChatMessageRequest) {
        val jsonMessage = JSONObject()
            .put("text", message.content)
            .put("dateTime", DateUtils.formatNow())
        SocketHolder.emit("sendMessage", jsonMessage)
    }

    /**
     * Connects the current room when the connected flag is false. onDisconnected clears that flag,
     * so calling this after a drop reconnects the same room. Nothing happens before
     * saveAuthentication has built a room.
     */
    override fun clearCache() {
        if (!connected) {
            room?.connect()
        }
    }

    override fun observeAuthState(): Flow<Boolean> {
        return disconnectEvents
    }

    /**
     * Resets first, then signals true on the flow returned by observeAuthState.
     */
    override fun clearChat() {
        AppLogger.logVerboseWithTag(TAG, "Disconnect Room")
        resetRoom()
        disconnectChannel.trySend(true)
    }

    override fun chatMessages(): SharedFlow<ChatMessageResponse> {
        return messages
    }

    override fun observeLoading(): Flow<NetworkError> {
        return errors
    }

    override fun observeErrors(): Flow<String> {
        return deletedEvents
    }

    override fun observeUser(): Flow<Map<String, String>?> {
        return secondaryEvents
    }

    /**
     * The same flag check is repeated in resetRoom, so sending and teardown go through the same
     * transport.
     */
    override fun sendChatMessage(message: ChatMessageRequest) {
        if (AppConfig.isLoggingEnabled()) {
            sendViaSdk(message)
        } else {
            sendViaSocket(message)
        }
    }

    override fun observeMessages(): SharedFlow<ChatMessageResponse> {
        return sends
    }

    override fun observeConnection(): Flow<Unit> {
        return connectedEvents
    }

    /**
     * Each call replaces any existing room; the new room stays disconnected until clearCache is
     * called.
     */
    override fun saveAuthentication(
        data: AuthenticationResponse?,
        clientId: String,
        chatRegion: String
    ) {
        initRoom(data, clientId, chatRegion)
    }

    override fun observeToken(): Flow<String> {
        return userLeftEvents
    }

    override fun observeSession(): Flow<ChatEvent> {
        return events
    }

    /**
     * In SDK mode this disconnects the room and drops both references so the old listener no
     * longer reaches this manager's flows. In socket mode it leaves room and the flags untouched.
     */
    private fun resetRoom() {
        if (AppConfig.isLoggingEnabled()) {
            roomReady = false
            room?.disconnect()
            room = null
            listener = null
        } else {
            SocketHolder.disconnect()
        }
    }

    /**
     * Resetting before building keeps two rooms from being live at once. The token provider closes
     * over data, so every token request from the SDK is answered with the same token and expiry
     * dates.
     */
    private fun initRoom(data: AuthenticationResponse?, clientId: String, chatRegion: String) {
        AppLogger.logVerboseWithTag(TAG, "Set token and init room")
        AppLogger.logVerboseWithTag(TAG, "data : $data")
        AppLogger.logVerboseWithTag(TAG, "chatRegion : $chatRegion")
        resetRoom()
        room = ChatRoom(chatRegion, { onTokenRequestedCompletion ->
            onTokenRequestedCompletion.onSuccess(
                ChatToken(
                    data?.token.toString(),
                    data?.sessionExpirationDate,
                    data?.tokenExpirationDate,
                )
            )
        })
        listener = object : ChatRoomListener {

            // Sets both flags before notifying, so a collector reacting to the connected notice
            // already sees connected as true.
            override fun onConnected(room: ChatRoom) {
                connected = true
                roomReady = true
                connectedChannel.trySend(Unit)
                AppLogger.logVerboseWithTag(TAG, "On user Connected ${room.id}")
            }

            override fun onConnecting(room: ChatRoom) {
                AppLogger.logVerboseWithTag(TAG, "On connecting ${room.id}")
            }

            // The disconnect reason name is sent on the flow returned by observeLoading.
            override fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {
                connected = false
                errorChannel.trySend(NetworkError.Error(reason.name))
                AppLogger.logVerboseWithTag(
                    TAG,
                    "On disconnected ${room.id} ${reason.name}"
                )
            }

            override fun onEventReceived(room: ChatRoom, event: ChatEvent) {
                AppLogger.logVerboseWithTag(TAG, "On event received ${room.id} ${event.eventName}")
                eventChannel.trySend(event)
            }

            override fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {
                AppLogger.logVerboseWithTag(
                    TAG,
                    "On message deleted ${room.id} ${event.attributes}"
                )
                deletedChannel.trySend(event.messageId)
            }

            // Builds a ChatMessageResponse, drops it unless it came from a moderator or from the
            // current user, tags it with a view type and emits it on chatMessages().
            override fun onMessageReceived(room: ChatRoom, message: ChatMessage) {
                AppLogger.logVerboseWithTag(TAG, "On Message received ${room.id} $message")
                /*Special messages not shown to everyone*/
                AppLogger.logVerboseWithTag(
                    TAG,
                    "On Message received ${message.sender.attributes}"
                )
                AppLogger.logVerboseWithTag(
                    TAG,
                    "On Message received ${message.sender.attributes?.get("moderator")}"
                )
                // The SDK attribute map is re-encoded to JSON and decoded into MessageAttributes;
                // if decoding throws, the message keeps going with null attributes.
                val attrStr = JsonConfig.json.encodeToString(message.attributes)

                val attributes = try {
                    JsonConfig.json.decodeFromString<MessageAttributes?>(attrStr)
                } catch (e: Exception) {
                    AppLogger.logVerbose("Serialization exception: ${e.message}")
                    null
                }


                // The sender attributes take the same route, so a sender that fails to decode
                // becomes null rather than stopping delivery.
                val senderStr = JsonConfig.json.encodeToString(message.sender.attributes)
                val senderObj = try {
                    JsonConfig.json.decodeFromString<Sender?>(senderStr)
                } catch (e: Exception) {
                    AppLogger.logVerbose("Serialization exception: ${e.message}")
                    null
                }
                val messageObject = ChatMessageResponse(
                    id = message.id,
                    attributes = attributes,
                    content = message.content,
                    sender = senderObj,
                    sendTime = DateUtils.extractTime(message.sendTime.toString())
                )
                AppLogger.logVerboseWithTag(TAG, "time: ${message.sendTime}")
                AppLogger.logVerboseWithTag(TAG, "sender: ${message.sender.userId}")
                AppLogger.logVerboseWithTag(TAG, "userREferenceNumber: ${AppPreferences.getUser()?.userReferenceNumber}")
                // The sender id is taken from the SDK userId and not from the decoded attributes,
                // and it must be set before the filter below compares it. When senderObj is null
                // this assignment is skipped and the id stays null.
                messageObject.sender?.id = message.sender.userId
                // A message passes if the sender's moderator attribute is exactly "yes" or the
                // sender id matches the stored user's reference number. Example: moderator "no",
                // sender "u2", stored user "u1" gives true and true, so the message is dropped. If
                // both ids are null they compare equal and the message passes.
                if (message.sender.attributes?.get("moderator") != "yes" &&
                    messageObject.sender?.id != AppPreferences.getUser()?.userReferenceNumber
                ) {
                    return
                }
                AppLogger.logVerboseWithTag(TAG, "messageObject: $messageObject")
                // Messages from the current user are tagged SENDER; the others reaching here come
                // from moderators and are tagged RECIEVER.
                if (messageObject.sender?.id == AppPreferences.getUser()?.userReferenceNumber) {
                    messageObject.viewType = MessageViewType.SENDER
                } else {
                    messageObject.viewType = MessageViewType.RECIEVER
                }
                AppLogger.logVerboseWithTag(TAG, "Message received $messageObject")
                messageFlow.tryEmit(messageObject)
                if (messageObject.content == pendingContent) {
                    pendingContent = null
                }
            }
            // Only removal of the current user is forwarded, as its user id, on the flow returned
            // by observeToken; removals of other users are just logged.
            override fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {
                AppLogger.logVerboseWithTag(TAG, "On user disconnected Event $ $event")
                AppLogger.logVerboseWithTag(TAG, "On user disconnected $clientId ${event.userId}")
                if (event.userId == AppPreferences.getUser()?.userReferenceNumber){
                    connectingChannel.trySend(event.userId)
                }
            }
        }
        // The listener is attached after construction. Without this line the room would still
        // work, but no callback would reach the flows.
        room?.listener = listener
    }

}
