/*
 * Read-only access to the stored app config, its config part and the last saved translations.
 */
package com.valvivo.digitallink.data.definitions.persistance

import com.valvivo.digitallink.model.app.AppConfig
import com.valvivo.digitallink.model.app.Config

interface AppSettingsRepository {
    val appConfig: AppConfig
    val config: Config
    val savedTranslations: Map<String, String>
}
