package co.talvelin.dvgdi.common.helpers

import co.talvelin.dvgdi.common.objects.Status2

/**
 * The state of one remote or local call as the use cases emit it: Loading first, then Success with
 * the response or Error with a message and the server's response code.
 */
sealed class Resource<out T>(
    val status: Status2,
    val data: T?,
    val message: String?,
    val code: Int? = null
) {
    class Success<out T>(data: T?) : Resource<T>(Status2.SUCCESS, data, null)
    class Error<out T>(message: String?, data: T? = null, code: Int? = null) :
        Resource<T>(Status2.ERROR, data, message, code)
    class Loading<out T>(data: T? = null) : Resource<T>(Status2.LOADING, data, null)
}
