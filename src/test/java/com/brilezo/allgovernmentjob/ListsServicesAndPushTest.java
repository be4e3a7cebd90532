/*
 * Drives the app under Robolectric against the backend that TestSupport starts before each test.
 * It checks the list screen (AffairActivity) for three selected types, its paging and its offline
 * toast, then the three list-downloading services, push handling in MessagingService and a few
 * helpers. A shadow replaces the Facebook interstitial's loadAd with a counter, which setUp zeroes
 * so each test sees only its own requests. AffairActivity takes its type from the static
 * AppConstants.selectedType, so launchList sets it before building the activity. Asynchronous
 * results are awaited with TestSupport.waitFor, which pumps the main looper until a condition
 * holds.
 */
package com.brilezo.allgovernmentjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.activities.AffairActivity;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;
import com.brilezo.allgovernmentjob.notifications.MessagingService;
import com.brilezo.allgovernmentjob.service.CategoryListIntentService;
import com.brilezo.allgovernmentjob.service.QualificationListIntentService;
import com.brilezo.allgovernmentjob.service.StateListIntentService;
import com.google.android.material.internal.UserVisibilityImageButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.binding.DialogDoubleAlertBinding;
import utils.AppConfig;
import utils.AppConstants;
import utils.AppUtils;

/**
 * instrumentedPackages makes Robolectric instrument the com.facebook.ads classes, which is what
 * lets the FacebookInterstitialLoads shadow intercept their calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListsServicesAndPushTest.FacebookInterstitialLoads.class, instrumentedPackages = "com.facebook.ads")
public class ListsServicesAndPushTest {

    /** Counts the list screens' Facebook interstitial requests: the fallback when Google's fails. */
    @Implements(com.facebook.ads.InterstitialAd.class)
    public static class FacebookInterstitialLoads {
        /**
         * Static, so every shadowed ad instance adds to one tally; it is reset only in setUp, not
         * between launches within a test.
         */
        static int count;

        @Implementation
        protected void loadAd(com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config) {
            // The shadow replaces the real method body, so a call is counted and no ad request
            // goes out.
            count++;
        }
    }

    private Context app;

    @Before
    public void setUp() {
        // Also resets the backend's version code and AppConstants' static selections, which would
        // otherwise carry over between tests in the same JVM.
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        FacebookInterstitialLoads.count = 0;
    }

    /**
     * Runs the activity through create, start and resume via setup(); for example, 222 gives the
     * Admit Card list in the first test.
     */
    private AffairActivity launchList(int type) {
        AppConstants.selectedType = type;
        return Robolectric.buildActivity(AffairActivity.class).setup().get();
    }

    /**
     * Retrofit 2.9 on the JVM delivers callbacks on OkHttp's thread, not the main looper: after
     * the condition holds, give that thread a moment to finish the callback.
     */
    private static RecyclerView laidOut(AffairActivity activity) {
        // Measures the list at exactly 1080 by 300 pixels and lays it out, so RecyclerView creates
        // view holders for the rows that fit and scrolling has real positions to work with.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    @Test
    public void affairsAdmitCardsAndPrivateJobsListFirstPageAndOpenRowLinks() {
        // The four arrays run in parallel: index i pairs a type code with the title, first-row
        // name and link expected for it.
        int[] types = {333, 222, 444};
        int[] titles = {R.string.lblCurrentAffairs, R.string.lblAdmitCard, R.string.lblPrivateJob};
        String[] names = {"Current Affairs 1", "Admit Card 1", "Private Job 1"};
        String[] links = {"https://affairs.example/1", "https://admit.example/1", "https://private.example/1"};
        // Saved before the loop so every launch sees it; with this config each launch requests one
        // Facebook interstitial.
        AppConfig.getInstance().saveString(AppConfig.CONFIG_KEY, "{\"ads\":[31,35,36]}");
        for (int i = 0; i < types.length; i++) {
            AffairActivity activity = launchList(types[i]);
            // Cumulative: after the third launch the count is 3, because nothing resets it inside
            // the loop.
            assertEquals(i + 1, FacebookInterstitialLoads.count);
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            TestSupport.waitFor(() -> list.getAdapter() != null);
            assertEquals(app.getString(titles[i]), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
            // The first page holds 20 rows for each of the three types.
            assertEquals(20, list.getAdapter().getItemCount());
            // A view holder exists only after layout, which is why the list goes through laidOut
            // first; position 0 is the first row of the page.
            View row = laidOut(activity).findViewHolderForAdapterPosition(0).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvCurrentAffair)).getText().toString());
            // The click fires an ACTION_VIEW intent carrying the row's link, which the activity's
            // shadow records instead of launching.
            row.findViewById(R.id.cardViewCurrentAffair).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheSecondPageAndThenNoMore() {
        AffairActivity activity = launchList(333);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, FacebookInterstitialLoads.count); // the placement is off
        // Reaching the last of the first 20 rows is what makes the list request the next page.
        TestSupport.scrollUntilLastRowShows(laidOut(activity));
        // Offline now: any further request would show the no-connection toast.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut after the second-page request has left, so only a third request would
        // run into the missing connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.scrollBy(0, 5); // the second page is still on its way
        // 25 means the second page added 5 rows to the first 20.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // A large scroll reaches the end again; no toast and a count still at 25 show that no
        // third request was made.
        list.scrollBy(0, 100000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineListLaunchShowsNoConnectionToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before the launch, so the toast is checked straight after setup with no waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        launchList(222);
        assertEquals(app.getString(R.string.msgInternetConnUnavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listServicesGoForegroundStoreTheirListAndStop() {
        // AppConfig starts empty here, so the lists checked at the end can only have been stored
        // by the services.
        AppConfig config = AppConfig.getInstance();
        assertTrue(config.getStates().isEmpty() && config.getQualifications().isEmpty()
                && config.getCategories().isEmpty() && config.getFavorites().isEmpty());
        Class<?>[] services = {StateListIntentService.class, QualificationListIntentService.class, CategoryListIntentService.class};
        for (Class<?> cls : services) {
            // startCommand(0, 1) delivers one start with flags 0 and start id 1.
            Service service = Robolectric.buildService(cls.asSubclass(Service.class)).create().startCommand(0, 1).get();
            // Each service must call startForeground with this id; the class name in the failure
            // message shows which one did not.
            assertEquals(cls.getSimpleName(), 48754, shadowOf(service).getLastForegroundNotificationId());
            // The download completes asynchronously, so the main looper is pumped until the
            // service stops itself.
            TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
            assertTrue(shadowOf(service).isForegroundStopped());
        }
        // Offline, each one stops at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<?> cls : services) {
            Service service = Robolectric.buildService(cls.asSubclass(Service.class)).create().startCommand(0, 1).get();
            TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
            assertTrue(cls.getSimpleName(), shadowOf(service).isForegroundStopped());
        }
        // Checked after the offline pass, so these counts also show that the offline runs left the
        // lists stored by the online pass in place.
        assertEquals(4, config.getStates().size());
        assertEquals("Rajasthan", config.getStates().get(0).getName());
        assertEquals(4, config.getQualifications().size());
        assertEquals("10th Pass", config.getQualifications().get(0).getName());
        assertEquals(4, config.getCategories().size());
        // Index 3 is the last of the four categories.
        assertEquals("Teaching Jobs", config.getCategories().get(3).getName());
    }

    @Test
    public void pushDataMessagePostsJobNotificationAndEmptyMessagePostsNothing() {
        // Checks that FirebaseApp was set up with the app's own google_app_id before the service
        // is created.
        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().getOptions().getApplicationId());
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only message id and sender keys, so there is no data payload and no notification may be
        // posted.
        Bundle empty = new Bundle();
        empty.putString("google.message_id", "m-0");
        empty.putString("from", "100000000001");
        service.onMessageReceived(new RemoteMessage(empty));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // Copies the same metadata and adds one data entry, so the payload is the only difference
        // from the first message.
        Bundle data = new Bundle(empty);
        data.putString("job", "Clerk");
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("General-01", n.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        // The template is filled with the data map's string form, hence the braces in {job=Clerk}.
        assertEquals(app.getString(R.string.new_message_notification_placeholder_text_template, "{job=Clerk}"),
                shadowOf(n).getContentText().toString());
        // Tapping the notification opens JobByCategoryActivity.
        assertEquals(JobByCategoryActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void formatDateShowsDayMonthYearAndKeepsBadDates() {
        // 2026-02-08 becomes 08 Feb 2026, while a date in another pattern, or one with month 13
        // and day 40, comes back unchanged.
        assertEquals("08 Feb 2026", AppUtils.formatDate("2026-02-08"));
        assertEquals("31/12/2026", AppUtils.formatDate("31/12/2026"));
        assertEquals("2026-13-40", AppUtils.formatDate("2026-13-40"));
    }

    @Test
    public void userVisibilityButtonIsBuiltAndKeepsOnlySavedVisibility() {
        // Anonymous subclass with a null attribute set; setVisibility records the user's choice,
        // and applyVisibility with false changes what is shown without overwriting it.
        UserVisibilityImageButton button = new UserVisibilityImageButton(app, null) {};
        button.setVisibility(View.GONE);
        button.applyVisibility(View.VISIBLE, false);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, button.getUserSetVisibility());
    }

    @Test
    public void bindingOnLayoutWithoutItsViewsNamesTheMissingId() {
        View other = LayoutInflater.from(app).inflate(R.layout.item_current_affair, null, false);
        // item_current_affair has no cardViewNo, so bind throws and names the missing view by its
        // full resource name.
        NullPointerException e = assertThrows(NullPointerException.class, () -> DialogDoubleAlertBinding.bind(other));
        assertEquals("Missing required view with ID: com.brilezo.allgovernmentjob:id/cardViewNo", e.getMessage());
    }
}
