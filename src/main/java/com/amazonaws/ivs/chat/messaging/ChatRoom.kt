package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatEntity
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.logger.ChatLogLevel
import com.amazonaws.ivs.chat.messaging.logger.ChatLogger
import com.amazonaws.ivs.chat.messaging.logger.SystemLogger
import com.amazonaws.ivs.chat.messaging.parser.JsonParser
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.amazonaws.ivs.chat.messaging.utils.enableAssertions
import com.amazonaws.ivs.chat.messaging.utils.makeWebSocketUrl
import java.text.ParseException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The ChatRoom class represents a room for sending and receiving realtime messages and events through a websocket connection. Additionally, the room supports confirming
 * and rejecting message and event requests by providing callbacks. It is also possible to set listeners to get notified about
 * receiving/sending messages and events, connection state changes, and more.
 *
 * <b>Initialization</b>
 *
 * To create an instance of the ChatRoom, you need to provide an [url] to the endpoint of the realtime service and a [tokenProvider] callback is used to provide a
 * valid token with the required capabilities, roomId, and expiration time.
 * The [maxReconnectAttempts] property defines the number of reconnection attempts when disconnection occurs due to client or server errors.
 * Optionally, you can provide a custom [id] for the room, but it's typically generated automatically.
 *
 * <b>Connecting/Disconnecting</b>
 *
 * To establish a connection with the remote server,you need to call the [connect] method. After the connection has been successfully established, you can
 * start sending messages and events. Additionally, the room will automatically attempt to reconnect if the current token expires.
 *
 * To disconnect from the remote server and terminate the connection, you need to call the [disconnect] method. Once disconnected, you cannot use the room until you
 * call the [connect] method again.
 *
 * <b>Realtime events and requests</b>
 *
 * When using the ChatRoom class, you have the capability to initiate actions such as sending messages, disconnecting users, or deleting messages.
 * The room provides specific methods to handle each of these requests.
 * You can implement callbaks to handle the server responses for each of these operations.
 *
 * Whenever a new message or event is received from the remote server, the room notifies the [listener] about the incoming data.
 * Additionally, you can set individual listeners ([receiveEventListener], [receiveMessageListener], [disconnectUserListener], or [deleteMessageListener]) to
 * listen for specific types of incoming messages or events.
 *
 * The typical lifecycle of interaction with the ChatRoom class looks like this:
 *
 * 1) Creating ChatRoom instance.
 * 2) Calling [connect] method to establish a connection with the remote server.
 * 3) Receiving and sending messages and events.
 * 4) Calling [disconnect] method to terminate the connection.
 *
 * @param url The URL which is used to establish a WebSocket connection to the remote server.
 * @property tokenProvider The callback used to fetch or refresh the session token. This token, in conjunction with [url],
 *                         establishes a WebSocket connection to the remote server to send, receive messages, and manage session capabilities.
 * @property maxReconnectAttempts The maximum number of times the client will attempt to automatically reconnect in case of an unintentional disconnect.
 * @property id A unique identifier for the ChatRoom instance.
 */
