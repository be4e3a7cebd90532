package c6;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.core.os.t_2;

import e6.b_2;

import g5.c_2;
import g5.e_2;
import g5.f0_2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 implements i_2, j_2 {
    private final Context b;
    private final Executor e;
    private final b_2<n6.i_2> c;
    private final Set<g_2> d;
    private final b_2<q_2> a;

    private f_2(Context context, String s, Set<g_2> set, b_2<n6.i_2> userAgents, Executor executor) {
        this(() -> j(context, s), set, executor, userAgents, context);
    }

    f_2(b_2<q_2> store, Set<g_2> components, Executor executor, b_2<n6.i_2> userAgents, Context context) {
        this.a = store;
        this.d = components;
        this.e = executor;
        this.c = userAgents;
        this.b = context;
    }

    public static c_2<f_2> g() {
        f0_2 executorKey = f0_2.a(f5.a_2.class, Executor.class);
        return c_2.f(f_2.class, i_2.class, j_2.class)
                .b(g5.r_2.k(Context.class))
                .b(g5.r_2.k(d5.e_2.class))
                .b(g5.r_2.n(g_2.class))
                .b(g5.r_2.m(n6.i_2.class))
                .b(g5.r_2.j(executorKey))
                .f(container -> h(executorKey, container))
                .d();
    }

    private static f_2 h(f0_2 executorKey, e_2 container) {
        return new f_2(
                container.a(Context.class),
                container.a(d5.e_2.class).o(),
                container.d(g_2.class),
                container.c(n6.i_2.class),
                (Executor) container.g(executorKey));
    }

    private String i() throws Exception {
        try {
            synchronized (this) {
                q_2 heartBeatStore = a.get();
                List<r_2> heartbeats = heartBeatStore.c();
                heartBeatStore.b();

                JSONArray array = new JSONArray();
                for (int i = 0; i < heartbeats.size(); i++) {
                    r_2 heartbeat = heartbeats.get(i);
                    JSONObject object = new JSONObject();
                    object.put("agent", heartbeat.c());
                    object.put("dates", new JSONArray(heartbeat.b()));
                    array.put(object);
                }

                JSONObject object = new JSONObject();
                object.put("heartbeats", array);
                object.put("version", "2");
                // Gzip the JSON and encode it as URL-safe Base64 without padding or line wrapping
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                Base64OutputStream base64Stream = new Base64OutputStream(byteStream, 11);
                Throwable error;
                failure: {
                    OutputStream gzipStream;
                    try {
                        gzipStream = new GZIPOutputStream(base64Stream);
                    } catch (Throwable exception) {
                        error = exception;
                        break failure;
                    }

                    try {
                        gzipStream.write(object.toString().getBytes("UTF-8"));
                    } catch (Throwable primary) {
                        try {
                            gzipStream.close();
                        } catch (Throwable closeError) {
                            try {
                                primary.addSuppressed(closeError);
                            } catch (Throwable suppressedError) {
                                error = suppressedError;
                                break failure;
                            }
                        }
                        try {
                            throw primary;
                        } catch (Throwable closeError) {
                            error = closeError;
                            break failure;
                        }
                    }

                    try {
                        gzipStream.close();
                    } catch (Throwable exception) {
                        error = exception;
                        break failure;
                    }

                    base64Stream.close();
                    return byteStream.toString("UTF-8");
                }

                try {
                    base64Stream.close();
                } catch (Throwable exception) {
                    error.addSuppressed(exception);
                }

                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static q_2 j(Context context, String s) {
        return new q_2(context, s);
    }

    private Void k() throws Exception {
        synchronized (this) {
            a.get().k(System.currentTimeMillis(), c.get().a());
            return null;
        }
    }

    @Override
    public c4.j_2<String> a() {
        if (!t_2.a(b)) {
            return c4.m_2.e("");
        }

        f_2 controller = this;
        return c4.m_2.c(e, () -> controller.i());
    }

    @Override
    public synchronized j_2.a_2 b(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        q_2 heartBeatStore = a.get();
        if (heartBeatStore.i(currentTimeMillis)) {
            heartBeatStore.g();
            return j_2.a_2.GLOBAL;
        }
        return j_2.a_2.NONE;
    }

    public c4.j_2<Void> l() {
        if (d.size() <= 0) {
            return c4.m_2.e(null);
        }

        if (!t_2.a(b)) {
            return c4.m_2.e(null);
        }

        f_2 controller = this;
        return c4.m_2.c(e, () -> controller.k());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
