/*
 * A view's name and its component names, as parsed from the layouts response.
 */
package com.valvivo.digitallink.data.remote.rest.model

data class HomeLayoutEntity(val view: String, val components: List<String>)
