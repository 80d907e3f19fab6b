/*
 * Builds one Retrofit instance lazily, under a lock. It uses an OkHttp client with a 10 s connect
 * timeout and a 15 s read timeout, the base URL from ApiHosts, Gson for bodies, and RxJava 2
 * adapters so services return Observables. create hands out service proxies that all share this
 * one client.
 */
package app.framework.base.net;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/** The app's one Retrofit client, on the server named by the settings. */
public class ApiClient {
    private static ApiClient instance;
    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHosts.baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient instance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
