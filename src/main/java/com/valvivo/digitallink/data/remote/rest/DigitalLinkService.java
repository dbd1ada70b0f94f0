/*
 * Retrofit interface with two GET calls keyed by a view query parameter: one returns the active
 * home layout and the other returns the mobile banners, each as a single RxJava emission.
 */
package com.valvivo.digitallink.data.remote.rest;

import com.valvivo.digitallink.data.remote.rest.model.BannersResponseEntity;
import com.valvivo.digitallink.data.remote.rest.model.HomeLayoutEntity;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DigitalLinkService {

    @GET("v1/digital-link/ui/layouts/active")
    Single<HomeLayoutEntity> getLayout(@Query("view") String viewName);

   @GET("v1/digital-link/ui/banners/mobile")
   Single<BannersResponseEntity> getBanner(@Query("view") String viewName);
}
