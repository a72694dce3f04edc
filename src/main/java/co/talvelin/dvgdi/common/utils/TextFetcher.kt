package co.talvelin.dvgdi.common.utils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one value: the whole response body, or null if any step throws, including a
 * malformed URL or an error status.
 */
object TextFetcher {
    fun fetchText(url: String): Flow<String?> {
        return flow {
            try {
                val fullUrl = URL(url)

                val httpURLConnection = fullUrl.openConnection() as HttpURLConnection
                //set timeout for connecting
                httpURLConnection.connectTimeout = 60000

                val reader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))

                var line: String?
                var result = ""
                // readLine strips line terminators, so lines are joined with nothing between them:
                // "a\nb" becomes "ab".
                while (reader.readLine().also { line = it } != null) {
                    result += line;
                }
                reader.close()

                AppLogger.logInfoWithTag("TextPrint", result)

                //emit text as a result
                emit(result)
            } catch (e: Exception) {
                //emit null as a result in case of an exception
                emit(null)
            }
        }
    }
}
