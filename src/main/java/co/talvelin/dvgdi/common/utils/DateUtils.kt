package co.talvelin.dvgdi.common.utils

import android.os.Build
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * Converts a date-time string to a Unix timestamp in milliseconds.
     * @param dateString Date string in "yyyy-MM-dd HH:mm:ss" format, e.g., "2025-05-19 00:00:00"
     * @return Unix timestamp in milliseconds since January 1, 1970, or 0 for a null or blank string
     */
    fun parseDateTimeMillis(dateString: String?): Long {
        // Only null or blank gives 0. Malformed text makes parse throw ParseException. The
        // device's default time zone applies.
        if (dateString.isNullOrBlank()) return 0

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        val parsedDate = format.parse(dateString)
        return parsedDate?.time ?: 0
    }

    /**
     * Splits a date-time string into separate date and time components.
     */
    fun splitDateAndTime(dateTimeStr: String?): Pair<String, String>? {
        if (dateTimeStr.isNullOrBlank()) return null

        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)

        // "2025-05-19 14:05:00" gives ("19/05/2025", "02:05 PM").
        val parsedDate = inputFormat.parse(dateTimeStr)
        val formattedDate = dateFormat.format(parsedDate)
        val formattedTime = timeFormat.format(parsedDate)

        return Pair(formattedDate, formattedTime)
    }

    /**
     * Formats a given duration in seconds into a readable string format (HH : MM : SS).
     */
    fun formatDuration(durationInSeconds: Long): String {
        // Hours do not wrap at 24. 3725 gives "01 : 02 : 05", and 90000 gives "25 : 00 : 00".
        val hours = TimeUnit.SECONDS.toHours(durationInSeconds)
        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds) % 60
        val seconds = durationInSeconds % 60
        return String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }

    /**
     * Formats the current time into a standardized string format.
     */
    fun formatNow(): String {
        // The two branches differ in zone: the first uses the device zone, the fallback always
        // uses UTC.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val now = ZonedDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            now.format(formatter)
        } else {
            // Fallback for API levels below Android O (API 26)
            val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(Date())
        }
    }

    /**
     * Calculates the time difference between now and a given datetime string in milliseconds.
     */
    fun timeUntilMillis(dateString: String?): Long {
        if (dateString.isNullOrBlank()) return 0L
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Formatting and re-parsing "now" drops its milliseconds, so the result is whole seconds.
        // A target 10 s ahead gives 10000, and a past target is negative.
        val nowFormatted = format.format(Date())
        val parsedNow = format.parse(nowFormatted)
        val targetDate = format.parse(dateString)
        return (targetDate?.time ?: 0) - (parsedNow?.time ?: 0)
    }

    /**
     * Formats a date string into "dd MMM yyyy" format.
     */
    fun formatDayMonthYear(dateString: String?): String? {
        if (dateString.isNullOrBlank()) return null
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    /** The date as a list row shows it, e.g. "12 Jan 2024". */
    fun formatDisplayDate(dateString: String?): String? = formatDayMonthYear(dateString)

    /**
     * Converts a GMT-formatted string to "yyyy-MM-dd HH:mm:ss" format.
     */
    fun convertGmtStringToDateTime(gmtString: String?): String? {
        if (gmtString.isNullOrBlank()) return null
        // The zone is a quoted literal, so the input must contain exactly "GMT+05:30". The fields
        // are read and written in the device zone, so the wall-clock time passes through
        // unchanged. "Mon May 19 14:05:00 GMT+05:30 2025" gives "2025-05-19 14:05:00".
        val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT+05:30' yyyy", Locale.US)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val parsedDate = inputFormat.parse(gmtString)
        return outputFormat.format(parsedDate)
    }

    /**
     * Converts HTTP date format to "yyyy-MM-dd HH:mm:ss".
     */
    fun convertHttpDateToDateTime(httpDate: String?): String? {
        if (httpDate.isNullOrBlank()) return null
        val inputFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // The parsed zone is honoured and the output uses the device zone. "Mon, 19 May 2025
        // 08:35:00 GMT" gives "2025-05-19 14:05:00" on a +05:30 device.
        val parsedDate = inputFormat.parse(httpDate)
        return outputFormat.format(parsedDate)
    }

    /**
     * Formats a date string into a long format like "12 January 2024".
     */
    fun formatLongDate(dateString: String?): String? {
        if (dateString.isNullOrBlank()) return null
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)
        val date = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    /**
     * Formats date with either short or long month style.
     */
    fun formatDateStyle(
        dateTimeString: String?, style: Int = 0
    ): String {
        if (dateTimeString.isNullOrBlank()) return ""
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = dateFormat.parse(dateTimeString)
        // Style 1 gives "Jan 12, 2024"; any other value gives "January 12, 2024".
        val formatter: DateFormat = when (style) {
            1 -> SimpleDateFormat("MMM dd, yyyy", Locale.US) // e.g. May 12, 2024
            else -> SimpleDateFormat("MMMM dd, yyyy", Locale.US) // e.g. May 12, 2024
        }

        return date?.let { formatter.format(it) }.toString()
    }

    /**
     * Extracts the time portion from a date-time string.
     */
    fun extractTime(dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""
        val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
        // The output is in the device zone, so a time parsed with a different zone name shifts.
        val date = inputFormat.parse(dateString)
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        val time = date?.let { timeFormat.format(it) }
        println("Extracted time: $time")
        AppLogger.logVerboseWithTag("Extracted time", time)
        return time.toString()
    }

    /**
     * Converts a 24-hour "H:mm:ss" time string to the 12-hour "K:mm a" format.
     */
    fun formatTime12Hour(timeString: String?): String {
        if (timeString.isNullOrBlank()) return ""
        try {
            val format24 = SimpleDateFormat("H:mm:ss", Locale.US)
            val date = format24.parse(timeString)
            println(date)
            // K counts hours 0-11, so "13:05:00" gives "1:05 PM" and "12:30:00" gives "0:30 PM".
            val format12 = SimpleDateFormat("K:mm a", Locale.US)
            var datatatatattaat = date?.let { format12.format(it) }.toString()
            println(date?.let { format12.format(it) })
            AppLogger.logInfoWithTag("datatatatattaat", datatatatattaat)
            return datatatatattaat
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only when parsing failed.
        return ""
    }
}
