/*
 * Turns the repository's chat streams into a message list state and one-shot event flows for a
 * live class screen. Creation launches nine collectors in the supplied scope, each feeding an
 * inner FlowCollector. The message handlers edit the shared messages state, while the others log
 * each value and forward it into a private channel exposed through receiveAsFlow. connect,
 * disconnect and sendMessage work in the other direction, passing calls down to the repository.
 * Every collector lives as long as the supplied scope, so cancelling that scope stops all of them.
 */
package co.talvelin.livestream.presentation.liveClass

import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.updateList
import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse
import co.talvelin.dvgdi.data.remote.model.ChatMessageRequest
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.data.remote.model.NetworkError
import co.talvelin.dvgdi.domain.repository.SessionRepository
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(
    private val repository: SessionRepository,
    private val scope: CoroutineScope
) {
    /**
     * Generated once per instance, so every connect call on this object saves authentication under
     * the same session id.
     */
    private val sessionId = UUID.randomUUID().toString()

    private val messages = MutableStateFlow<List<ChatMessageResponse>>(emptyList())
    private val participants = MutableStateFlow<List<Any>>(emptyList())
    /**
     * This channel and the event channels below use the default capacity of Channel(), so trySend
     * succeeds only while a collector is waiting on the matching flow; a value sent when nobody is
     * collecting is dropped, not buffered.
     */
    private val connectionEvents = Channel<Unit>()
    private val userDisconnectEvents = Channel<String>()
    private val roomConnectedEvents = Channel<Unit>()
    private val errors = Channel<NetworkError>()
    private var draftMessage = ""

    private val chatEvents = Channel<ChatEvent>()
    private val connectionChanges = Channel<Boolean>()
    private val reconnectChanges = Channel<Boolean>()

    /**
     * receiveAsFlow hands each value to only one collector, so two collectors of the same flow
     * split the events between them rather than each receiving all of them.
     */
    private val connectionEventsFlow: Flow<Unit> = connectionEvents.receiveAsFlow()
    val userDisconnectFlow: Flow<String> = userDisconnectEvents.receiveAsFlow()
    val messagesFlow = messages.asStateFlow()

    private val incomingMessages = repository.chatMessages()
    private val messageHistory = repository.observeMessages()


    val roomConnectedFlow = roomConnectedEvents.receiveAsFlow()

    val errorFlow = errors.receiveAsFlow()

    val chatEventsFlow = chatEvents.receiveAsFlow()

    val connectionChangesFlow = connectionChanges.receiveAsFlow()

    val reconnectChangesFlow = reconnectChanges.receiveAsFlow()

    /**
     * Each stream gets its own coroutine, so one collector that suspends does not hold up the
     * others.
     */
    init {
        scope.launch {
            repository.observeConnection().collect(RoomConnectedHandler())
        }

        scope.launch { repository.chatMessages().collect(MessageHandler()) }

        scope.launch { repository.observeMessages().collect(MessageBatchHandler()) }

        scope.launch { repository.observeErrors().collect(MessageDeletionHandler()) }

        scope.launch { repository.observeToken().collect(UserDisconnectHandler()) }
        scope.launch { repository.observeLoading().collect(ErrorHandler()) }

        scope.launch { repository.observeSession().collect(ChatEventHandler()) }

        scope.launch { repository.observeUser().collect(ConnectionChangeHandler()) }

        scope.launch { repository.observeAuthState().collect(ReconnectChangeHandler()) }
    }


    fun clearMessages() {
        messages.update { emptyList() }
    }

    /**
     * Clears the repository's chat before emptying the local list. The collectors keep running, so
     * messages emitted afterwards are appended to the emptied list.
     */
    fun disconnect() {
        AppLogger.logInfoWithTag("ChatRepository", "disconnectChat")
        repository.clearChat()
        clearMessages()
    }

    /**
     * Runs on the supplied scope and returns its Job. An exception from saving the authentication
     * or clearing the cache is caught and logged, not rethrown, so the caller sees a Job that
     * completes normally.
     */
    fun connect(
        authenticationResponse: AuthenticationResponse,
        credentials: String?
    ) = scope.launch {
        try {
            AppLogger.logVerboseWithTag("Chat Repository", "Init Room")
            repository.saveAuthentication(authenticationResponse, sessionId, credentials.toString())
            repository.clearCache()
        } catch (e: Exception) {
            AppLogger.logError("Authentication error", e)
        }
    }

    fun sendMessage(request: ChatMessageRequest) {
        repository.sendChatMessage(request)
    }

    /**
     * Appends a single message unless an equal one is already present. For example, a list [a, b]
     * that receives b stays [a, b], while one that receives c becomes [a, b, c].
     */
    private inner class MessageHandler : FlowCollector<ChatMessageResponse> {
        override suspend fun emit(value: ChatMessageResponse) {
            if (messages.value.contains(value)) {
                return
            }
            messages.update { state ->
                AppLogger.logVerboseWithTag("Chat Repository", "Updating messages with $value")
                state + value
            }
        }
    }

    /**
     * Unlike MessageHandler, appends each emitted value without checking whether an equal message
     * is already in the list.
     */
    private inner class MessageBatchHandler : FlowCollector<ChatMessageResponse> {
        override suspend fun emit(batch: ChatMessageResponse) {
            messages.update { it + batch }
        }
    }

    /**
     * Removes only the first message whose id equals the emitted id; an id that matches no message
     * leaves the list as it was.
     */
    private inner class MessageDeletionHandler : FlowCollector<String?> {
        override suspend fun emit(messageId: String?) {
            messages.updateList { list ->
                val message = list.firstOrNull { it.id == messageId }
                if (message != null) {
                    list.remove(message)
                }
            }
        }
    }

    private inner class UserDisconnectHandler : FlowCollector<String> {
        override suspend fun emit(userId: String) {
            AppLogger.logVerboseWithTag("ChatRepository", "On user disconnected Event $ $userId")
            // Passes the id on to userDisconnectFlow.
            userDisconnectEvents.trySend(userId)
        }
    }

    private inner class RoomConnectedHandler : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            AppLogger.logVerboseWithTag("ChatManager", "onRoomConnected")
            // Signals roomConnectedFlow once for each emission of the connection stream.
            roomConnectedEvents.trySend(Unit)
            draftMessage.isBlank()
        }
    }

    private inner class ErrorHandler : FlowCollector<NetworkError> {
        override suspend fun emit(value: NetworkError) {
            val errorCode = value.errorCode
            val message = value.errorMessage
            AppLogger.logVerboseWithTag("ChatRepository ", "error:::: $errorCode  $message")
            // Passes the whole error object unchanged to errorFlow after logging its code and
            // message.
            errors.trySend(value)
        }
    }

    private inner class ChatEventHandler : FlowCollector<ChatEvent> {
        override suspend fun emit(value: ChatEvent) {
            AppLogger.logVerboseWithTag("ChatRepository ", "Event:::: $value")
            // Forwards the event unchanged to chatEventsFlow.
            chatEvents.trySend(value)
        }
    }

    private inner class ConnectionChangeHandler : FlowCollector<Map<String, String>?> {

        override suspend fun emit(value: Map<String, String>?) {
            AppLogger.logVerboseWithTag("ChatRepository ", "Event:::: $value")
            // Reduces the map to whether it is present: any non-null map, even an empty one, sends
            // true, and null sends false.
            connectionChanges.trySend(value != null)
        }
    }

    private inner class ReconnectChangeHandler : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            AppLogger.logVerboseWithTag("ChatRepository ", "Event:::: $value")
            // Passes the boolean unchanged to reconnectChangesFlow.
            reconnectChanges.trySend(value)
        }
    }
}
