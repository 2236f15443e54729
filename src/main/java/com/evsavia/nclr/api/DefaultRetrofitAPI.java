/*
 * Builds, once per process, the Retrofit service that every API call goes through. Its OkHttp
 * client has an interceptor that adds the stored login headers to each request. api() creates the
 * service lazily under a class lock. createRetrofit() puts together the client, the Gson body
 * converter and the RxJava2 call adapter, so service methods return RxJava types parsed from JSON.
 * The headers are read per request, not when the service is built, so a later login or token
 * refresh applies from the next call on.
 */
package com.evsavia.nclr.api;

import android.text.TextUtils;

import com.evsavia.nclr.R;
import com.evsavia.nclr.application.MyApplication;
import com.evsavia.nclr.storage.Preferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit service of the app, against the server address R.string.api_base_url.
 * Every request carries the logged-in user's id and token (headers "userId" and "token", read
 * from Preferences "suer_id_key" / "user_tokenc_key", which login stores through Cache and
 * api/account/token/update refreshes); they are left out when empty.
 */
public final class DefaultRetrofitAPI {

    public static final String HEADER_USER_ID = "userId";
    public static final String HEADER_TOKEN = "token";

    /**
     * volatile so the double-checked lock in api() never hands another thread a half-built
     * service.
     */
    private static volatile AffiliateService sService;

    private DefaultRetrofitAPI() {
    }

    public static AffiliateService api() {
        if (sService == null) {
            synchronized (DefaultRetrofitAPI.class) {
                // Checked again inside the lock: two threads that both saw null still create only
                // one service.
                if (sService == null) {
                    sService = createRetrofit().create(AffiliateService.class);
                }
            }
        }
        return sService;
    }

    private static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read on every request, so a token stored after the service was built is
                        // picked up without rebuilding it.
                        String userId = Preferences.getString("suer_id_key", "");
                        String token = Preferences.getString("user_tokenc_key", "");
                        if (!TextUtils.isEmpty(userId)) {
                            // header() replaces any header of the same name already on the request
                            // instead of adding a second one.
                            builder.header(HEADER_USER_ID, userId);
                        }
                        if (!TextUtils.isEmpty(token)) {
                            builder.header(HEADER_TOKEN, token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getApplication().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
