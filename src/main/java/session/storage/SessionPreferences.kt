/*
 * Stores the user's session settings in the injected DataStore, with each property reading and
 * writing one fixed key. When nothing is stored, reads fall back to defaults: an empty map for
 * translations, false for the flags and the device locale tag for the language. appConfig has no
 * default and throws MissingAppConfigException, so it must be written before anything reads it,
 * including isLocationCheckRequired. setDoNotAskAgain uses lastSuccessfulUsername, so that
 * username must be saved first.
 */
package session.storage

import com.valvivo.digitallink.model.app.AppConfig
import common.errors.MissingAppConfigException
import session.settings.UserSettings
import java.util.Locale
import javax.inject.Inject

class SessionPreferences @Inject constructor(private val dataStore: DataStore) : UserSettings {
    companion object {
        private const val KEY_APP_CONFIG = "app_config"
        private const val KEY_USER_P = "user_p"
        private const val KEY_LAST_SUCCESSFUL_USERNAME = "last_successful_username"
        private const val KEY_BIOMETRIC_USERNAME = "biometric_username"
        private const val KEY_LAST_UPDATED_TRANSLATIONS = "last_translations"
        private const val KEY_SKIP_CHECK_LOCATION = "skip_check_location"
        private const val LAST_NEW_MESSAGE_NOTIFICATION_ID = "last_new_message_notification_id"
        /**
         * Template whose %s is filled with the normalized username, giving one key per user.
         */
        private const val KEY_DO_NOT_ASK = "do_not_ask_%s"
        private const val APP_LANGUAGE_TAG = "app_language_tag"
    }

    override var appConfig: AppConfig
        get() = dataStore.get(KEY_APP_CONFIG) ?: throw MissingAppConfigException()
        set(value) {
            dataStore.put(KEY_APP_CONFIG, value)
        }

    override var savedUserP: String?
        get() = dataStore.get(KEY_USER_P)
        set(value) {
            dataStore.put(KEY_USER_P, value)
        }

    override var lastSuccessfulUsername: String?
        get() = dataStore.get(KEY_LAST_SUCCESSFUL_USERNAME)
        set(value) {
            dataStore.put(KEY_LAST_SUCCESSFUL_USERNAME, value)
        }

    override var biometricUsername: String?
        get() = dataStore.get(KEY_BIOMETRIC_USERNAME)
        set(value) {
            dataStore.put(KEY_BIOMETRIC_USERNAME, value)
        }

    override var lastTranslations: Map<String, String>
        get() = dataStore.get(KEY_LAST_UPDATED_TRANSLATIONS) ?: emptyMap()
        set(value) {
            dataStore.put(KEY_LAST_UPDATED_TRANSLATIONS, value)
        }

    override var lastNewMessageNotificationId: Int?
        get() = dataStore.get(LAST_NEW_MESSAGE_NOTIFICATION_ID)
        set(value) {
            dataStore.put(LAST_NEW_MESSAGE_NOTIFICATION_ID, value)
        }

    override fun setSkipLocationCheck(skipCheck: Boolean) {
        dataStore.put(KEY_SKIP_CHECK_LOCATION, skipCheck)
    }

    // The flag is stored per user, keyed by the trimmed, lower-cased username
    override fun setDoNotAskAgain(doNotAskAgain: Boolean) {
        // Throws NullPointerException if no successful username has been saved yet; a saved "
        // Alice " writes to the key "do_not_ask_alice".
        dataStore.put(
            KEY_DO_NOT_ASK.format(lastSuccessfulUsername!!.trim().lowercase(Locale.getDefault())), doNotAskAgain
        )
    }

    /**
     * Uses the same trim and lower-casing as setDoNotAskAgain, so "ALICE" finds the flag written
     * for " Alice "; returns false when no flag was stored for that user.
     */
    override fun isDoNotAskAgain(username: String): Boolean =
        dataStore.get(KEY_DO_NOT_ASK.format(username.trim().lowercase(Locale.getDefault()))) ?: false

    fun isSkipLocationCheck(): Boolean = dataStore.get(KEY_SKIP_CHECK_LOCATION) ?: false

    /**
     * Only requireLocation false combined with a stored skip flag of true gives false; every other
     * combination requires the check.
     */
    override fun isLocationCheckRequired(): Boolean =
        appConfig.system.requireLocation || !isSkipLocationCheck()

    /**
     * Until a tag is set, each read returns the current device locale tag, so it follows device
     * locale changes.
     */
    override var appLanguageTag: String
        get() = (dataStore.get(APP_LANGUAGE_TAG) ?: Locale.getDefault().toLanguageTag())
        set(value) = dataStore.put(APP_LANGUAGE_TAG, value)
}
