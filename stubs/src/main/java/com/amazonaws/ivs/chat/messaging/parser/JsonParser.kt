// Stand-in for the Amazon IVS Chat Messaging SDK (com.amazonaws.ivs.chat.messaging.parser): turns
// the room's frames into entities and requests into frames, with Gson.
//
// Wire format (one JSON object per WebSocket text frame; names are the Kotlin property names with
// the first letter upper-cased, as in the IVS chat messaging protocol; times are ISO-8601 UTC,
// e.g. "2024-05-01T10:15:30.123Z"; absent/null members are left out):
//   client -> room:
//     {"Action":"SEND_MESSAGE","RequestId":"<uuid>","Content":"hi","Attributes":{"message_type":"MESSAGE"}}
//     {"Action":"DELETE_MESSAGE","RequestId":"<uuid>","Id":"<message id>","Reason":"..."}
//     {"Action":"DISCONNECT_USER","RequestId":"<uuid>","UserId":"<user id>","Reason":"..."}
//   room -> client:
//     {"Type":"MESSAGE","Id":"<id>","RequestId":"<uuid of the SEND_MESSAGE, for its sender>","Content":"hi",
//      "SendTime":"...","Sender":{"UserId":"<user>","Attributes":{"username":"..","avatar":".."}},"Attributes":{...}}
//     {"Type":"EVENT","Id":"<id>","RequestId":"<uuid or absent>","EventName":"aws:DELETE_MESSAGE",
//      "SendTime":"...","Attributes":{"MessageID":"<id>","Reason":".."}}   (aws:DISCONNECT_USER: "UserId")
//     {"Type":"ERROR","Id":"<id>","RequestId":"<uuid>","ErrorCode":400,"ErrorMessage":"..."}  (401 = token expired)
// The token is sent as the WebSocket subprotocol (header Sec-WebSocket-Protocol) when connecting.
package com.amazonaws.ivs.chat.messaging.parser

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object JsonParser {

    private val datePatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
    )

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun parseDate(text: String): Date {
        for (pattern in datePatterns) {
            try {
                return format(pattern).parse(text) ?: continue
            } catch (_: ParseException) {
            }
        }
        throw ParseException("Unparseable date: $text", 0)
    }

    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ ->
            val primitive = json.asJsonPrimitive
            if (primitive.isNumber) Date(primitive.asLong) else parseDate(primitive.asString)
        })
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
            JsonPrimitive(format(datePatterns[2]).format(date))
        })
        .create()

    fun <T> fromJson(json: String, type: Class<T>): T =
        gson.fromJson(json, type) ?: throw IllegalArgumentException("Empty JSON")

    fun toJson(value: Any): String = gson.toJson(value)
}
