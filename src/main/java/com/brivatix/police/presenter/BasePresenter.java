/*
 * Base for presenters: it keeps the Context and builds a Retrofit ApiService from RetrofitManager,
 * which subclasses use for their requests.
 */
package com.brivatix.police.presenter;

import android.content.Context;

import com.brivatix.police.network.ApiService;
import com.brivatix.police.network.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public abstract class BasePresenter {

    public Context mContext;
    ApiService mApiService;


    public BasePresenter(Context context) {
        this.mContext = context;
        if (mApiService==null){
            Retrofit retrofit = RetrofitManager.initRetrofit(context);
            mApiService = retrofit.create(ApiService.class);
        }
    }

    /**
     * Returns a new empty map on each call, so callers can add request fields without sharing
     * state.
     */
    public Map<String, String> getBaseParams() {
        return new HashMap<>();
    }


}
