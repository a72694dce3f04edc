/*
 * Connects a chat connection object (`chatRepository`) and three use cases to screens that observe
 * `LiveData` and flows. Each load or observe method launches one collector and republishes what it
 * receives. Use-case results go into `LiveData`. Connection flows go into their own `LiveData`,
 * except chat events, which pass through an unlimited channel exposed as `chatEvents`. Nothing is
 * forwarded until the matching observe method has been called, and each extra call launches
 * another collector on the same flow. `connectChat`, `sendMessage` and `disconnectChat` call
 * straight through on the caller's thread.
 */
package co.talvelin.livestream.presentation.liveClass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.stateInScope
import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse
import co.talvelin.dvgdi.data.remote.model.ChatMessageRequest
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.data.remote.model.MessageAttributes
import co.talvelin.dvgdi.data.remote.model.NetworkError
import co.talvelin.dvgdi.domain.use_cases.chat.AuthChatUseCase
import co.talvelin.dvgdi.domain.use_cases.cookies.FetchSessionUseCase
import co.talvelin.dvgdi.domain.use_cases.product.course.CourseSectionUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class ChatViewModel2 constructor(
    private val chatRepository: ChatViewModel,
    private val chatUseCase: AuthChatUseCase,
    private val courseUseCase: CourseSectionUseCase,
    private val cookiesUseCase: FetchSessionUseCase,
) : BaseViewModel() {

    private var connected = false
    // region Flows
    private val eventChannel = Channel<ChatEvent>(Channel.UNLIMITED)
    /**
     * `receiveAsFlow` hands each buffered event to only one collector, and it is removed once
     * received. Two screens collecting `chatEvents` would split the events between them rather
     * than both seeing every one.
     */
    val chatEvents = eventChannel.receiveAsFlow()
    private val _chatAuth: MutableLiveData<Resource<*>> = MutableLiveData()
    val chatAuth: LiveData<Resource<*>> get() = _chatAuth
    private val _cookies: MutableLiveData<Resource<*>> = MutableLiveData()
    val cookies: LiveData<Resource<*>> get() = _cookies
    private val _courseInfo: MutableLiveData<Resource<*>> = MutableLiveData()
    val courseInfo: LiveData<Resource<*>> get() = _courseInfo
    /**
     * Carries only a signal: every disconnect posts the same value 1, and observers are still
     * notified each time because `LiveData` dispatches every posted value even when it equals the
     * previous one.
     */
    private val _userDisconnected: MutableLiveData<Int> = MutableLiveData()
    val userDisconnected: LiveData<Int> get() = _userDisconnected
    private val _roomConnected: MutableLiveData<Unit> = MutableLiveData()
    val roomConnected: LiveData<Unit> get() = _roomConnected
    private val _errors: MutableLiveData<NetworkError> = MutableLiveData()
    val errors: LiveData<NetworkError> get() = _errors
    private val _streamStarted: MutableLiveData<Boolean> = MutableLiveData()
    val streamStarted: LiveData<Boolean> get() = _streamStarted
    private val _streamStopped: MutableLiveData<Boolean> = MutableLiveData()
    val streamStopped: LiveData<Boolean> get() = _streamStopped

    /**
     * Built once, when the view model is created, from `chatRepository.messagesFlow` in
     * `viewModelScope`. The UI can read the latest message list from it at any time without
     * calling an observe method.
     */
    val uiState: StateFlow<List<ChatMessageResponse>> = chatRepository.messagesFlow
        .onEach { }
        .stateInScope(viewModelScope, emptyList())

    //endregion

    //region Use cases

    fun loadCourse(courseId: String) {
        // Every call starts a separate collection. If two Resource values are posted before the
        // main thread runs, `postValue` delivers only the later one, so observers may never see a
        // brief intermediate state.
        launch {
            courseUseCase.fetchSections(courseId)
                .collect {
                    // launch runs on Dispatchers.IO, so every collector here posts its value to
                    // the main thread.
                    _courseInfo.postValue(it)
                }
        }
    }

    fun loadCookies() {
        launch {
            cookiesUseCase.fetchSession()
                .collect {
                    _cookies.postValue(it)
                }
        }
    }

    //endregion

    fun connectChat(response: AuthenticationResponse, token: String) {
        // Runs synchronously, outside `launch`. The response and token are passed on unchanged.
        chatRepository.connect(response, token)
    }

    fun joinRoom(roomId: String, token: String) {
        launch {
            AppLogger.logInfoWithTag("LogXYZ", "LogXYZ")
            // Only authenticates and posts each Resource to `chatAuth`. Joining a chat connection
            // happens separately, through `connectChat`.
            chatUseCase.authChat(roomId, token).collect { data ->
                _chatAuth.postValue(data)
            }
        }
    }

    fun sendMessage(message: String) {
        // Every outgoing message is tagged with the fixed attribute type "MESSAGE". The content
        // string is passed as given, empty or not.
        val attribs = MessageAttributes("MESSAGE")
        val request = ChatMessageRequest(content = message, attributes = attribs)
        AppLogger.logVerboseWithTag("asjdggsadgas", request.toString())
        chatRepository.sendMessage(request)
    }

    fun observeRoomConnected() {
        launch {
            // Each emitted Unit becomes one `roomConnected` notification, and the observer learns
            // only that a connection happened.
            chatRepository.roomConnectedFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatViewModel", "onRoomConnected")
                    _roomConnected.postValue(it)
                }
        }
    }

    fun observeErrors() {
        launch {
            chatRepository.errorFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatViewModel", "onError")
                    _errors.postValue(it)
                }
        }
    }

    fun observeChatEvents() {
        launch {
            chatRepository.chatEventsFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatVM ", "Event:::: " + it.toString())
                    // The channel buffers without limit, so trySend always succeeds. Events that
                    // arrive while no chatEvents collector is waiting are queued for the next one,
                    // and this collector never suspends to wait.
                    eventChannel.trySend(it)
                }
        }
    }

    fun observeUserDisconnected() {
        launch {
            chatRepository.userDisconnectFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatViewModel", "On user disconnected Event")
                    AppLogger.logVerboseWithTag("ChatViewModel", connected.toString())
                    // The event's own payload is discarded and replaced by the constant 1.
                    _userDisconnected.postValue(1)
                }
        }
    }

    fun observeStreamStarted() {
        launch {
            // `streamStarted` is fed from `connectionChangesFlow`, whose Boolean values are
            // forwarded unchanged.
            chatRepository.connectionChangesFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatViewModel", "onStartedStream")
                    _streamStarted.postValue(it)
                }
        }
    }

    fun observeStreamStopped() {
        launch {
            // `streamStopped` is fed from `reconnectChangesFlow`, with its Boolean values
            // forwarded as received.
            chatRepository.reconnectChangesFlow
                .collect {
                    AppLogger.logVerboseWithTag("ChatViewModel", "onStoppedStream")
                    _streamStopped.postValue(it)
                }
        }
    }

    fun disconnectChat() {
        AppLogger.logInfoWithTag("ChatViewModel","disconnectChat")
        // Only delegates to `chatRepository`. The collectors started by the observe methods are
        // not cancelled here.
        chatRepository.disconnect()
    }
}
