/*
 * Retrofit definition of a translate_a/single GET that returns the raw JSON; translate fixes
 * client=gtx and dt=t in the path and takes source, target and text, while translateWithClient
 * passes all five query values.
 */
package com.ac.englishtotelugutranslator.api;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TranslateService {

    @GET("translate_a/single?client=gtx&dt=t")
    Call<JsonElement> translate(@Query("sl") String from, @Query("tl") String to,
                                @Query("q") String text);

    @GET("translate_a/single")
    Call<JsonElement> translateWithClient(@Query("client") String client, @Query("dt") String dt,
                                          @Query("sl") String sl, @Query("tl") String tl,
                                          @Query("q") String q);
}
