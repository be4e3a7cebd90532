/*
 * Robolectric tests that start the backend and launch HomeActivity through launchHome. launchHome
 * waits until the quiz tab's first page has arrived or the device is offline, then clears the
 * started-activity queue, so every later check reads only what its own click started. Views inside
 * a tab are found through the tab's fragment. Rows are clicked only after laidOut gives the list a
 * fixed 1080 by 600 size, so their view holders exist. Category cards and the search dialog report
 * through the static AppConstants fields, and favourites are read from and written to AppConfig.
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
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilezo.allgovernmentjob.activities.AffairActivity;
import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;
import com.brilezo.allgovernmentjob.activities.JobByPostActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.ui.home.FavoritesFragment;
import app.ui.home.QuizFragment;
import category.JobCategory;
import jobs.model.JobPost;
import qualifications.QualificationItem;
import utils.AppConfig;
import utils.AppConstants;
import utils.AppUtils;

/** The three tabs of HomeActivity: category cards with the search dialog, IMP Quiz notes, favourites. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private final Gson gson = new Gson();
    /**
     * Kept so the favourites test can pause and resume the same activity and make the tab reload.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private HomeActivity launchHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The IMP Quiz tab loads its first page at launch: let it land before the test goes on.
        RecyclerView notes = tab(controller.get(), QuizFragment.class).findViewById(R.id.recyclerJob);
        // The wait ends either when the device is offline, so no page will come, or when the notes
        // list has its adapter.
        TestSupport.waitFor(() -> !AppUtils.isNetworkAvailable() || notes.getAdapter() != null);
        // Drops activities started during launch, so started() later returns only what a test's
        // click opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller.get();
    }

    private static View tab(HomeActivity home, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the requested class. A missing tab raises an
        // AssertionError instead of handing a null view to the caller.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView laidOut(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 600);
        return recycler;
    }

    private static void clickRow(RecyclerView recycler, int position, int viewId) {
        laidOut(recycler).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        TestSupport.waitFor(() -> true);
    }

    private static String started() {
        Intent next = TestSupport.nextStartedActivity();
        // Class name of the next started activity, or null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachCategoryCardSetsItsTypeAndOpensItsScreen() {
        HomeActivity home = launchHome();
        // Each row holds the card's layout id, the selectedType its click must set and its label
        // string resource.
        Object[][] cards = {
                {R.id.layoutLatest, 17, R.string.latestJobs}, {R.id.layoutTenTwelvePass, 12, R.string.lblTenPass},
                {R.id.layoutGraduate, 16, R.string.lblGraduate}, {R.id.layoutPolice, 20, R.string.lblPolice},
                {R.id.layoutDefence, 14, R.string.lblDefence}, {R.id.layoutSsc, 32, R.string.lblSSC},
                {R.id.layoutPsc, 21, R.string.lblPSC}, {R.id.layoutBanking, 34, R.string.lblBank},
                {R.id.layoutRailway, 22, R.string.lblRailway}, {R.id.layoutEngineering, 15, R.string.lblEngineering},
                {R.id.layoutWalking, 33, R.string.lblWalkInInterview}, {R.id.layoutMedical, 18, R.string.lblMedicalJobs},
                {R.id.layoutOther, 19, R.string.lblOtherJobs}, {R.id.layoutCurrentAffair, 333, R.string.lblCurrentAffairs},
                {R.id.layoutAdmitCard, 222, R.string.lblAdmitCard}, {R.id.layoutPrivateJob, 444, R.string.lblPrivateJob}};
        for (Object[] card : cards) {
            View item = home.findViewById((int) card[0]);
            String label = home.getString((int) card[2]);
            assertEquals(label, ((TextView) item.findViewById(R.id.tvCategory)).getText().toString());
            // Reset before each click, so a card that sets nothing fails instead of passing on the
            // previous card's value.
            AppConstants.selectedType = 0;
            item.findViewById(R.id.cardCategory).performClick();
            assertEquals(label, (int) card[1], AppConstants.selectedType);
            // Types above 100 (333, 222 and 444) open AffairActivity; every other type opens the
            // job list.
            Class<?> screen = (int) card[1] > 100 ? AffairActivity.class : JobByCategoryActivity.class;
            assertEquals(label, screen.getName(), started());
        }
        // The search card (the 17th) with no stored qualifications/states opens nothing.
        View search = home.findViewById(R.id.layoutSearch);
        assertEquals(home.getString(R.string.lblSearchBoth), ((TextView) search.findViewById(R.id.tvCategory)).getText().toString());
        search.findViewById(R.id.cardCategory).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started());
    }

    @Test
    public void searchDialogStoresQualificationAndStateAndSubmitOpensSearch() {
        // Stored before launch so the search dialog has lists to offer. The ids are JSON strings
        // and later read back as ints.
        AppConfig.getInstance().setQualificationList(gson.fromJson(
                "[{'id':'1','name':'10th Pass'},{'id':'2','name':'12th Pass'}]",
                new TypeToken<List<QualificationItem>>() {}.getType()));
        AppConfig.getInstance().setStateList(gson.fromJson(
                "[{'id':'1','name':'Rajasthan'},{'id':'2','name':'Uttar Pradesh'},{'id':'3','name':'Bihar'}]",
                new TypeToken<List<JobCategory>>() {}.getType()));
        HomeActivity home = launchHome();
        View searchCard = home.findViewById(R.id.layoutSearch).findViewById(R.id.cardCategory);

        searchCard.performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search.isShowing());
        search.findViewById(R.id.cardViewQualification).performClick();
        Dialog qualification = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.lblSelectQualification),
                ((TextView) qualification.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Row 1 is "12th Pass" with id "2", so qualificationId becomes 2.
        clickRow(qualification.findViewById(R.id.recyclerState), 1, R.id.tvState);
        // Picking a row closes only the picker. The search dialog stays open and shows the choice.
        assertFalse(qualification.isShowing());
        search.findViewById(R.id.cardViewState).performClick();
        Dialog state = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.lblSelectState),
                ((TextView) state.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Row 2 is "Bihar" with id "3", so stateId becomes 3.
        clickRow(state.findViewById(R.id.recyclerState), 2, R.id.tvState);
        assertFalse(state.isShowing());

        assertEquals(2, AppConstants.qualificationId);
        assertEquals(3, AppConstants.stateId);
        assertEquals("12th Pass", ((TextView) search.findViewById(R.id.tvDialogQualification)).getText().toString());
        assertEquals("Bihar", ((TextView) search.findViewById(R.id.tvDialogState)).getText().toString());
        search.findViewById(R.id.cardViewSubmit).performClick();
        assertFalse(search.isShowing());
        // Submitting with both choices made sets type 25 and opens the job list.
        assertEquals(25, AppConstants.selectedType);
        assertEquals(JobByCategoryActivity.class.getName(), started());

        // Cleared so that the cancel path can be seen to leave the type untouched.
        AppConstants.selectedType = 0;
        searchCard.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second click builds a new dialog instead of showing the first one again.
        assertTrue(again != search && again.isShowing());
        again.findViewById(R.id.cardViewCancel).performClick();
        assertFalse(again.isShowing());
        assertEquals(0, AppConstants.selectedType);
        assertNull(started());
    }

    @Test
    public void quizTabPagesNotesOnScrollAndOpensTheirLinks() throws Exception {
        HomeActivity home = launchHome();
        View quiz = tab(home, QuizFragment.class);
        RecyclerView recycler = quiz.findViewById(R.id.recyclerJob);
        // The first page holds 20 notes.
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.cardViewNoData).getVisibility());

        // Scrolling far past the end requests the next page, and the list grows from 20 to 24
        // notes.
        laidOut(recycler).scrollBy(0, 100000);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 24);
        // A second scroll to the end must not request more. The private page field, read by
        // reflection, stays at 1 after the second page.
        laidOut(recycler).scrollBy(0, 100000);
        TestSupport.waitFor(() -> true);
        Field page = QuizFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals("no page after the last", 1, page.get(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuizFragment).findFirst().get()));
        assertEquals(24, recycler.getAdapter().getItemCount());

        // Position 22 is scrolled into view before its holder is looked up. It is the 23rd note,
        // hence the link ending in 23.
        laidOut(recycler).scrollToPosition(22);
        clickRow(recycler, 22, R.id.cardViewCurrentAffair);
        Intent view = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://notes.example/23", view.getDataString());
    }

    @Test
    public void quizTabOfflineShowsNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the quiz tab show the no-connection message in place
        // of the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        View quiz = tab(launchHome(), QuizFragment.class);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.cardViewNoData).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.recyclerJob).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msgInternetConnUnavailable),
                ((TextView) quiz.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void favouritesTabOpensSharesAndRemovesByNumericId() {
        HomeActivity home = launchHome();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestSupport.waitFor(() -> true);
        View favourites = tab(home, FavoritesFragment.class);
        TextView noData = favourites.findViewById(R.id.tvNoData);
        String empty = home.getString(R.string.msgNoFavoriteJob);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.cardViewNoData).getVisibility());
        assertEquals(empty, noData.getText().toString());

        // The favourites are written straight to AppConfig. Pausing and resuming the activity
        // makes the tab read them again.
        AppConfig.getInstance().saveFavorites(posts("[{'id':'7','title':'Clerk','favorite':true},"
                + "{'id':'8','title':'Peon','favorite':true}]"));
        controller.pause().resume();
        TestSupport.waitFor(() -> true);
        RecyclerView recycler = favourites.findViewById(R.id.recyclerFavorite);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.cardViewNoData).getVisibility());
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("Clerk", ((TextView) laidOut(recycler).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvJobTitle)).getText().toString());

        // Clicking the card opens the post screen with the JobPost serialized under postData.
        clickRow(recycler, 0, R.id.cardView);
        Intent open = TestSupport.nextStartedActivity();
        assertEquals(JobByPostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", ((JobPost) open.getSerializableExtra("postData")).getId());

        clickRow(recycler, 1, R.id.ivShare);
        Intent share = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Peon")
                && text.contains("https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob"));

        // The stored list now spells the ids differently: the shown "7" still removes "07".
        AppConfig.getInstance().saveFavorites(posts("[{'id':'08','title':'Peon'},{'id':'07','title':'Clerk'}]"));
        // The adapter still shows the earlier rows 7 and 8 while the stored list is replaced
        // underneath. Removing row 0 must delete the stored "07", keep "08" and drop the adapter's
        // first row.
        clickRow(recycler, 0, R.id.ivFavourite);
        List<JobPost> stored = AppConfig.getInstance().getFavorites();
        assertEquals(1, stored.size());
        assertEquals("08", stored.get(0).getId());
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Peon", ((TextView) laidOut(recycler).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvJobTitle)).getText().toString());

        // Removing the last favourite hides the list and brings back the empty message.
        clickRow(recycler, 0, R.id.ivFavourite);
        assertTrue(AppConfig.getInstance().getFavorites().isEmpty());
        assertEquals(View.GONE, recycler.getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.cardViewNoData).getVisibility());
        assertEquals(empty, noData.getText().toString());
    }

    /**
     * Gson parses leniently when given a string, so the single-quoted JSON in these tests is
     * accepted.
     */
    private List<JobPost> posts(String json) {
        return gson.fromJson(json, new TypeToken<List<JobPost>>() {}.getType());
    }
}
