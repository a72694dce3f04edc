/*
 * A serializable message sender; decoding fails without a username, while absent fields take their
 * defaults.
 */
package co.talvelin.dvgdi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Sender(
    var id: String? = null,
    var userid: String? = null,
    var username: String,
    val avatar: String? = ""
)
