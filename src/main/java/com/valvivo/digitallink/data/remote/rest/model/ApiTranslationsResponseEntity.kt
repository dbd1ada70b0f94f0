/*
 * Body of the translations request, as a flat key-to-text map.
 */
package com.valvivo.digitallink.data.remote.rest.model

data class ApiTranslationsResponseEntity(val translations: Map<String, String>)
