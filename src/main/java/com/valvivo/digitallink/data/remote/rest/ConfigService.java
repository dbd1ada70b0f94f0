/*
 * Retrofit interface that requests the latest Android release for a tenant and an environment,
 * both sent as query parameters; the response body is an untyped Object.
 */
package com.valvivo.digitallink.data.remote.rest;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {

    @GET("v1/system/components/versions/digital-link/android/releases/latest")
    Single<Object> getLatestRelease(@Query("tenant") String tenantName, @Query("environment") String environment);
}
