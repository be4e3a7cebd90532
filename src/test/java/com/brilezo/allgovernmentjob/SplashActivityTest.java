/*
 * Runs SplashActivity against the backend from TestSupport and checks its three outcomes. With the
 * default version code it saves the fetched config and starts HomeActivity, with a higher one it
 * shows UpdateDialog instead, and offline it only shows a toast. setUp sets the served version
 * back to 1 every time, so a test that raises it affects only itself. Navigation is read from the
 * application's shadow, which hands back each started intent once.
 */
package com.brilezo.allgovernmentjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dialogs.UpdateDialog;
import utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Play Store page for this package, expected from the update dialog's Yes button.
     */
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void versionCheckSavesConfigAndOpensHome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself once the version check succeeds, so isFinishing marks the
        // callback as done.
        TestSupport.waitFor(activity::isFinishing);
        Intent next = TestSupport.nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Eight links and ad 28 enabled both come from the config the backend serves.
        assertEquals(8, AppConfig.getInstance().getLinks().size());
        assertTrue(AppConfig.getInstance().isAdEnabled(28));
    }

    @Test
    public void newerVersionShowsUpdateDialogInsteadOfHome() {
        // Raising the served version to 2 makes the splash show UpdateDialog instead of moving on.
        TestSupport.backend.setVersionCode(2);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertNull(TestSupport.nextStartedActivity());
        // The config is saved even when an update is offered.
        assertEquals(8, AppConfig.getInstance().getLinks().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cardViewYes).performClick();
        Intent store = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_URL, store.getDataString());
        // Yes opens the store but leaves the splash running; only No finishes it, and without
        // opening Home.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.cardViewNo).performClick();
        assertTrue(activity.isFinishing());
        assertNull(TestSupport.nextStartedActivity());
    }

    @Test
    public void offlineShowsNoConnectionToastAndOpensNothing() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition holds at once, yet waitFor still idles the main looper once, running any
        // posted work before the checks.
        TestSupport.waitFor(() -> true);
        assertEquals(app.getString(R.string.msgInternetConnUnavailable), ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
