/*
 * Retrofit endpoint definitions for the ads server: both calls POST a prebuilt JSON body to a path
 * relative to the base URL and return the reply as an undecoded Gson JsonElement.
 */
package com.ac.englishtotelugutranslator.customads;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AdsApi {


    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    retrofit2.Call<JsonElement> incrementAppClick(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    retrofit2.Call<JsonElement> getAdsSettings(@Body RequestBody body);

}
