package com.ralnetor.sanskarenglishbssr.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the school's server; the base URL is the system property api.base.url.
 */
public class ApiClient {

    public static Retrofit getClient() {
        // A new Retrofit is built on every call, so a base URL property set beforehand, as the
        // tests do, takes effect.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
