/*
 * Builds Retrofit clients for AdsApi against BASE_URL, whose value also prefixes every ad image
 * path.
 */
package com.ac.englishtotelugutranslator.customads;

import retrofit2.Retrofit;

public class AdsApiClient {
     public static String BASE_URL = "https://203.0.113.10:3004/";

    /**
     * Builds a new Retrofit instance and service proxy on each call, with Gson converting replies
     * to JsonElement; Retrofit needs the base URL to end in a slash for the relative endpoint
     * paths.
     */
    public static AdsApi createService() {
        // The logging interceptor is configured but never attached to a client.
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.baseUrl(BASE_URL);
        return builder.build().create(AdsApi.class);
    }
}
