/*
 * Robolectric tests that launch HomeActivity after TestSupport starts the backend, and check the
 * home screen: its three tabs, the link and share buttons driven by the stored config, the list
 * services started only when online, each navigation drawer item, the order of back presses and
 * the banner fallback. Each test launches its own activity. Started activities are read one at a
 * time from TestSupport and started services from the application shadow, so each assertion
 * consumes the intent it checks. Dialog rows are clicked only after a forced layout, because an
 * unmeasured list has no view holders.
 */
package com.brilezo.allgovernmentjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;
import com.brilezo.allgovernmentjob.service.CategoryListIntentService;
import com.brilezo.allgovernmentjob.service.QualificationListIntentService;
import com.brilezo.allgovernmentjob.service.StateListIntentService;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import category.JobCategory;
import dialogs.CategoryPickerDialog;
import dialogs.DisclaimerDialog;
import dialogs.ExitDialog;
import dialogs.QualificationDialog;
import qualifications.QualificationItem;
import utils.AppConfig;
import utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String STORE = "play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";
    /**
     * Three id/name pairs, parsed both as qualifications and as states. The ids are strings in the
     * JSON, yet the tests expect ints in AppConstants: row 1 gives 2 and row 2 gives 3.
     */
    private static final String ITEMS = "[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"2\",\"name\":\"B\"},{\"id\":\"3\",\"name\":\"C\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private void launch() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Loops until the started-activity queue is empty, so later reads see only what the test
        // itself triggers.
        while (TestSupport.nextStartedActivity() != null) {
            // drops the notification permission request
        }
    }

    private Intent select(int id) {
        NavigationView nav = home.findViewById(R.id.navigationView);
        // Clicks the item's view, then checks that the menu marked it checked. The returned intent
        // is null when the item opens a dialog instead of a screen.
        nav.findViewById(id).performClick();
        assertTrue(nav.getMenu().findItem(id).isChecked());
        return TestSupport.nextStartedActivity();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void assertShare(Intent intent) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    /** Taps the row at position in the latest dialog's list. */
    private static void tapRow(int position) {
        // Gives the dialog's list a fixed 480 by 800 size and lays it out so view holders exist
        // for its rows. Without this, findViewHolderForAdapterPosition returns null.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerState);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvState).performClick();
    }

    private static void assertOpensJobList(Intent intent, int selectedType) {
        assertEquals(JobByCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The screen type travels in the static AppConstants field, not in an intent extra, so
        // that field is what gets checked.
        assertEquals(selectedType, AppConstants.selectedType);
    }

    @Test
    public void homeShowsTabsOpensConfigLinksSharesAndStartsListServices() {
        StringBuilder links = new StringBuilder();
        // Builds eight link entries. Each url ends in an escaped CR LF that the JSON decodes into
        // real line breaks. The expected intents carry no line breaks, so the home screen must
        // trim them.
        for (int i = 0; i < 8; i++) {
            links.append(i == 0 ? "" : ",").append("{\"url\":\"https://links.example/").append(i).append("\\r\\n\"}");
        }
        AppConfig.getInstance().saveString(AppConfig.CONFIG_KEY, "{\"links\":[" + links + "],\"ads\":[28]}");
        launch();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Category", tabs.getTabAt(0).getText());
        assertEquals("IMP Quiz", tabs.getTabAt(1).getText());
        assertEquals("Favorites", tabs.getTabAt(2).getText());

        home.findViewById(R.id.primaryLinkButton).performClick();
        // The primary button must open entry 0 of the eight links and the secondary button entry
        // 6.
        assertView("https://links.example/0", TestSupport.nextStartedActivity());
        home.findViewById(R.id.secondaryLinkButton).performClick();
        assertView("https://links.example/6", TestSupport.nextStartedActivity());
        home.findViewById(R.id.shareButton).performClick();
        assertShare(TestSupport.nextStartedActivity());

        HashSet<String> services = new HashSet<>();
        // Drains every started service into a set, so the check ignores start order and repeats.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(StateListIntentService.class.getName(),
                QualificationListIntentService.class.getName(),
                CategoryListIntentService.class.getName())), services);
    }

    @Test
    public void offlineHomeStartsNoListService() {
        // A null active network makes AppUtils.isNetworkAvailable return false, so no list service
        // may start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() {
        Gson gson = new Gson();
        List<QualificationItem> qualifications = gson.fromJson(ITEMS, new TypeToken<List<QualificationItem>>() {}.getType());
        List<JobCategory> states = gson.fromJson(ITEMS, new TypeToken<List<JobCategory>>() {}.getType());
        AppConfig.getInstance().setQualificationList(qualifications);
        AppConfig.getInstance().setStateList(states);
        launch();

        // The qualification item opens a dialog instead of an activity. Tapping row 1 (id "2")
        // stores 2, opens the job list as type 23 and closes the dialog.
        assertNull(select(R.id.navQualification));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QualificationDialog);
        tapRow(1);
        assertOpensJobList(TestSupport.nextStartedActivity(), 23);
        assertEquals(2, AppConstants.qualificationId);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The state item works the same way through the category picker: row 2 (id "3") stores 3
        // and opens type 24.
        assertNull(select(R.id.navState));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CategoryPickerDialog);
        tapRow(2);
        assertOpensJobList(TestSupport.nextStartedActivity(), 24);
        assertEquals(3, AppConstants.stateId);

        assertShare(select(R.id.navShareApp));
        Intent notifications = select(R.id.navNotification);
        // The notification item opens the job list as type 17 and carries the FromNotification
        // extra with the same text as its key.
        assertOpensJobList(notifications, 17);
        assertEquals("FromNotification", notifications.getStringExtra("FromNotification"));
        assertView("https://" + STORE, select(R.id.navFeedback));
        assertView("https://www.privacy-site.example/p/privacypolicy.html", select(R.id.navPrivacy));
        assertNull(select(R.id.navDisclaimer));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);

        // Exit opens a confirmation dialog; the activity finishes only once the yes card is
        // clicked.
        assertNull(select(R.id.navExit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cardViewYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirstThenAsksToExit() {
        launch();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Opened without animation, but the close on back is animated, hence the loop below.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Allows up to 100 steps of 20 ms of main looper time, about two seconds, for the closing
        // slide to finish.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll(); // the closing slide advances on each frame
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; no dialog may be showing yet.
        assertNull(ShadowDialog.getLatestDialog());
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertFalse(home.isFinishing());
    }

    @Test
    public void failedGoogleBannerShowsFacebookBanner() {
        launch();
        View fallback = home.findViewById(R.id.fbBannerAdContainer);
        // The test expects the Google banner load to fail. After waitFor, the fallback container
        // must be visible and must hold a Facebook AdView as its first child.
        TestSupport.waitFor(() -> true);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        assertTrue(((ViewGroup) fallback).getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
