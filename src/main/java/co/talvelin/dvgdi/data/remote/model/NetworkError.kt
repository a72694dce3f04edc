package co.talvelin.dvgdi.data.remote.model

/**
 * A chat connection failure as ChatManager reports it: Error carries the disconnect reason's name.
 */
sealed class NetworkError(val errorCode: Int?, val errorMessage: String) {
    class Error(errorMessage: String, errorCode: Int? = null) : NetworkError(errorCode, errorMessage)
}
