/*
 * Every property forwards to UserSettings on each read, with nothing cached. config goes through
 * appConfig, so it fails in the same way when no config is stored.
 */
package com.valvivo.digitallink.data.persistance

import com.valvivo.digitallink.data.definitions.persistance.AppSettingsRepository
import session.settings.UserSettings
import javax.inject.Inject

class AppSettingsRepositoryImpl @Inject constructor(private val userSettings: UserSettings) : AppSettingsRepository {
    override val appConfig get() = userSettings.appConfig
    override val config get() = appConfig.config
    override val savedTranslations get() = userSettings.lastTranslations
}
