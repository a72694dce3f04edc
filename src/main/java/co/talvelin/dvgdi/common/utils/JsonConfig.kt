/*
 * Shares one lenient Json instance that skips unknown keys and coerces invalid values.
 */
package co.talvelin.dvgdi.common.utils

object JsonConfig {
    val json = kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }
}
