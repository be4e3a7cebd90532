package c6;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Dependency;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.HeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 implements HeartBeatController, j_2 {
    private final Context b;
    private final Executor e;
    private final Provider<UserAgentPublisher> c;
    private final Set<HeartBeatConsumer> d;
    private final Provider<q_2> a;

    private f_2(Context context, String s, Set<HeartBeatConsumer> set, Provider<UserAgentPublisher> userAgents, Executor executor) {
        this(() -> j(context, s), set, executor, userAgents, context);
    }

    f_2(Provider<q_2> store, Set<HeartBeatConsumer> components, Executor executor, Provider<UserAgentPublisher> userAgents, Context context) {
        this.a = store;
        this.d = components;
        this.e = executor;
        this.c = userAgents;
        this.b = context;
    }

    public static Component<f_2> g() {
        Qualified<Executor> executorKey = Qualified.qualified(Background.class, Executor.class);
        return Component.builder(f_2.class, HeartBeatController.class, j_2.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .add(Dependency.requiredProvider(UserAgentPublisher.class))
                .add(Dependency.required(executorKey))
                .factory(container -> h(executorKey, container))
                .build();
    }

    private static f_2 h(Qualified<Executor> executorKey, ComponentContainer container) {
        return new f_2(
                container.get(Context.class),
                container.get(FirebaseApp.class).getPersistenceKey(),
                container.setOf(HeartBeatConsumer.class),
                container.getProvider(UserAgentPublisher.class),
                (Executor) container.get(executorKey));
    }

    private String i() throws Exception {
        try {
            synchronized (this) {
                q_2 heartBeatStore = a.get();
                List<HeartBeatResult> heartbeats = heartBeatStore.c();
                heartBeatStore.b();

                JSONArray array = new JSONArray();
                for (int i = 0; i < heartbeats.size(); i++) {
                    HeartBeatResult heartbeat = heartbeats.get(i);
                    JSONObject object = new JSONObject();
                    object.put("agent", heartbeat.getUserAgent());
                    object.put("dates", new JSONArray(heartbeat.getUsedDates()));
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
            a.get().k(System.currentTimeMillis(), c.get().getUserAgent());
            return null;
        }
    }

    @Override
    public Task<String> getHeartBeatsHeader() {
        if (!UserManagerCompat.isUserUnlocked(b)) {
            return Tasks.forResult("");
        }

        f_2 controller = this;
        return Tasks.call(e, () -> controller.i());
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

    public Task<Void> l() {
        if (d.size() <= 0) {
            return Tasks.forResult(null);
        }

        if (!UserManagerCompat.isUserUnlocked(b)) {
            return Tasks.forResult(null);
        }

        f_2 controller = this;
        return Tasks.call(e, () -> controller.k());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
