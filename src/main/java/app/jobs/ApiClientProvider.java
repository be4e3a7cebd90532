package app.jobs;

import a9.z_2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import r9.c0_2;

public class ApiClientProvider {

    private Map<String, Object> cache;
    private static ApiClientProvider instance = null;

    private static c0_2 retrofit;
    private static Context context;

    private ApiClientProvider() {
        cache = new HashMap<>();
    }


    // ------------------------------ API SERVICE ------------------------------

    public static ApiClientProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClientProvider();
        }

        if (ApiClientProvider.context == null) {
            ApiClientProvider.context = context;
        }

        return instance;
    }


    public <T> T createService(final Class<T> clazz) {
        if (retrofit == null) {
            // The logging interceptor is configured but never added to the client
            o9.a_2 loggingInterceptor = new o9.a_2();

            loggingInterceptor.e(o9.a_2.a_3.BODY);
            c0_2.b_2 builder=new c0_2.b_2().c("http://backend.example/newapi/ws/admin/");
            z_2 client= new z_2.a_2()
                    .c(60, TimeUnit.SECONDS)
                    .H(60, TimeUnit.SECONDS)
                    .M(60, TimeUnit.SECONDS)
                    .b(new a9.c_2(context.getCacheDir(), 10 * 1024 * 1024))
                    .a();
           builder=builder.f(client)
                    .a(s9.a_2.f());
            retrofit = builder.d();
        }

        T value = (T) cache.get(clazz.getCanonicalName());

        if (value == null) {
            value = retrofit.b(clazz);
            cache.put(clazz.getCanonicalName(), value);
        }

        return value;
    }


}
