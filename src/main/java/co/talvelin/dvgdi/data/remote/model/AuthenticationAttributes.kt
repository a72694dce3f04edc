/*
 * Holds a username and avatar, each defaulting to an empty string.
 */
package co.talvelin.dvgdi.data.remote.model

data class AuthenticationAttributes(
    val username: String? = "",
    val avatar: String? = ""
)
