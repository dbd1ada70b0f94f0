/*
 * Checks the message each kind of failure reason produces. The value name goes in front of the
 * lower-cased translation, while the email text stands alone. Limits come out in the locale's
 * number format.
 */
package validation

import com.valvivo.digitallink.model.app.*
import common.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import validation.FailReason.*

class DefaultFailureFormatterTest {
    @Test
    fun formatsEachKindOfReason() {
        // en-US with USD allows two fraction digits, so 1500 prints as 1,500 and 2.499 rounds to
        // 2.5.
        NumberFormatter.init(AppConfig(SystemConfig(false, "en-US", ""), Config(Currency("USD"))), "USD")
        val translations = Translations(
            validationTooShort = "Is Too Short",
            validationCanNotBeSmallerThan = "Can Not Be Smaller Than",
            validationCanNotBeLargerThan = "Can Not Be Larger Than",
            validationEmail = "Invalid E-mail",
            validationMustContainNumber = "Must contain a Number"
        )
        fun format(reason: FailReason) = DefaultFailureFormatter.formatMessage(reason, "Amount", translations)
        assertEquals("Amount is too short", format(TooShort))
        assertEquals("Amount can not be smaller than 1,500", format(SmallerThan(1500)))
        assertEquals("Amount can not be larger than 2.5", format(LargerThan(2.499)))
        assertEquals("Invalid E-mail", format(InvalidEmail))
        assertEquals("Amount must contain a number", format(MissingNumber))
    }
}
