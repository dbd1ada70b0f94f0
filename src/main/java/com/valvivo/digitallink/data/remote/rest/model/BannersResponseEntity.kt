package com.valvivo.digitallink.data.remote.rest.model

/** Banner image URLs. */
data class BannersResponseEntity(val banners: List<String>)
