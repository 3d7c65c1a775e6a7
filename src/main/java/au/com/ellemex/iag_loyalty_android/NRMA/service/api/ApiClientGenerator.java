package au.com.ellemex.iag_loyalty_android.NRMA.service.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app's APIs over the shared OkHttp client. Clients may return
 * Calls or RxJava Observables.
 */
public class ApiClientGenerator {

    public <T> T createService(OkHttpClient okHttpClient, Gson gson, Class<T> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Callbacks run on the main thread, as Retrofit does by itself on Android. On a
                // plain JVM (Robolectric) it would otherwise run them on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }
}
