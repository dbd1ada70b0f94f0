package com.valvivo.digitallink.data.mapper

import com.google.gson.Gson
import com.valvivo.digitallink.model.app.Translations

class TranslationsMapper {
    companion object {
        private val gson = Gson()

        /** Keys are Translations' property names: a missing key keeps its default, an unknown key is ignored. */
        fun map(translations: Map<String, String>): Translations =
            gson.fromJson(gson.toJsonTree(translations), Translations::class.java)
    }
}
