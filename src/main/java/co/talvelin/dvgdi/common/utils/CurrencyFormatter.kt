/*
 * Formats rupee amounts for display. The amount goes through a grouping DecimalFormat, then
 * toAsciiDigits, then ViewUtils2.stripDecimalZeros; the HTML variants then add the rupee sign
 * through toHtmlSpanned. Failures go to ErrorReporter and fall back to the plain number, or to
 * null.
 */
package co.talvelin.dvgdi.common.utils

import android.text.Spanned
import java.text.DecimalFormat
import java.util.Locale

object CurrencyFormatter {

    fun formatAmountHtml(
        amount: Double?,
        colorCode : String = "",
        currencySymbol : String = ""
    ): Spanned? {
        return try {
            // Zero skips formatting and shows just "0" with the sign.
            if (amount == 0.0) {
                return toHtmlSpanned("0",colorCode,currencySymbol)
            } else {
                // DecimalFormat uses the default locale's symbols, hence toAsciiDigits; e.g.
                // 1500.5 gives "1,500.50" before stripDecimalZeros.
                val afterAmount = toAsciiDigits(DecimalFormat("##,##,##0.00").format(amount))
                AppLogger.logWarning("After*** : " + toHtmlSpanned(afterAmount,colorCode,currencySymbol))
                val formattedAmount = ViewUtils2.stripDecimalZeros(afterAmount)
                return formattedAmount?.let { toHtmlSpanned(it,colorCode,currencySymbol) }
            }
        } catch (e: Exception) {
            ErrorReporter.recordException2(e)
            // A null amount makes DecimalFormat throw and ends here, so null in gives null out.
            amount?.let {
                   toHtmlSpanned("$it",colorCode,currencySymbol)
            }
        }
    }
    /** The same formatting called on the amount, or on its text. */
    @JvmName("formatAmountHtmlOf")
    fun Double?.formatAmountHtml(colorCode: String = "", label: String = ""): Spanned? =
        formatAmountHtml(this, colorCode, label)

    /**
     * Text that isn't a number becomes null and so gives a null result.
     */
    fun formatAmountHtml(amount: String?, colorCode: String = "", currencySymbol: String = ""): Spanned? =
        formatAmountHtml(amount?.toDoubleOrNull(), colorCode, currencySymbol)

    /**
     * JvmName avoids a JVM signature clash with the String? overload above, which takes the same
     * parameters.
     */
    @JvmName("formatTextAmountHtmlOf")
    fun String?.formatAmountHtml(colorCode: String = "", label: String = ""): Spanned? =
        formatAmountHtml(this, colorCode, label)

    /** The amount with its sign ("+" or "-") in front of the rupee sign. */
    fun formatAmountWithSign(amount: Double?, prefix: String? = null): Spanned? =
        formatAmountHtml(amount, prefix.orEmpty())

    /** The same formatting called on the amount. */
    @JvmName("formatAmountOf")
    fun Double?.formatAmount(): String? = formatAmount(this)

     fun formatAmount(
        amount: Double?
    ): String? {
        return try {
            if (amount == 0.0) {
                // Zero returns "0" without decimals.
                return "0"
            } else {
                val afterAmount = toAsciiDigits(DecimalFormat("##,##,##0.00").format(amount))
                AppLogger.logWarning("After*** : " + afterAmount)
                return ViewUtils2.stripDecimalZeros(afterAmount)
            }
        } catch (e: Exception) {
            ErrorReporter.recordException2(e)
            amount?.toString()
        }
    }

    fun toAsciiDigits(input: String?): String {
        // Blank input, including spaces only, returns an empty string.
        if (input.isNullOrBlank()) return ""
        return buildString {
            for (ch in input) {
                if (ch.isDigit()) {
                    // Convert any Unicode digit to Western digit 0–9
                    append(String.format(Locale.US, "%d", ch.digitToInt()))
                    continue
                } else {
                    append(ch)
                    continue
                }
            }
        }
    }

    /**
     * Example: "1,500.50" with colorCode "+" gives "<font face='sans-serif'>+ ₹</font>1,500.50 "
     * before fromHtmlText.
     */
    fun toHtmlSpanned(formattedAmount: String,colorCode : String = "",currencySymbol : String = "") =
        ViewUtils2.fromHtmlText("<font face='sans-serif'>$colorCode \u20b9</font>$formattedAmount $currencySymbol")

    @JvmName("toHtmlSpannedOf")
    fun String.toHtmlSpanned(colorCode : String = "",currencySymbol : String = "") =
        toHtmlSpanned(this, colorCode, currencySymbol)
}
