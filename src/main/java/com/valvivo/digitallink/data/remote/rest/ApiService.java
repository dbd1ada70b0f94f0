/*
 * Retrofit interface that fetches translations for one language tag, sent as the languageTag query
 * parameter, as a single RxJava response.
 */
package com.valvivo.digitallink.data.remote.rest;

import com.valvivo.digitallink.data.remote.rest.model.ApiTranslationsResponseEntity;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
   @GET("v1/translations")
   Single<ApiTranslationsResponseEntity> getTranslations(@Query("languageTag") String languageTag);
}
