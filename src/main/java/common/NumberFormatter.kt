package common

import com.valvivo.digitallink.model.app.AppConfig
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object NumberFormatter {
    private var numberFormat: NumberFormat = NumberFormat.getInstance()

    /** Formats numbers for the config's locale, with at most the currency's fraction digits. */
    fun init(appConfig: AppConfig, currencyCode: String) {
        numberFormat = NumberFormat.getInstance(Locale.forLanguageTag(appConfig.system.locale)).apply {
            maximumFractionDigits = Currency.getInstance(currencyCode).defaultFractionDigits
        }
    }

    fun format(number: Number): String = numberFormat.format(number)
}