class ChatRoom @JvmOverloads constructor(
    url: String,
    private val tokenProvider: (ChatTokenCallback) -> Unit,
    private val maxReconnectAttempts: Int = 3,
    val id: String = UUID.randomUUID().toString()
) {

    enum class State {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    var listener: ChatRoomListener? = null
    internal var stateChangeListener: ((state: State) -> Unit)? = null
    internal var receiveMessageListener: ((message: ChatMessage) -> Unit)? = null
    internal var receiveEventListener: ((event: ChatEvent) -> Unit)? = null
    internal var disconnectUserListener: ((event: DisconnectUserEvent) -> Unit)? = null
    internal var deleteMessageListener: ((event: DeleteMessageEvent) -> Unit)? = null
    internal var scope: CoroutineScope? = null

    private var socketUrl = makeWebSocketUrl(url)
    private var socket: WebSocket? = null
    private val pendingRequests = mutableMapOf<String, RequestHolder>()
    private var token: ChatToken? = null
    private var disconnectReason = DisconnectReason.SERVER_DISCONNECT
    private var isRefreshingToken = false
    private var reconnectAttemptCount = 0

    var logger: ChatLogger = SystemLogger()

    var logLevel: ChatLogLevel = ChatLogLevel.DEBUG

    var state: State = State.DISCONNECTED
        private set

    private val socketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Clearing the attempt count once the socket opens gives each later drop the full
            // reconnect budget.
            synchronized(this@ChatRoom) {
                setState(State.CONNECTED)
                reconnectAttemptCount = 0
                isRefreshingToken = false
            }
            logInfo("Connected")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                // The frame is parsed once only to read its type, then parsed again as the
                // concrete entity by the matching handler.
                val entity = JsonParser.fromJson(text, ChatEntity::class.java)
                when (entity.type) {
                    ChatEntity.Type.MESSAGE -> receiveMessageJson(text)
                    ChatEntity.Type.EVENT -> receiveEventJson(text)
                    ChatEntity.Type.ERROR -> receiveErrorJson(text)
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by listeners and request callbacks, because
                // they run inside this try; those are logged as decode failures.
                logError("Did fail to decode received JSON: $text", e)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@ChatRoom) {
                // Entries in pendingRequests are dropped without calling their callbacks, so
                // requests still awaiting an answer get neither onConfirmed nor onRejected.
                socket = null
                token = null
                pendingRequests.clear()
                logInfo("Did receive socket onClosing event: disconnect reason $disconnectReason, socket code $code, socket reason: $reason")
                // Must call close
                webSocket.close(1000, null)
                // Whether a new connection is made depends on disconnectReason and
                // isRefreshingToken as left by earlier calls; see reconnectIfNeeded.
                reconnectIfNeeded()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@ChatRoom) {
                socket = null
                token = null
                pendingRequests.clear()
                // Overriding the reason here makes a socket failure reconnect even after an
                // earlier SERVER_DISCONNECT reason.
                if (disconnectReason != DisconnectReason.CLIENT_DISCONNECT) {
                    disconnectReason = DisconnectReason.SOCKET_ERROR
                }
                logError("Socket failure: $response", t)
                reconnectIfNeeded()
            }
        }

        private fun receiveErrorJson(json: String) {
            val error = try {
                JsonParser.fromJson(json, ChatError::class.java)
            } catch (e: Exception) {
                logError("Did fail to decode received error from JSON: $json", e)
                return
            }
            logError("Did receive error: $json")
            // A 401 error is treated as token expiry. Setting isRefreshingToken before closing
            // makes the following onClosing reconnect with a new token. The flag stays set until
            // the new socket opens or connect() resets it.
            val isTokenExpirationError = error.errorCode == 401
            if (isTokenExpirationError) {
                isRefreshingToken = true
                socket?.close(1000, "Refreshing token")
                logDebug("Received token expiration error $error. Reconnecting socket.")
            }
            var request: RequestHolder?
            synchronized(this@ChatRoom) {
                // The id is converted to a String because pendingRequests is keyed by the
                // request's String requestId.
                request = pendingRequests.remove(error.requestId.toString())
            }
            when (request) {
                is RequestHolder.SendMessage -> {
                    logDebug("Calling sendMessage onRejected callback ${request.request} $error")
                    request.callback?.onRejected(request.request, error)
                }
                is RequestHolder.DeleteMessage -> {
                    logDebug("Calling deleteMessage onRejected callback ${request.request} $error")
                    request.callback?.onRejected(request.request, error)
                }
                is RequestHolder.DisconnectUser -> {
                    logDebug("Calling disconnectUser onRejected callback ${request.request} $error")
                    request.callback?.onRejected(request.request, error)
                }
                else -> if (!isTokenExpirationError) {
                    logError("Received error without matching request $error")
                }
            }
        }

        private fun receiveEventJson(json: String) {
            val event = try {
                JsonParser.fromJson(json, ChatEvent::class.java)
            } catch (e: Exception) {
                logError("Did fail to decode received event from JSON: $json", e)
                return
            }
            logInfo("Did receive event: $json")
            when (event.eventName) {
                "aws:DELETE_MESSAGE" -> {
                    val deleteMessageEvent = DeleteMessageEvent.from(event)
                    // Room-wide listeners are notified first, then the request's own callback, and
                    // only if this client sent the request.
                    listener?.let { listener ->
                        logDebug("Calling onMessageDeleted $deleteMessageEvent")
                        listener.onMessageDeleted(this@ChatRoom, deleteMessageEvent)
                    }
                    deleteMessageListener?.invoke(deleteMessageEvent)

                    var request: RequestHolder?
                    synchronized(this@ChatRoom) {
                        // Events caused by other clients carry a requestId that is not in this
                        // map, so nothing is removed and no callback runs.
                        request = pendingRequests.remove(event.requestId)
                    }
                    (request as? RequestHolder.DeleteMessage)?.let { requestHolder ->
                        logDebug("Calling deleteMessage onConfirmed callback $deleteMessageEvent")
                        requestHolder.callback?.onConfirmed(requestHolder.request, deleteMessageEvent)
                    }
                }
                "aws:DISCONNECT_USER" -> {
                    val disconnectUserEvent = DisconnectUserEvent.from(event)
                    listener?.let { listener ->
                        logDebug("Calling onUserDisconnected $disconnectUserEvent")
                        listener.onUserDisconnected(this@ChatRoom, disconnectUserEvent)
                    }
                    disconnectUserListener?.invoke(disconnectUserEvent)

                    var request: RequestHolder?
                    synchronized(this@ChatRoom) {
                        request = pendingRequests.remove(event.requestId)
                    }
                    (request as? RequestHolder.DisconnectUser)?.let { requestHolder ->
                        logDebug("Calling disconnectUser onConfirmed callback $disconnectUserEvent")
                        requestHolder.callback?.onConfirmed(requestHolder.request, disconnectUserEvent)
                    }
                }
                else -> {
                    listener?.let { listener ->
                        logDebug("Calling onEventReceived $event")
                        listener.onEventReceived(this@ChatRoom, event)
                    }
                    receiveEventListener?.invoke(event)
                }
            }
        }

        @Throws(ParseException::class)
        private fun receiveMessageJson(json: String) {

            val message = try {
                JsonParser.fromJson(json, ChatMessage::class.java)
            } catch (e: Exception) {
                logError("Did fail to decode received message from JSON: $json", e)
                return
            }

            logInfo("Did receive message: $json")

            listener?.let {
                logDebug("Calling onMessageReceived $message")
                it.onMessageReceived(this@ChatRoom, message)
            }
            receiveMessageListener?.invoke(message)

            var request: RequestHolder?
            synchronized(this@ChatRoom) {
                // Removing the entry means a second message with the same requestId does not call
                // the callback again.
                request = pendingRequests.remove(message.requestId.toString())
            }
            if (request is RequestHolder.SendMessage) {
                logDebug("Calling sendMessage onConfirmed callback $message")
                val requestHolder = request as RequestHolder.SendMessage
                requestHolder.callback?.onConfirmed(requestHolder.request, message)
            }
        }
    }

    /**
     * Callers already hold the room lock; the JVM monitor is reentrant, so this does not block
     * them.
     */
    @Synchronized
    private fun reconnectIfNeeded() {

        // Reconnect after a token refresh, a socket error or a token fetch error; not after a client disconnect or a plain server disconnect
        val socketDisconnectExpected = disconnectReason == DisconnectReason.CLIENT_DISCONNECT
        // A client disconnect never reconnects, and a plain server disconnect reconnects only
        // while a token refresh is in progress.
        val shouldReconnect = isRefreshingToken || disconnectReason != DisconnectReason.SERVER_DISCONNECT

        if (socketDisconnectExpected || !shouldReconnect) {
            logInfo("Reconnect not needed: disconnect reason $disconnectReason")
            setState(State.DISCONNECTED)
        } else if (reconnectAttemptCount >= maxReconnectAttempts) {
            logInfo("The max reconnect limit has been reached")
            setState(State.DISCONNECTED)
        } else {
            reconnectAttemptCount += 1
            logInfo("Attempting re-connection $reconnectAttemptCount")
            requestToken()
        }
    }

    private fun requestToken() {
        // tokenProvider is called with the room lock held. A callback made synchronously on the
        // same thread re-enters the lock; a callback from another thread waits for it.
        if (enableAssertions && !Thread.holdsLock(this)) {
            throw AssertionError("Thread ${Thread.currentThread().name} needs to hold lock on $this")
        }
        setState(State.CONNECTING)
        logDebug("Requesting token")
        try {
            tokenProvider(object : ChatTokenCallback {
                override fun onSuccess(token: ChatToken) {
                    logDebug("Did receive token: $token")
                    synchronized(this@ChatRoom) {
                        this@ChatRoom.token = token
                        // The token is stored before the socket is created. The state stays
                        // CONNECTING until onOpen runs on the socket's thread.
                        initWebSocket(token.token)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    logError("Did receive error while fetching token", throwable)
                    synchronized(this@ChatRoom) {
                        disconnectReason = DisconnectReason.FETCH_TOKEN_ERROR
                        reconnectIfNeeded()
                    }
                }
            })
        } catch (e: Exception) {
            logError("Did catch exception while fetching token", e)
            // The exception reaches whoever triggered the request: connect(), or the socket or
            // token callback that started a reconnect.
            throw e
        }
    }

    private fun initWebSocket(protocol: String) {
        if (enableAssertions && !Thread.holdsLock(this)) {
            throw AssertionError("Thread ${Thread.currentThread().name} needs to hold lock on $this")
        }
        try {
            logDebug("Connecting to web socket $socketUrl")
            // The token is sent as the WebSocket subprotocol header, not as a URL parameter.
            val socketRequest = Request.Builder().url(socketUrl).addHeader("sec-websocket-protocol", protocol).build()
            socket = httpClient.newWebSocket(socketRequest, socketListener)
        } catch (e: Exception) {
            logError("Connection to socket failed $socketUrl", e)
            // A failure while building the socket ends in DISCONNECTED without another reconnect
            // attempt.
            setState(State.DISCONNECTED)
        }
    }

    /**
     * Only an actual change notifies listeners. The listener calls sit outside this block, but
     * requestToken, reconnectIfNeeded and disconnect call this with the lock held, so listeners
     * may run while it is held.
     */
    private fun setState(state: State) {
        synchronized(this@ChatRoom) {
            val oldState = this.state
            // This return leaves setState itself, because synchronized is inline, so a repeated
            // state notifies nobody.
            if (state == oldState) return
            this.state = state
            logInfo("Changed state: $oldState -> $state")
        }
        listener?.let {
            when (state) {
                State.CONNECTING -> {
                    logDebug("Calling onConnecting")
                    it.onConnecting(this)
                }
                State.CONNECTED -> {
                    logDebug("Calling onConnected")
                    it.onConnected(this)
                }
                State.DISCONNECTED -> {
                    logDebug("Calling onDisconnected")
                    // disconnectReason is read at notification time, so it reflects the last value
                    // written before this call.
                    it.onDisconnected(this, disconnectReason)
                }
            }
        }
        stateChangeListener?.invoke(state)
    }

    /**
     * Connects the client to the remote server.
     * The client must be in DISCONNECTED state to use this method.
     *
     * @throws IllegalStateException if the client is not DISCONNECTED.
     */
    fun connect() {
        synchronized(this) {
            if (state != State.DISCONNECTED) {
                val message = "State must be ${State.DISCONNECTED} but is $state"
                logError(message)
                throw IllegalStateException(message)
            }
            // Each connect() starts with a clean reconnect budget and a reason that does not by
            // itself trigger a reconnect.
            isRefreshingToken = false
            disconnectReason = DisconnectReason.SERVER_DISCONNECT
            reconnectAttemptCount = 0
            requestToken()
        }
    }

    /**
     * Disconnects the client from the remote server.
     * This interrupts any initialization tasks and drops any tasks waiting for their turn.
     * The room automatically moves to DISCONNECTED state.
     */
    fun disconnect() {
        // Calling this while not connected only logs. The teardown below still runs, which also
        // stops a connection that is still CONNECTING.
        if (state != State.CONNECTED) {
            logError("Is not connected")
        }
        synchronized(this@ChatRoom) {
            // The reason is set before the socket is closed so that a following onClosing sees
            // CLIENT_DISCONNECT and does not reconnect.
            disconnectReason = DisconnectReason.CLIENT_DISCONNECT
            pendingRequests.clear()
            socket?.close(1000, null)
            scope?.cancel("User called disconnect()")
            // The state becomes DISCONNECTED at once, without waiting for the socket's closing
            // handshake.
            setState(State.DISCONNECTED)
        }
    }

    internal fun logDebug(message: String) {
        // Log levels compare by enum declaration order; a message is logged when the configured
        // level is at or below its own level.
        if (logLevel <= ChatLogLevel.DEBUG) {
            logger.debug("Room $id ($state) $message")
        }
    }

    internal fun logError(message: String, error: Throwable? = null) {
        if (logLevel <= ChatLogLevel.ERROR) {
            logger.error("Room $id ($state) $message", error)
        }
    }

    internal fun logInfo(message: String) {
        if (logLevel <= ChatLogLevel.INFO) {
            logger.info("Room $id ($state) $message")
        }
    }

    /**
     * Deletes a message from the remote server.
     * Upon success, the message will be visible as deleted for every client in the room.
     * Note: The room must be in CONNECTED state to use this method.
     *
     * @param request This represents a request object containing details of the message that needs to be deleted.
     * @param callback An optional callback specifying what actions to take upon the success or failure of the deletion request.
     */
    @JvmOverloads
    fun deleteMessage(request: DeleteMessageRequest, callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>? = null) {
        val json = try {
            JsonParser.toJson(request)
        } catch (e: Exception) {
            logError("Did fail to serialize delete message request to JSON: $request", e)
            throw IllegalArgumentException("Serialization failed: $e")
        }
        synchronized(this@ChatRoom) {
            if (state != State.CONNECTED) {
                logError("Is not connected")
                throw IllegalStateException("Room is not connected")
            }
            // Sending and registering happen under the same lock that the response handlers take
            // before removing the entry, so a fast reply cannot be looked up before its entry
            // exists.
            socket?.send(json)
            // A second request with the same requestId replaces the earlier entry, and the earlier
            // callback is never called.
            pendingRequests[request.requestId] = RequestHolder.DeleteMessage(request, callback)
        }
        logInfo("Did submit delete message request: $json")
    }


    /**
     * Disconnects a specific user from the remote server.
     * If successful, the targeted user will be disconnected from the chat room.
     * Note: The room must be in CONNECTED state to use this method.
     *
     * @param request This represents a request object containing details of the user that needs to be disconnected.
     * @param callback An optional callback specifying what actions to take upon the success or failure of the disconnection request.
     */
    @JvmOverloads
    fun disconnectUser(request: DisconnectUserRequest, callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>? = null) {
        val json = try {
            JsonParser.toJson(request)
        } catch (e: Exception) {
            logError("Did fail to serialize disconnect user request to JSON: $request")
            throw IllegalArgumentException("Serialization failed: $e", e)
        }
        synchronized(this@ChatRoom) {
            if (state != State.CONNECTED) {
                logError("Is not connected")
                throw IllegalStateException("Room is not connected")
            }
            socket?.send(json)
            pendingRequests[request.requestId] = RequestHolder.DisconnectUser(request, callback)
        }
        logInfo("Did submit disconnect user request $json")
    }

    /**
     * Sends a message to the remote server.
     * If successful, the message will be visible for every client in the room.
     * Note: The room must be in CONNECTED state to use this method.
     *
     * @param request This represents a request object containing details of the message that needs to be sent.
     * @param callback An optional callback specifying what actions to take upon the success or failure of the sending message request.
     */
    @JvmOverloads
    fun sendMessage(request: SendMessageRequest, callback: RequestCallback<SendMessageRequest, ChatMessage>? = null) {
        val json = try {
            JsonParser.toJson(request)
        } catch (e: Exception) {
            logError("Did fail to serialize send message request to JSON: $request", e)
            throw IllegalArgumentException("Request serialization failed", e)
        }
        synchronized(this@ChatRoom) {
            if (state != State.CONNECTED) {
                logError("Is not connected")
                throw IllegalStateException("Room is not connected")
            }
            socket?.send(json)
            pendingRequests[request.requestId] = RequestHolder.SendMessage(request, callback)
        }
        logInfo("Did submit send message request: $json")
    }
}
