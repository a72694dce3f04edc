// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging), which the
// registry does not serve: the token callback that ChatRoom hands to its token provider.
package com.amazonaws.ivs.chat.messaging

interface ChatTokenCallback {
    fun onSuccess(token: ChatToken)
    fun onFailure(throwable: Throwable)
}
