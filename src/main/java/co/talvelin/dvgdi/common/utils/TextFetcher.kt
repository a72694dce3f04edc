/*
 * Reads a URL's body with HttpURLConnection inside a cold Flow that emits exactly one value: the
 * whole text, or null if any step throws. Each collection opens a new connection, and the
 * connection is disconnected before emitting.
 */
package co.talvelin.dvgdi.common.utils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object TextFetcher {
    fun fetchText(url: String): Flow<String?> {
        return flow {
            var connection: HttpURLConnection? = null
            var text: String? = null
            try {
                val fullUrl = URL(url)

                val httpURLConnection = fullUrl.openConnection() as HttpURLConnection
                connection = httpURLConnection
                //set timeout for connecting
                httpURLConnection.connectTimeout = 60000

                val reader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))

                var line: String?
                var result = ""
                reader.use {
                    // readLine drops line breaks, so lines are joined directly: a body of "a\nb"
                    // gives "ab".
                    while (reader.readLine().also { line = it } != null) {
                        result += line;
                    }
                }

                AppLogger.logInfoWithTag("TextPrint", result)

                text = result
            } catch (e: Exception) {
                //the result stays null in case of an exception
            } finally {
                connection?.disconnect()
            }
            //emit text as a result
            emit(text)
        }
    }
}
