/*
 * Fixes which phone numbers, e-mail addresses, names, six-digit codes and amounts the validator
 * accepts. Each test pairs a passing value with failing ones that differ from it in a single
 * respect.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The form checks of the login, profile, address and payment screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputValidatorTest {
    @Test
    fun phoneNumberIsTenDigitsStartingAboveFive() {
        assertTrue(InputValidator.isValidPhoneNumber("9876543210"))
        // This number has the same length as the valid one but starts with 5, so only the
        // first-digit rule can reject it. The next two fail on length and on the blank.
        assertFalse(InputValidator.isValidPhoneNumber("5876543210"))
        assertFalse(InputValidator.isValidPhoneNumber("987654321"))
        assertFalse(InputValidator.isValidPhoneNumber("98765 4321"))
    }

    @Test
    fun emailNeedsOneAtNoBlankInTheNameAndATwoLetterEnding() {
        assertTrue(InputValidator.isValidEmail("asha.rao@mail.example"))
        assertFalse(InputValidator.isValidEmail("asha rao@mail.example"))
        assertFalse(InputValidator.isValidEmail("asha@mail"))
        // This domain has a dot but only a one-letter ending. The next case fails only because of
        // its second @.
        assertFalse(InputValidator.isValidEmail("asha@mail.e"))
        assertFalse(InputValidator.isValidEmail("asha@x@mail.example"))
    }

    @Test
    fun nameIsLettersAndSingleSpaces() {
        assertTrue(InputValidator.isValidName("Asha Rao"))
        assertFalse(InputValidator.isValidName("Asha  Rao"))
        assertFalse(InputValidator.isValidName("Asha R4o"))
        // A single letter is refused even though it matches letters and spaces, so some minimum
        // length applies.
        assertFalse(InputValidator.isValidName("A"))
    }

    @Test
    fun pinCodesAndAmounts() {
        assertTrue(InputValidator.isValidSixDigitCodeWithoutLeadingZero("560001"))
        // Only the leading zero separates this from the next check, which accepts the same six
        // digits.
        assertFalse(InputValidator.isValidSixDigitCodeWithoutLeadingZero("060001"))
        assertTrue(InputValidator.isValidSixDigitCode("060001"))
        // 12.345 has three decimals and is flagged. 12.30 is the double 12.3, with one decimal, so
        // it is not.
        assertTrue(InputValidator.hasMoreThanTwoDecimals(12.345))
        assertFalse(InputValidator.hasMoreThanTwoDecimals(12.30))
    }
}
