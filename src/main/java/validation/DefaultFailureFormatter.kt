/*
 * Turns a validation FailReason into a user-facing message built from the localized Translations.
 * Most branches put the field name before the lower-cased translation. The limit branches also
 * append the limit as formatted by NumberFormatter.
 */
package validation

import com.valvivo.digitallink.model.app.Translations
import common.NumberFormatter
import validation.FailReason.*
import java.util.Locale

object DefaultFailureFormatter : FailureFormatter {
    /**
     * The when has no else branch, so it must cover every FailReason, and a new reason will not
     * compile until it gets a branch here.
     */
    override fun formatMessage(failReason: FailReason, valueName: String, translations: Translations): String = when (failReason) {
        // For example, valueName "Password" and the translation "Is Too Short" give "Password is
        // too short".
        TooShort -> "$valueName ${translations.validationTooShort.lowercase(Locale.getDefault())}"
        TooLong -> "$valueName ${translations.validationTooLong.lowercase(Locale.getDefault())}"
        is SmallerThan -> StringBuilder().apply { append(valueName); append(" "); append(translations.validationCanNotBeSmallerThan.lowercase(Locale.getDefault())); append(" ${NumberFormatter.format(failReason.limit)}") }.toString()
        is LargerThan -> StringBuilder().apply { append(valueName); append(" "); append(translations.validationCanNotBeLargerThan.lowercase(Locale.getDefault())); append(" ${NumberFormatter.format(failReason.limit)}") }.toString()
        // This is the only branch that leaves out valueName and keeps the translation's own
        // casing.
        InvalidEmail -> translations.validationEmail
        MissingAlphanumeric -> "$valueName ${translations.validationMustContainAlphanumeric.lowercase(Locale.getDefault())}"
        MissingUppercase -> "$valueName ${translations.validationMustContainOneUpper.lowercase(Locale.getDefault())}"
        MissingLowercase -> "$valueName ${translations.validationMustContainOneLower.lowercase(Locale.getDefault())}"
        MissingNumber -> "$valueName ${translations.validationMustContainNumber.lowercase(Locale.getDefault())}"
        NoMatch -> "$valueName ${translations.doesNotMatch.lowercase(Locale.getDefault())}"
        NotEqual -> "$valueName ${translations.validationDoesNotEqual.lowercase(Locale.getDefault())}"
        // Empty input gets its own message, separate from the length checks above.
        Empty -> "$valueName ${translations.validationCanNotBeEmpty.lowercase(Locale.getDefault())}"
    }
}
