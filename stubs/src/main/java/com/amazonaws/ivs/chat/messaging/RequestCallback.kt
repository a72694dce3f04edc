// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging): the answer
// to one request (send message, delete message, disconnect user), as ChatRoom calls it.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

interface RequestCallback<RequestType, ResponseType> {
    fun onConfirmed(request: RequestType, response: ResponseType)
    fun onRejected(request: RequestType, error: ChatError)
}
