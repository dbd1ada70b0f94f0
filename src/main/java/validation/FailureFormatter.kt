/*
 * Turns a failure reason into the text shown for the named value.
 */
package validation

import com.valvivo.digitallink.model.app.Translations

interface FailureFormatter {
    fun formatMessage(failReason: FailReason, valueName: String, translations: Translations): String
}
