/*
 * Builds an OkHttp client with a response cache in the app's cache directory, 20-second connect
 * and read timeouts, and a Stetho network interceptor for inspecting traffic.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClient
{
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache may hold.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final int CONNECTION_TIMEOUT_SECONDS = 20;

    public OkHttpClient createOkHttpClient(Context context)
    {
        Cache cache = new Cache(context.getCacheDir(), CACHE_SIZE);
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    }

}
