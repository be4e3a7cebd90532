/*
 * Shows a paged list of job posts for whichever screen type is set in the shared
 * AppConstants.selectedType, with an optional category filter. onCreate works out the launch
 * source and whether interstitials are allowed, then initViews wires the views and ads and makes
 * the first loadJobs call. requestJobs picks one of five server endpoints from selectedType and
 * the current page; every callback runs hideProgress and then handleJobResponse or showEmptyState.
 * Scrolling to the end moves page forward and loads again. Item taps come back through
 * handleJobAction or handleNotificationAction, which open details, toggle a saved favourite or
 * share the post.
 */
package com.brilezo.allgovernmentjob.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brilezo.allgovernmentjob.R;

import jobs.adapter.FavouriteJobAdapter;

import app.jobs.ApiClientProvider;
import app.jobs.ApiService;

import category.JobCategory;

import app.binding.ActivityJobByCategoryBinding;

import dialogs.CategoryPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.CategoryPickerListener;

import jobs.model.JobPost;
import jobpost.JobPostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppConfig;
import utils.AppConstants;
import utils.AppUtils;
import utils.ProgressDialogHelper;

public class JobByCategoryActivity extends AppCompatActivity {
    private ActivityJobByCategoryBinding binding;
    private LinearLayoutManager layoutManager;
    private FavouriteJobAdapter adapter;
    /**
     * Total job count reported by the last non-empty response; getTotalPages divides it by
     * pageSize.
     */
    private int totalItems;
    /**
     * Body of the most recent successful response. initViews gives it an empty placeholder before
     * the first request.
     */
    private JobPostResponse response;
    /**
     * Used only to turn totalItems into a page count. It is never sent with a request.
     */
    private int pageSize = 12;
    /**
     * Zero-based page index sent with every request. The scroll listener advances it and a new
     * category resets it to 0.
     */
    private int page = 0;
    /**
     * Filter id sent to the state and category endpoints. It stays 0 until a category is picked in
     * the dialog.
     */
    private int categoryId = 0;
    /**
     * Holds the "FromNotification" extra when one was passed. The empty default keeps the equals
     * checks from ever running on null.
     */
    private String source = "";
    /**
     * False once the page after the current one would reach getTotalPages. The scroll listener
     * then stops asking for more.
     */
    boolean hasMore = true;
    /**
     * Set just before a request is sent and cleared by hideProgress. It keeps scrolling from
     * starting a second request while one is in flight.
     */
    boolean loading = false;
    /**
     * Only the first load shows the blocking progress dialog. The scroll listener turns this off
     * for the pages that follow, and nothing turns it back on.
     */
    boolean showProgress = true;
    /**
     * Decided in onCreate from AppConfig, either for the notification case or for the current
     * selectedType.
     */
    boolean showInterstitial;
    /**
     * Every page loaded so far, in order. The adapter is given this same list, so adding to it and
     * calling notify updates what is shown.
     */
    private List<JobPost> jobPosts = new ArrayList<>();


