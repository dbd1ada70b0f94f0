/*
 * Stored app configuration: the location requirement, locale and socket URL, plus the currency
 * code.
 */
package com.valvivo.digitallink.model.app

data class AppConfig(val system: SystemConfig, val config: Config)

data class SystemConfig(val requireLocation: Boolean, val locale: String, val socketUrl: String)

data class Config(val currency: Currency)

data class Currency(val code: String)
