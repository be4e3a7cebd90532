/*
 * Lazily builds one shared Retrofit client for the hindiapi admin web service and hands out
 * service proxies cached by interface. Its static state is separate from ApiClientProvider's, so
 * each provider builds its own Retrofit instance and OkHttp client. getInstance must be called
 * first with a usable Context, because the first createService reads that Context's cache
 * directory.
 */
package app.jobs;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HindiApiClientProvider {

    private Map<String, Object> cache;
    private static HindiApiClientProvider instance = null;

    private static Retrofit retrofit;
    private static Context context;

    private HindiApiClientProvider() {
        cache = new HashMap<>();
    }


    // ------------------------------ API SERVICE ------------------------------

    public static HindiApiClientProvider getInstance(Context context) {
        if (instance == null) {
            instance = new HindiApiClientProvider();
        }

        // Only the first non-null Context is kept; later ones are ignored, even after that
        // Context's component has ended.
        if (HindiApiClientProvider.context == null) {
            HindiApiClientProvider.context = context;
        }

        return instance;
    }


    public <T> T createService(final Class<T> clazz) {
        if (retrofit == null) {
            // The logging interceptor is configured but never added to the client
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://backend.example/hindiapi/ws/admin/");
            // Connect, read and write timeouts are each 60 seconds, and the disk response cache is
            // limited to 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory.
            OkHttpClient client= new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
                    .build();
            builder=builder.client(client)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }

        // A proxy is created only on a cache miss, so repeated calls with one interface return the
        // same proxy object.
        T value = (T) cache.get(clazz.getCanonicalName());

        if (value == null) {
            value = retrofit.create(clazz);
            cache.put(clazz.getCanonicalName(), value);
        }

        return value;
    }


}
