package co.talvelin.dvgdi.domain.repository

import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse
import co.talvelin.dvgdi.data.remote.model.ChatMessageRequest
import co.talvelin.dvgdi.data.remote.model.ChatMessageResponse
import co.talvelin.dvgdi.data.remote.model.NetworkError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The live-class chat session, implemented by ChatManager: saveAuthentication builds the room,
 * clearCache connects it, clearChat disconnects it, and the observe methods relay its callbacks.
 */
interface SessionRepository {
    fun clearCache()
    fun observeAuthState(): Flow<Boolean>
    fun clearChat()
    fun chatMessages(): SharedFlow<ChatMessageResponse>
    fun observeLoading(): Flow<NetworkError>
    fun observeErrors(): Flow<String>
    fun observeUser(): Flow<Map<String, String>?>
    fun sendChatMessage(message: ChatMessageRequest)
    fun observeMessages(): SharedFlow<ChatMessageResponse>
    fun observeConnection(): Flow<Unit>
    fun saveAuthentication(data: AuthenticationResponse?, clientId: String, chatRegion: String)
    fun observeToken(): Flow<String>
    fun observeSession(): Flow<ChatEvent>
}
