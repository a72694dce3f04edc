/*
 * Formats amounts in several ways and compares each formatted result's text with an expected rupee
 * string: from a Double or a String, as a plain call or as an extension on Double, and with or
 * without a sign and a suffix word.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Application
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmountHtml
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Prices and reward amounts as the product, payment and rewards screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyFormatterTest {
    @Test
    fun rupeeAmountsWithoutZeroDecimalsAndWithTheirSign() {
        // Every expected text ends in a blank, so the separator before the suffix is there even
        // with no suffix. 1234.0 loses its zero decimals, while 1234.5 shows both decimals as .50.
        assertEquals("\u20b91,234 ", CurrencyFormatter.formatAmountHtml(1234.0).toString())
        assertEquals("\u20b91,234.50 ", CurrencyFormatter.formatAmountHtml("1234.5").toString())
        assertEquals("\u20b90 ", 0.0.formatAmountHtml().toString())
        // A sign is followed by a blank before the rupee sign, as in "- ₹50".
        assertEquals("- \u20b950 ", CurrencyFormatter.formatAmountWithSign(50.0, "-").toString())
        assertEquals("+ \u20b9120 Earned", 120.0.formatAmountHtml("+", "Earned").toString())
    }
}
