// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging): a rejected
// request as an exception (the coroutine helpers throw it).
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

class ChatException(val error: ChatError) : Exception(error.errorMessage)
