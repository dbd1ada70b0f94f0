/*
 * Settings kept across app starts; AppModule binds them to SessionPreferences.
 * setSkipLocationCheck feeds isLocationCheckRequired, and setDoNotAskAgain feeds isDoNotAskAgain.
 */
package session.settings

import com.valvivo.digitallink.model.app.AppConfig

interface UserSettings {
    var appConfig: AppConfig
    var savedUserP: String?
    var lastSuccessfulUsername: String?
    var biometricUsername: String?
    var lastTranslations: Map<String, String>
    var lastNewMessageNotificationId: Int?
    var appLanguageTag: String

    fun setSkipLocationCheck(skipCheck: Boolean)

    fun setDoNotAskAgain(doNotAskAgain: Boolean)

    fun isDoNotAskAgain(username: String): Boolean

    fun isLocationCheckRequired(): Boolean
}
