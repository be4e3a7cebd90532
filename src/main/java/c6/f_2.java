/*
 * Records heartbeats, each a timestamp with a user agent, in per-app storage, and later drains
 * them into a compressed header string. It is registered as a Firebase component serving both
 * HeartBeatController and HeartBeatInfo. registerHeartBeat schedules storeHeartBeat on the
 * background executor, and getHeartBeatsHeader schedules createHeartBeatsHeader, which reads and
 * deletes all stored heartbeats and encodes them. Each method that touches storage holds the lock
 * on this, so storing and draining never interleave.
 */
package c6;

import android.content.Context;
import android.util.Base64;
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
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 implements HeartBeatController, HeartBeatInfo {
    private final Context applicationContext;
    private final Executor backgroundExecutor;
    private final Provider<UserAgentPublisher> userAgentProvider;
    private final Set<HeartBeatConsumer> consumers;
    private final Provider<HeartBeatInfoStorage> storageProvider;

    /**
     * The storage provider is a lambda, so each get() on it constructs a new HeartBeatInfoStorage
     * over the same context and persistence key.
     */
    private f_2(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgents, Executor executor) {
        this(() -> createStorage(context, persistenceKey), consumers, executor, userAgents, context);
    }

    /**
     * Package-private, so a caller in the package can supply its own storage provider.
     */
    f_2(Provider<HeartBeatInfoStorage> store, Set<HeartBeatConsumer> components, Executor executor, Provider<UserAgentPublisher> userAgents, Context context) {
        this.storageProvider = store;
        this.consumers = components;
        this.backgroundExecutor = executor;
        this.userAgentProvider = userAgents;
        this.applicationContext = context;
    }

    public static Component<f_2> component() {
        // The executor dependency is qualified with Background, so the container supplies its
        // background executor rather than any Executor.
        Qualified<Executor> executorKey = Qualified.qualified(Background.class, Executor.class);
        return Component.builder(f_2.class, HeartBeatController.class, HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .add(Dependency.requiredProvider(UserAgentPublisher.class))
                .add(Dependency.required(executorKey))
                .factory(container -> create(executorKey, container))
                .build();
    }

    private static f_2 create(Qualified<Executor> executorKey, ComponentContainer container) {
        return new f_2(
                container.get(Context.class),
                container.get(FirebaseApp.class).getPersistenceKey(),
                container.setOf(HeartBeatConsumer.class),
                container.getProvider(UserAgentPublisher.class),
                container.get(executorKey));
    }

    private String createHeartBeatsHeader() throws Exception {
        try {
            synchronized (this) {
                // Reading and then deleting inside the lock stops a concurrent storeHeartBeat from
                // landing between the two steps and being deleted unsent.
                HeartBeatInfoStorage heartBeatStore = storageProvider.get();
                List<HeartBeatResult> heartbeats = heartBeatStore.getAllHeartBeats();
                heartBeatStore.deleteAllHeartBeats();

                JSONArray array = new JSONArray();
                // Each stored result becomes one entry; for example, agent "a" with two used dates
                // becomes {"agent":"a","dates":[d1,d2]}.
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
                // Bytes flow from the gzip stream into the Base64 stream and then into byteStream,
                // so the JSON is compressed first and encoded second.
                Base64OutputStream base64Stream = new Base64OutputStream(byteStream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                Throwable error;
                // Every failure records its Throwable in error and breaks out of this block, so
                // base64Stream is still closed before the rethrow; only success returns from
                // inside.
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
                        // On a write failure the gzip stream is still closed, and any close
                        // failure is attached to the write failure as suppressed.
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
                        // Rethrowing and catching here moves the original write failure into error
                        // for the shared cleanup path.
                        try {
                            throw primary;
                        } catch (Throwable closeError) {
                            error = closeError;
                            break failure;
                        }
                    }

                    try {
                        // Closing gzip writes its trailer into the Base64 stream; it has to come
                        // before base64Stream.close or the output would be truncated.
                        gzipStream.close();
                    } catch (Throwable exception) {
                        error = exception;
                        break failure;
                    }

                    // Closing the Base64 stream flushes its last encoded characters, so byteStream
                    // holds the complete string only after this.
                    base64Stream.close();
                    return byteStream.toString("UTF-8");
                }

                try {
                    base64Stream.close();
                } catch (Throwable exception) {
                    // A failure while closing is attached to the first error rather than replacing
                    // it.
                    error.addSuppressed(exception);
                }

                throw error;
            }
        } catch (Throwable thrown) {
            // Every Throwable is rethrown unchanged, checked or not, with no wrapping exception.
            throw sneakyThrow(thrown);
        }
    }

    private static HeartBeatInfoStorage createStorage(Context context, String persistenceKey) {
        return new HeartBeatInfoStorage(context, persistenceKey);
    }

    private Void storeHeartBeat() throws Exception {
        synchronized (this) {
            storageProvider.get().storeHeartBeat(System.currentTimeMillis(), userAgentProvider.get().getUserAgent());
            return null;
        }
    }

    @Override
    public Task<String> getHeartBeatsHeader() {
        // While the user is locked, no storage is read and the task completes with an empty
        // string.
        if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
            return Tasks.forResult("");
        }

        return Tasks.call(backgroundExecutor, this::createHeartBeatsHeader);
    }

    @Override
    public synchronized HeartBeat getHeartBeatCode(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatInfoStorage heartBeatStore = storageProvider.get();
        if (heartBeatStore.shouldSendGlobalHeartBeat(currentTimeMillis)) {
            heartBeatStore.updateGlobalHeartBeat();
            return HeartBeat.GLOBAL;
        }
        return HeartBeat.NONE;
    }

    public Task<Void> registerHeartBeat() {
        // With no consumers registered, nothing is stored and the task completes with null.
        if (consumers.size() <= 0) {
            return Tasks.forResult(null);
        }

        if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
            return Tasks.forResult(null);
        }

        return Tasks.call(backgroundExecutor, this::storeHeartBeat);
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
