// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging): the one
// OkHttp client whose WebSockets the rooms use.
package com.amazonaws.ivs.chat.messaging

import okhttp3.OkHttpClient

internal val httpClient: OkHttpClient by lazy { OkHttpClient() }
