/*
 * Subscribes to the socket's text messages and parses each one as a JSON object. When its type is
 * translations, the nested object is flattened into a string map, stored in UserSettings and
 * applied to App as mapped Translations. Any other type is ignored.
 */
package com.valvivo.digitallink

import com.google.gson.JsonParser
import com.valvivo.digitallink.data.mapper.TranslationsMapper
import com.valvivo.digitallink.data.remote.ws.WebSocketConnectionMonitor
import session.settings.UserSettings
import javax.inject.Inject

/** Acts on the events that the server sends on the socket; only "translations" is known. */
class GlobalEventsObserver @Inject constructor(
    private val webSocketConnectionMonitor: WebSocketConnectionMonitor,
    private val userSettings: UserSettings
) {
    fun start() {
        // Each call adds another subscriber, so calling start twice would handle every message
        // twice.
        webSocketConnectionMonitor.messages.subscribe { message ->
            val event = JsonParser.parseString(message).asJsonObject
            if (event.get("type")?.asString == "translations") {
                val translations = event.getAsJsonObject("translations").entrySet().associate { it.key to it.value.asString }
                // Stored before it is applied, so the same map can be restored later; the mapper
                // drops any keys that are not Translations properties.
                userSettings.lastTranslations = translations
                App.setTranslations(TranslationsMapper.map(translations))
            }
        }
    }
}
