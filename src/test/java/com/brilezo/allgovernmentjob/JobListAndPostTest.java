/*
 * Robolectric tests that compute expected results from stubs/backend/data.json and compare them
 * with what the job list and job post screens show. The in predicates select jobs from that file
 * and titles collects their titles in file order. Screen rows are read by texts after layout has
 * forced a size. The list screen takes its type, state and qualification from AppConstants, which
 * launchList and the tests set before the activity is built. Favourites are checked through
 * AppConfig, which the home favourites tab also reads, so a star set on one screen shows on
 * another.
 */
package com.brilezo.allgovernmentjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;
import com.brilezo.allgovernmentjob.activities.JobByPostActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import category.JobCategory;
import jobs.model.JobPost;
import utils.AppConfig;
import utils.AppConstants;

/** Job list (JobByCategoryActivity) and job post (JobByPostActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class JobListAndPostTest {
    /**
     * The text that follows the post name in every shared message: two line breaks and the store
     * link.
     */
    private static final String STORE = " \n \n https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";
    private JsonObject data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Parsed fresh before each test, so the expected titles come from the file's current
        // contents.
        try (FileReader reader = new FileReader("stubs/backend/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    public void eachScreenTypeRequestsItsJobs() {
        // Pairs each screen type with the filter its jobs must match, given stateId 2 and
        // qualificationId 3. Type 25 must match both, and type 17, using in with no ids, matches
        // every job.
        Object[][] table = {
                {24, in("stateID", 2)}, {23, in("qualificationID", 3)}, {12, in("qualificationID", 3, 7)},
                {16, in("qualificationID", 4, 5)}, {18, in("qualificationID", 14, 15, 17, 28, 34)},
                {25, in("stateID", 2).and(in("qualificationID", 3))}, {17, in("id")},
                {22, in("categoryID", 4)}, {20, in("categoryID", 6)}, {19, in("categoryID", 10)},
                {21, in("categoryID", 8, 3)}, {33, in("categoryID", 9)}, {15, in("categoryID", 7)},
                {32, in("categoryID", 2)}, {34, in("categoryID", 1)}, {14, in("categoryID", 5)}};
        for (Object[] row : table) {
            int type = (Integer) row[0];
            @SuppressWarnings("unchecked")
            List<String> want = titles((Predicate<JsonObject>) row[1]);
            // Set on every pass because each launch reads them; types 23, 24 and 25 depend on
            // them.
            AppConstants.stateId = 2;
            AppConstants.qualificationId = 3;
            JobByCategoryActivity list = launchList(type);
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            View empty = list.findViewById(R.id.layoutEmpty);
            // The wait ends on either outcome: rows arrive, or the empty view is shown.
            TestSupport.waitFor(() -> rv.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
            // Only the first 12 expected titles are compared, because one page holds 12. A 50000
            // px tall layout puts every loaded row on screen. For example, 30 matching jobs are
            // compared on their first 12 titles.
            assertEquals("type " + type, want.subList(0, Math.min(12, want.size())), texts(layout(rv, 1080, 50000), R.id.tvJobTitle));
            // only type 18 asks for qualifications no job has: the empty view replaces the list
            assertEquals("type " + type, want.isEmpty(), empty.getVisibility() == View.VISIBLE && rv.getVisibility() == View.GONE);
            // The filter control is hidden only for the state-based types 24 and 25.
            assertEquals("type " + type, type == 24 || type == 25 ? View.GONE : View.VISIBLE,
                    list.findViewById(R.id.layoutFilter).getVisibility());
        }
    }

    @Test
    public void latestListPagesOnScrollAndCategoryFilterRestartsFromFirstPage() throws Exception {
        AppConfig.getInstance().setCategoryList(new Gson().fromJson(data.get("categories"),
                new TypeToken<List<JobCategory>>() {}.getType()));
        JobByCategoryActivity list = launchList(17);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        Field page = JobByCategoryActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 12);
        // page is read by reflection. A scroll that shows the last row sends the request for the
        // second page.
        TestSupport.scrollUntilLastRowShows(layout(rv, 1080, 400));
        // The scroll comes while that request is still open, so page must stay 1.
        rv.scrollBy(0, 5); // page 1 is still on its way: no second request
        assertEquals(1, page.getInt(list));
        // Pages raise the count from 12 to 24, then to 30. The scroll after 30 finds no further
        // page, so page ends at 2.
        for (int shown : new int[] {24, 30}) {
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == shown);
            layout(rv, 1080, 400).scrollBy(0, 1000000);
        }
        assertEquals("no page after the third", 2, page.getInt(list));
        assertEquals(30, rv.getAdapter().getItemCount());

        list.findViewById(R.id.layoutFilter).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView categories = layout(picker.findViewById(R.id.recyclerState), 1080, 2000);
        // The picker lists 4 categories, and row 1 is expected to read Bank Jobs.
        assertEquals(4, categories.getChildCount());
        categories.getChildAt(1).findViewById(R.id.tvState).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Bank Jobs", ((TextView) list.findViewById(R.id.tvFilter)).getText().toString());
        View empty = list.findViewById(R.id.layoutEmpty);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        // The reloaded list is compared in full, not only its first 12 rows, against the jobs the
        // predicate selects.
        assertEquals(titles(in("stateID", 2)), texts(layout(rv, 1080, 50000), R.id.tvJobTitle));
    }

    @Test
    public void categoryFilterAfterAnOfflineFirstLoadRequestsTheCategory() {
        AppConfig.getInstance().setCategoryList(new Gson().fromJson(data.get("categories"),
                new TypeToken<List<JobCategory>>() {}.getType()));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The first load runs offline. The network returns before the filter is used.
        shadowOf(cm).setActiveNetworkInfo(null);
        JobByCategoryActivity list = launchList(17);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        shadowOf(cm).setActiveNetworkInfo(online);
        list.findViewById(R.id.layoutFilter).performClick();
        layout(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerState), 1080, 2000)
                .getChildAt(1).findViewById(R.id.tvState).performClick();
        // Picking a category must send its own request even though no first page was ever loaded.
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        assertEquals(titles(in("stateID", 2)), texts(layout(rv, 1080, 50000), R.id.tvJobTitle));
    }

    @Test
    public void listRowSharesOpensAndStarsPost() {
        JobByCategoryActivity list = launchList(17);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        View row = layout(rv, 1080, 2000).getChildAt(0);
        row.findViewById(R.id.ivShare).performClick();
        Intent share = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is "Post Name: ", the title and the store suffix.
        assertEquals("Post Name: Teacher Recruitment 1" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.cardView).performClick();
        Intent open = TestSupport.nextStartedActivity();
        assertEquals(JobByPostActivity.class.getName(), open.getComponent().getClassName());
        // The post reaches the detail screen as a serialized JobPost under postData.
        assertEquals("1", ((JobPost) open.getSerializableExtra("postData")).getId());

        row.findViewById(R.id.ivFavourite).performClick();
        assertEquals(List.of("1"), favouriteIds());
        // The row is looked up again after layout because starring rebinds it with the filled
        // icon.
        assertEquals(R.drawable.ic_fav, icon(layout(rv, 1080, 2000).getChildAt(0), R.id.ivFavourite));
        // A new HomeActivity shows the starred post in its favourites tab, because both screens
        // read AppConfig.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestSupport.waitFor(() -> true);
        assertEquals(List.of("Teacher Recruitment 1"), texts(layout(home.findViewById(R.id.recyclerFavorite), 1080, 2000), R.id.tvJobTitle));

        // Unstarring from the list removes the post from the store and brings back the outline
        // icon.
        layout(rv, 1080, 2000).getChildAt(0).findViewById(R.id.ivFavourite).performClick();
        assertTrue(favouriteIds().isEmpty());
        assertEquals(R.drawable.ic_un_fav, icon(layout(rv, 1080, 2000).getChildAt(0), R.id.ivFavourite));
    }

    @Test
    public void postShowsSubPostsAndRelatedPostsAndTogglesFavourite() {
        // Opens post 3 from a Gson-parsed JobPost, as the list passes it. The related section
        // turning visible marks the end of loading.
        JobByPostActivity post = Robolectric.buildActivity(JobByPostActivity.class, postIntent("3")).setup().get();
        View related = post.findViewById(R.id.layoutRelated);
        TestSupport.waitFor(() -> related.getVisibility() == View.VISIBLE);
        assertEquals("Teacher Recruitment 3", ((TextView) post.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView subPosts = layout(post.findViewById(R.id.rvJobs), 1080, 5000);
        assertEquals(List.of("Clerk", "Assistant"), texts(subPosts, R.id.tvDescription));
        // Last dates are shown in the dd MMM yyyy form that AppUtils.formatDate produces.
        assertEquals(List.of("Last Date: 22 Apr 2026", "Last Date: 22 Apr 2026"), texts(subPosts, R.id.tvLastDate));
        subPosts.getChildAt(1).findViewById(R.id.btnViewDetail).performClick();
        assertEquals("https://jobs.example/3/2", TestSupport.nextStartedActivity().getDataString());
        // The very wide layout makes every related row get laid out.
        RecyclerView relatedPosts = layout(post.findViewById(R.id.rvRelated), 100000, 1000);
        // Related posts are the other jobs in category 4; post 3 itself is excluded.
        assertEquals(titles(in("categoryID", 4).and(job -> job.get("id").getAsInt() != 3)),
                texts(relatedPosts, R.id.tvRelatedPostName));
        relatedPosts.getChildAt(1).findViewById(R.id.cardViewRelatedPost).performClick();
        assertEquals("https://jobs.example/5", TestSupport.nextStartedActivity().getDataString());
        post.findViewById(R.id.btnShare).performClick();
        Intent share = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Post Name: Teacher Recruitment 3" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        View root = post.getWindow().getDecorView();
        assertEquals(R.drawable.ic_un_fav, icon(root, R.id.imgFavorite));
        root.findViewById(R.id.imgFavorite).performClick();
        assertEquals(R.drawable.ic_fav, icon(root, R.id.imgFavorite));
        assertEquals(List.of("3"), favouriteIds());
        // A second screen for the same post reads the stored favourite and opens starred.
        // Unstarring there empties the store.
        View again = Robolectric.buildActivity(JobByPostActivity.class, postIntent("3")).setup().get().getWindow().getDecorView();
        assertEquals("stored favourite opens starred", R.drawable.ic_fav, icon(again, R.id.imgFavorite));
        again.findViewById(R.id.imgFavorite).performClick();
        assertEquals(R.drawable.ic_un_fav, icon(again, R.id.imgFavorite));
        assertTrue(favouriteIds().isEmpty());
    }

    private static JobByCategoryActivity launchList(int type) {
        AppConstants.selectedType = type;
        return Robolectric.buildActivity(JobByCategoryActivity.class).setup().get();
    }

    /** A fresh JobPost as the list passes it (parsed by Gson, under "postData"). */
    private Intent postIntent(String id) {
        // If several jobs share the id, the last one wins; if none has it, the extras stay empty.
        Bundle extras = new Bundle();
        for (JsonElement job : jobs()) {
            if (job.getAsJsonObject().get("id").getAsString().equals(id)) {
                extras.putSerializable("postData", new Gson().fromJson(job, JobPost.class));
            }
        }
        return new Intent(RuntimeEnvironment.getApplication(), JobByPostActivity.class).putExtras(extras);
    }

    private JsonArray jobs() {
        return data.getAsJsonArray("jobs");
    }

    /** Jobs whose field is one of the ids (no ids: every job). */
    private static Predicate<JsonObject> in(String field, int... ids) {
        // With no ids the predicate accepts every job. Otherwise the field must equal one of the
        // ids, so in("categoryID", 8, 3) matches either category.
        return job -> ids.length == 0 || IntStream.of(ids).anyMatch(id -> job.get(field).getAsInt() == id);
    }

    private List<String> titles(Predicate<JsonObject> filter) {
        List<String> titles = new ArrayList<>();
        for (JsonElement job : jobs()) {
            if (filter.test(job.getAsJsonObject())) {
                titles.add(job.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    private static List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        AppConfig.getInstance().getFavorites().forEach(post -> ids.add(post.getId()));
        return ids;
    }

    private static int icon(View root, int id) {
        // Identifies a drawable by the resource id Robolectric recorded when it was created.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Exact measure specs followed by layout make RecyclerView create child views without a
     * window.
     */
    private static RecyclerView layout(RecyclerView rv, int width, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, height);
        return rv;
    }

    /**
     * Reads only children that have been laid out, so the result depends on the size last given to
     * layout.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
