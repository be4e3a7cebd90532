package com.brilezo.allgovernmentjob;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import utils.AppConstants;

/**
 * Starts the stand-in backend once and points the app's HTTPS requests at it through the JVM's
 * proxy and trust store settings, as the start command does; waits for the app's asynchronous
 * answers.
 */
public final class TestSupport {
    public static BackendServer backend;

    public static void startBackend() {
        onAndroidMainThread();
        if (backend == null) {
            backend = BackendServer.start(0, "stubs/backend/data.json", "agj-local-key-2026", 1);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(backend.getPort()));
            System.setProperty("javax.net.ssl.trustStore", backend.getKeyStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.KEY_STORE_PASSWORD);
        }
        backend.setVersionCode(1);
        AppConstants.selectedType = 0;
        AppConstants.stateId = 0;
        AppConstants.qualificationId = 0;
    }

    /**
     * Retrofit hands its callbacks to the main thread only where java.vm.name is "Dalvik", as on
     * a device; its platform is chosen once, so it is made to see that, and the name is restored.
     */
    private static void onAndroidMainThread() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /** Runs the main looper until the condition holds (the app's callbacks arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls down in small steps until the last row first shows, so the list can move on. */
    public static void scrollUntilLastRowShows(RecyclerView list) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        while (layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            list.scrollBy(0, 5);
        }
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
