package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatException
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.ChatTokenCallback
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

/**
 * Creates an instance of a room using a coroutine based token provider.
 *
 * @param regionOrUrl IVS Chat region or WebSocket domain.
 * @param tokenProviderFunc Returns a user's token. It is invoked on a coroutine scope owned by
 * the room; a thrown exception is reported through [ChatTokenCallback.onFailure].
 * @param maxAttempts Maximum amount of attempts to reconnect the websocket session.
 * @param id An optional client supplied id; a random UUID by default.
 * @see ChatRoom for further API documentation.
 */
public fun ChatRoom(
    regionOrUrl: String,
    tokenProviderFunc: suspend () -> ChatToken,
    maxAttempts: Int = 3,
    id: String = UUID.randomUUID().toString()
): ChatRoom {
    val tokenProvider: (ChatTokenCallback) -> Unit
    // SupervisorJob keeps one failed token fetch from cancelling the scope, so later token
    // requests can still launch on it.
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    tokenProvider = { callback ->
        scope.launch {
            try {
                val token = tokenProviderFunc.invoke()
                callback.onSuccess(token)
            } catch (throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }
    }
    val room = ChatRoom(regionOrUrl, tokenProvider, maxAttempts, id)
    // The room holds the scope that runs its token requests.
    room.scope = scope
    return room
}

/**
 * @see ChatRoom.deleteMessage
 * @throws ChatException on rejection.
 */
public suspend fun ChatRoom.awaitDeleteMessage(request: DeleteMessageRequest): DeleteMessageEvent {
    // Cancelling the caller does not withdraw the request. A callback arriving after cancellation
    // is ignored by the continuation.
    return suspendCancellableCoroutine { cont ->
        deleteMessage(request, object : RequestCallback<DeleteMessageRequest, DeleteMessageEvent> {
            override fun onConfirmed(
                request: DeleteMessageRequest,
                response: DeleteMessageEvent
            ) {
                cont.resume(response)
            }

            override fun onRejected(
                request: DeleteMessageRequest,
                exception: ChatError
            ) {
                // ChatError is wrapped in ChatException so the rejection surfaces as a thrown
                // exception at the suspension point.
                cont.resumeWithException(ChatException(exception))
            }
        })
    }
}

/**
 * @see ChatRoom.disconnectUser
 * @throws ChatException on rejection.
 */
public suspend fun ChatRoom.awaitDisconnectUser(request: DisconnectUserRequest): DisconnectUserEvent {
    return suspendCancellableCoroutine { cont ->
        disconnectUser(request, object : RequestCallback<DisconnectUserRequest, DisconnectUserEvent> {
            override fun onConfirmed(
                request: DisconnectUserRequest,
                response: DisconnectUserEvent
            ) {
                cont.resume(response)
            }

            override fun onRejected(
                request: DisconnectUserRequest,
                exception: ChatError
            ) {
                cont.resumeWithException(ChatException(exception))
            }
        })
    }
}

/**
 * @see ChatRoom.sendMessage
 * @throws ChatException on rejection.
 */
public suspend fun ChatRoom.awaitSendMessage(request: SendMessageRequest): ChatMessage {
    return suspendCancellableCoroutine { cont ->
        sendMessage(request, object : RequestCallback<SendMessageRequest, ChatMessage> {
            override fun onConfirmed(
                request: SendMessageRequest,
                response: ChatMessage
            ) {
                cont.resume(response)
            }

            override fun onRejected(
                request: SendMessageRequest,
                exception: ChatError
            ) {
                cont.resumeWithException(ChatException(exception))
            }

        })
    }
}

/**
 * @return a flow containing [DeleteMessageEvent].
 * Cancelling the flow collection release the resources used to observe deleted messages.
 */
public fun ChatRoom.deletedMessages(): Flow<DeleteMessageEvent> = callbackFlow {
    // The room has a single listener slot. A second collection replaces the first collector's
    // listener, and closing either collection sets the slot to null.
    deleteMessageListener = { event ->
        logDebug("Sending delete message event to deletedMessages flow ${event}")

        val result = trySend(event)
        if (result.isFailure) {
            logError(
                "Did fail to send delete message event to deletedMessages flow: ${event}",
                result.exceptionOrNull()
            )
        }
    }
    // Keeps the flow open until the collector cancels, then detaches the listener so the room
    // stops pushing into a closed channel.
    awaitClose {
        deleteMessageListener = null
    }
}

/**
 * @return a flow containing [DisconnectUserEvent].
 * Cancelling the flow collection release the resources used to observe disconnected users.
 */
public fun ChatRoom.disconnectedUsers(): Flow<DisconnectUserEvent> = callbackFlow {
    // Same single-slot rule as deletedMessages: the latest collection owns the listener.
    disconnectUserListener = { event ->
        logDebug("Sending disconnect user event to disconnectedUsers flow ${event}")

        val result = trySend(event)
        if (result.isFailure) {
            logError(
                "Did fail to send disconnect user event to disconnectedUsers flow: ${event}",
                result.exceptionOrNull()
            )
        }
    }
    awaitClose {
        disconnectUserListener = null
    }
}

/**
 * @return a flow containing [ChatEvent].
 * Cancelling the flow collection release the resources used to observe received events.
 */
public fun ChatRoom.receivedEvents(): Flow<ChatEvent> = callbackFlow {
    // Same single-slot rule: the latest collection owns the listener, and a full buffer drops the
    // event.
    receiveEventListener = { event ->
        logDebug("Sending event to receivedEvents flow ${event}")
        val result = trySend(event)
        if (result.isFailure) {
            logError(
                "Did fail to send event to receivedEvents flow: ${event}",
                result.exceptionOrNull()
            )
        }
    }
    awaitClose {
        receiveEventListener = null
    }
}

/**
 * @return a flow containing [ChatMessage].
 * Cancelling the flow collection release the resources used to observe received messages.
 */
public fun ChatRoom.receivedMessages(): Flow<ChatMessage> = callbackFlow {
    // Same single-slot rule: the latest collection owns the listener, and a full buffer drops the
    // message.
    receiveMessageListener = { message ->
        logDebug("Sending message to receivedMessages flow ${message}")

        val result = trySend(message)
        if (result.isFailure) {
            logError(
                "Did fail to send message to receivedMessages flow: ${message}",
                result.exceptionOrNull()
            )
        }
    }
    awaitClose {
        receiveMessageListener = null
    }
}

/**
 * @return a flow containing [ChatRoom.State].
 * Cancelling the flow collection release the resources used to observe state changes.
 */
public fun ChatRoom.stateChanges(): Flow<ChatRoom.State> = callbackFlow {
    // Unlike the other flows, this one does not log successful sends. A full buffer still drops
    // the state and logs an error.
    stateChangeListener = { state ->
        val result = trySend(state)
        if (result.isFailure) {
            logError(
                "Did fail to send state to stateChanges flow: ${state}",
                result.exceptionOrNull()
            )
        }
    }
    awaitClose {
        stateChangeListener = null
    }
}
