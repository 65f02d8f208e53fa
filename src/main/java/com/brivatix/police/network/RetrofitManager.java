/*
 * Builds a new Retrofit client on each call. Gson turns response JSON into objects, and the RxJava
 * 2 adapter lets service interfaces return Observables.
 */
package com.brivatix.police.network;

import android.content.Context;

import com.brivatix.police.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * The server's address is the string resource server_url.
     */
    public static Retrofit initRetrofit(Context context) {
        // Retrofit throws IllegalArgumentException if the path of this URL does not end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