    /**
     * Requests a Google interstitial only when the network is up and showInterstitial allows it,
     * and shows it as soon as it loads. If the load fails, it falls back to the Facebook
     * interstitial.
     */
    private void loadInterstitialAd() {
        try {
            if (AppUtils.isNetworkAvailable() && showInterstitial) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        showFacebookInterstitial();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstitialAd.show(JobByCategoryActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void showFacebookInterstitial() {
        try {
            // Fallback interstitial. Only onAdLoaded does any work, and it shows the ad right
            // away. Errors and the other events are ignored.
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this,
                    getResources().getString(R.string.fb_interstitial_ad_unit_id));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        try {
            if (AppConstants.selectedType == 24 || AppConstants.selectedType == 25) {
                binding.layoutFilter.setVisibility(View.GONE);
            } else {
                binding.layoutFilter.setVisibility(View.VISIBLE);
                binding.tvFilter.setText("All India");
            }
            setupClickListeners();
            loadInterstitialAd();
            loadBannerAd();
            // The listener only reads layoutManager inside onScrolled, so it is fine that
            // layoutManager is assigned a few lines below.
            setupScrollListener();


            setSupportActionBar(binding.toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // An empty placeholder, so response is not null before the first callback replaces it.
            response = new JobPostResponse();
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setPadding(5, 5, 5, 5);
            // Runs last, so the layout manager is in place and the scroll listener is attached
            // before any page arrives.
            loadJobs();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Handles a fresh page. Each new post is flagged as a favourite if its id matches a saved
     * favourite by String equals. The page is then appended to jobPosts, and hasMore and the
     * adapter are updated. An empty or missing page goes to showEmptyState(true), which only shows
     * the empty view when nothing has been loaded yet.
     */
    private void handleJobResponse() {
        try {
            if (response.getData() != null && response.getData().size() > 0) {
                showEmptyState(false);
                totalItems = response.getTotal();
                List<JobPost> list = AppConfig.getInstance().getFavorites();
                if (list != null) {
                    // Each new post is checked against every saved favourite, so the cost is the
                    // page size times the number of favourites.
                    for (int i = 0; i < response.getData().size(); i++) {
                        JobPost jobPost = response.getData().get(i);
                        for (int j = 0; j < list.size(); j++) {
                            JobPost savedJob = list.get(j);
                            if (jobPost.getId().equals(savedJob.getId())) {
                                jobPost.setFavorite(true);
                            }
                        }
                    }
                }
                jobPosts.addAll(response.getData());
                // Example: total 30 with pageSize 12 gives 3 pages. After page 0 the check is 1 <
                // 3, and after page 1 it is 2 < 3, so both load more. After page 2 it is 3 < 3,
                // which is false, so paging stops.
                hasMore = getNextPage() < getTotalPages();
                loading = false;
                updateAdapter();
            } else {
                showEmptyState(true);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * The first time, or after the list has been emptied, this builds a new adapter. Mode 1 with
     * handleNotificationAction is used when launched from a notification, and mode 0 with
     * handleJobAction otherwise. After that it only passes jobPosts back through setJobs.
     */
    private void updateAdapter() {
        try {
            adapter = (FavouriteJobAdapter) binding.recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                if (source.equals("FromNotification")) {
                    adapter = new FavouriteJobAdapter(JobByCategoryActivity.this, jobPosts, 1, (position, key) -> {
                        handleNotificationAction(position, key);
                    });
                } else {
                    adapter = new FavouriteJobAdapter(JobByCategoryActivity.this, jobPosts, 0, (position, key) -> {
                        handleJobAction(position, key);
                    });
                }
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.setJobs(jobPosts);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Flips the saved state of the post at pos and writes the whole favourites list back through
     * AppConfig. Ids are compared as parsed integers, so an id that is not numeric throws, and the
     * catch block logs it before anything is saved.
     */
    private void toggleSaved(int pos) {
        try {
            List<JobPost> list;
            if (jobPosts.get(pos).isFavorite()) {
                list = AppConfig.getInstance().getFavorites();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Only the first saved entry with a matching id is removed.
                for (int y = 0; y < list.size(); y++) {
                    if (Integer.parseInt(list.get(y).getId()) == Integer.parseInt(jobPosts.get(pos).getId())) {
                        list.remove(y);
                        break;
                    }
                }
                AppConfig.getInstance().saveFavorites(list);
                jobPosts.get(pos).setFavorite(false);
            } else {
                list = AppConfig.getInstance().getFavorites();
                if (list == null) {
                    list = new ArrayList<>();
                }
                boolean isExist = false;
                for (JobPost job : list) {
                    if (Integer.parseInt(job.getId()) == Integer.parseInt(jobPosts.get(pos).getId())) {
                        isExist = true;
                        break;
                    }
                }
                // The post is added and flagged only if no saved entry has its id. The list is
                // saved in both cases.
                if (!isExist) {
                    jobPosts.get(pos).setFavorite(true);
                    list.add(jobPosts.get(pos));
                }
                AppConfig.getInstance().saveFavorites(list);
            }
            // Uses the adapter field set by updateAdapter to redraw the changed heart state.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * With show true, the empty view appears only if no posts are loaded. This way a failed later
     * page leaves the current list on screen.
     */
    private void showEmptyState(boolean show) {
        try {
            if (show && jobPosts.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.txtEmptyMessage.setText(getResources().getString(R.string.msgNoJobsFound));
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Loads the next page when scrolling down reaches the last item. Example: 12 items, first
     * visible 8, 4 visible gives 8 + 4 >= 12, so the load fires if no request is running and
     * hasMore is true.
     */
    private void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls and the initial layout pass, where dy is 0, never trigger paging.
                if (dy > 0) {
                    int visibleCount = layoutManager.getChildCount();
                    int count = layoutManager.getItemCount();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    if (!loading && hasMore && (visibleCount + firstVisible) >= count) {
                        // Later pages load without the blocking dialog.
                        showProgress = false;
                        page = getNextPage();
                        loadJobs();
                    }
                }
            }
        });
    }

    /**
     * Turns an unset type of 0 into 17 before every request, so that case takes the getJobsByState
     * branch.
     */
    private void loadJobs() {
        if (AppConstants.selectedType == 0) {
            AppConstants.selectedType = 17;
        }
        requestJobs();
    }

    private void setupClickListeners() {
        // Tapping the empty state opens the first configured link, and tapping the filter opens
        // the category picker.
        binding.layoutEmpty.setOnClickListener(this::openFirstLink);
        binding.layoutFilter.setOnClickListener(this::showCategoryPicker);
    }

    private int getNextPage() {
        return page + 1;
    }


    /**
     * Sends one request for the current page. The branch is chosen from selectedType: 24 uses the
     * state list, 23/12/16/18 use qualification ids, 25 uses state and qualification, 17 uses
     * state with categoryId, and any other value uses the category endpoint. Every callback calls
     * hideProgress first, then handleJobResponse on a success with a body, or showEmptyState(true)
     * otherwise.
     */
    private void requestJobs() {
        try {
            // Without a network connection only a message is shown. loading stays as it was and no
            // callback runs.
            if (AppUtils.isNetworkAvailable()) {
                if (showProgress) {
                    ProgressDialogHelper.getInstance().show(this);
                }
                // Set before the call is queued so the scroll listener cannot queue a second one.
                // It is cleared in hideProgress.
                loading = true;
                Call<JobPostResponse> call = null;
                if (AppConstants.selectedType == 24) {


                    call = ApiClientProvider.getInstance(this)
                            .createService(ApiService.class)
                            .getJobsByStateList(AppUtils.getToken(this), AppConstants.stateId,
                                    page);

                    call.enqueue(new Callback<JobPostResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<JobPostResponse> call, @NonNull Response<JobPostResponse> response) {
                            hideProgress();
                            if (response.isSuccessful() && response.body() != null) {
                                JobByCategoryActivity.this.response = response.body();
                                handleJobResponse();
                            } else {
                                showEmptyState(true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JobPostResponse> call, @NonNull Throwable t) {
                            hideProgress();
                            showEmptyState(true);
                        }
                    });

                } else if (AppConstants.selectedType == 23 || AppConstants.selectedType == 12 || AppConstants.selectedType == 16 || AppConstants.selectedType == 18) {
                    // Type 23 sends the single qualificationId from AppConstants. Types 18, 16 and
                    // 12 replace it with the fixed comma-separated id lists below.
                    String value = String.valueOf(AppConstants.qualificationId);
                    switch (AppConstants.selectedType) {
                        case 18:
                            value = "14,15,17,28,34";
                            break;
                        case 16:
                            value = "4,5";
                            break;
                        case 12:
                            value = "3,7";
                            break;
                    }
                    call = ApiClientProvider.getInstance(this)
                            .createService(ApiService.class)
                            .getJobsByQualificationId(AppUtils.getToken(this), value,
                                    page);
                    call.enqueue(new Callback<JobPostResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<JobPostResponse> call, @NonNull Response<JobPostResponse> response) {
                            hideProgress();
                            if (response.isSuccessful() && response.body() != null) {
                                JobByCategoryActivity.this.response = response.body();
                                handleJobResponse();
                            } else {
                                showEmptyState(true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JobPostResponse> call, @NonNull Throwable t) {
                            hideProgress();
                            showEmptyState(true);
                        }
                    });
                } else if (AppConstants.selectedType == 25) {

                    call = ApiClientProvider.getInstance(this)
                            .createService(ApiService.class)
                            .getJobsByStateAndQualification(AppUtils.getToken(this), AppConstants.stateId, AppConstants.qualificationId,
                                    page);
                    call.enqueue(new Callback<JobPostResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<JobPostResponse> call, @NonNull Response<JobPostResponse> response) {
                            hideProgress();
                            if (response.isSuccessful() && response.body() != null) {
                                JobByCategoryActivity.this.response = response.body();
                                handleJobResponse();
                            } else {
                                showEmptyState(true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JobPostResponse> call, @NonNull Throwable t) {
                            hideProgress();
                            showEmptyState(true);
                        }
                    });

                } else if (AppConstants.selectedType == 17) {

                    // Although the branch uses the state endpoint, the id it sends is categoryId
                    // from the picker, not AppConstants.stateId.
                    call = ApiClientProvider.getInstance(this)
                            .createService(ApiService.class)
                            .getJobsByState(AppUtils.getToken(this), categoryId,
                                    page);
                    call.enqueue(new Callback<JobPostResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<JobPostResponse> call, @NonNull Response<JobPostResponse> response) {
                            hideProgress();
                            if (response.isSuccessful() && response.body() != null) {
                                JobByCategoryActivity.this.response = response.body();
                                handleJobResponse();
                            } else {
                                showEmptyState(true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JobPostResponse> call, @NonNull Throwable t) {
                            hideProgress();
                            showEmptyState(true);
                        }
                    });

                } else {
                    // Map the screen type to the category ids the server expects
                    String value = String.valueOf(AppConstants.selectedType);
                    // Most cases also rewrite the shared selectedType to the id they send. A later
                    // page then falls to the default of this switch, and String.valueOf produces
                    // the same value. Example: 22 sends "4" and becomes 4, and the next page sends
                    // "4" again. Case 21 keeps its type, so every page sends "8,3".
                    switch (AppConstants.selectedType) {
                        case 22:
                            value = "4";
                            AppConstants.selectedType = 4;
                            break;
                        case 20:
                            value = "6";
                            AppConstants.selectedType = 6;
                            break;
                        case 19:
                            value = "10";
                            AppConstants.selectedType = 10;
                            break;

                        case 21:
                            value = "8,3";
                            break;

                        case 33:
                            value = "9";
                            AppConstants.selectedType = 9;
                            break;


                        case 15:
                            value = "7";
                            AppConstants.selectedType = 7;
                            break;


                        case 32:
                            value = "2";
                            AppConstants.selectedType = 2;
                            break;


                        case 34:
                            value = "1";
                            AppConstants.selectedType = 1;
                            break;

                        case 14:
                            value = "5";
                            AppConstants.selectedType = 5;
                            break;
                    }

                    // categoryId goes with the type ids, so the picker narrows this endpoint as
                    // well.
                    call = ApiClientProvider.getInstance(this)
                            .createService(ApiService.class)
                            .getJobsByCategory(AppUtils.getToken(this), value, categoryId,
                                    page);
                    call.enqueue(new Callback<JobPostResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<JobPostResponse> call, @NonNull Response<JobPostResponse> response) {
                            hideProgress();
                            if (response.isSuccessful() && response.body() != null) {
                                JobByCategoryActivity.this.response = response.body();
                                handleJobResponse();
                            } else {
                                showEmptyState(true);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JobPostResponse> call, @NonNull Throwable t) {
                            hideProgress();
                            showEmptyState(true);
                        }
                    });

                }
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Float division rounds a partial last page up. For example, 25 items over 12 gives 2.08,
     * which rounds to 3. Zero items gives 0 pages.
     */
    private int getTotalPages() {
        return (int) Math.ceil((float) totalItems / pageSize);
    }

    private void hideProgress() {
        // Every answer or failure ends here, so the next page may be asked for.
        loading = false;
        try {
            // The dialog was only shown when showProgress was true, so it is only dismissed in
            // that case too.
            if (showProgress) {
                ProgressDialogHelper.getInstance().dismiss(this);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Opens the first link held in AppConfig in an external viewer after removing CRLF pairs. If
     * there are no links, nothing happens.
     */
    private void openFirstLink(View view) {
        try {
            if (!AppConfig.getInstance().getLinks().isEmpty()) {
                String url = AppConfig.getInstance().getLinks().get(0).getUrl();
                url = url.replace("\r\n", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Opens a picker over the cached categories, and does nothing if none are cached. Choosing one
     * updates the filter label and categoryId, restarts from page 0 and clears the list, so
     * updateAdapter builds a fresh adapter when the new page arrives.
     */
    private void showCategoryPicker(View view) {
        try {
            List<JobCategory> categoryList = AppConfig.getInstance().getCategories();
            if (!categoryList.isEmpty()) {
                CategoryPickerDialog pickerDialog = new CategoryPickerDialog(this, categoryList, new CategoryPickerListener() {
                    @Override
                    public void onCategorySelected(JobCategory category) {
                        binding.tvFilter.setText(category.getName());
                        // The category id is a string. A non-numeric value throws inside the
                        // listener before paging is reset.
                        categoryId = Integer.parseInt(category.getId());
                        page = 0;
                        jobPosts.clear();
                        // No adapter exists yet when the first load brought no jobs.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        loadJobs();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                pickerDialog.show();
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Action callback for the notification-mode adapter. Key 0 opens JobByPostActivity with the
     * post as the serializable "postData" extra. Key 1 toggles the favourite. Key 2 shares the
     * title with a store link as plain text. Other keys, NO_POSITION and an empty list are
     * ignored.
     */
    private void handleNotificationAction(int pos, int key) {
        if (pos != RecyclerView.NO_POSITION && !jobPosts.isEmpty()) {
            switch (key) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postData", jobPosts.get(pos));
                    Intent intent = new Intent(this, JobByPostActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    toggleSaved(pos);
                    break;
                case 2:

                    String text = "Post Name: " + jobPosts.get(pos).getTitle() + " \n \n https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";


                    Intent iSend = new Intent();
                    iSend.setAction(Intent.ACTION_SEND);
                    iSend.putExtra(Intent.EXTRA_TEXT, text);
                    iSend.setType("text/plain");
                    // Needed so the share chooser can start from this callback.
                    iSend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iSend);
                    break;
            }
        }
    }

    /**
     * Same actions as handleNotificationAction, but the guard here skips posts whose id is empty
     * rather than checking whether the list is empty.
     */
    private void handleJobAction(int pos, int key) {
        if (pos != RecyclerView.NO_POSITION && !TextUtils.isEmpty(jobPosts.get(pos).getId())) {
            switch (key) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postData", jobPosts.get(pos));
                    Intent intent = new Intent(this, JobByPostActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    toggleSaved(pos);
                    break;
                case 2:

                    String text = "Post Name: " + jobPosts.get(pos).getTitle() + " \n \n https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";


                    Intent iSend = new Intent();
                    iSend.setAction(Intent.ACTION_SEND);
                    iSend.putExtra(Intent.EXTRA_TEXT, text);
                    iSend.setType("text/plain");
                    iSend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iSend);
                    break;
            }
        }
    }

    /**
     * Posting to the container defers the work until the container's message queue runs it, after
     * it is attached. The old banner is removed, a Google banner sized by AppUtils.getAdSize is
     * added, and the Facebook banner is loaded if this one fails.
     */
    private void loadBannerAd() {
        try {
            binding.bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Create a new ad view.
                    BaseAdView adView = new com.google.android.gms.ads.AdView(JobByCategoryActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                    binding.bannerContainer.removeAllViews();
                    binding.bannerContainer.addView(adView);
                    adView.setAdSize(AppUtils.getAdSize(JobByCategoryActivity.this));
                    AdRequest adRequest =
                            new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            loadFacebookBanner();
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void loadFacebookBanner() {
        try {
            // The Facebook container becomes visible only on this fallback path. Its old views are
            // cleared before the fixed 50-high banner is added.
            binding.fbBannerContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            binding.fbBannerContainer.removeAllViews();
            binding.fbBannerContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly, and the toolbar's up arrow comes here too.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJobByCategoryBinding.inflate(getLayoutInflater());
        View view = binding.getRootView();
        setContentView(view);
        // The extra's value is stored, not just whether it exists. Only the exact string
        // "FromNotification" switches the screen to notification mode.
        if (getIntent() != null && getIntent().hasExtra("FromNotification")) {
            source = getIntent().getStringExtra("FromNotification");
        }
        // The ad check uses selectedType as it is now, before requestJobs may rewrite it. The
        // notification case uses the fixed id 29 instead.
        showInterstitial = source.equals("FromNotification") ? AppConfig.getInstance().isAdEnabled(29) : AppConfig.getInstance().isAdEnabled(AppConstants.selectedType);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initViews arrives as android.R.id.home and closes the screen
        // like back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
