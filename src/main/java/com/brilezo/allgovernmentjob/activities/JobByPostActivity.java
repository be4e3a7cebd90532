/*
 * Shows the sub-posts of one job post passed in through the launching intent, lets the user add or
 * remove that post in the stored favourites and share its title, and lists related posts in a
 * horizontal row. onCreate inflates the view binding and hands off to initViews, which wires the
 * clicks, starts ad loading, flags the post as a favourite if its id is stored, and then fetches
 * sub-posts. The related-posts request starts only from showJobs, after a successful sub-post
 * response, so the two network calls run one after the other. Google Mobile Ads banner and
 * interstitial are requested first, and Facebook Audience Network ads are loaded when a Google
 * load fails. The fields jobs and relatedPosts hold the latest responses and are read by the row
 * click handlers using adapter positions.
 */
package com.brilezo.allgovernmentjob.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brilezo.allgovernmentjob.R;

import databinding.ActivityJobByPostBinding;
import app.jobs.ApiClientProvider;
import app.jobs.ApiService;
import jobs.adapter.JobDetailAdapter;
import jobs.adapter.SimpleTextAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jobs.model.JobPost;
import jobpost.JobPostResponse;
import jobpost.SubPostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppConfig;
import utils.AppUtils;
import utils.ProgressDialogHelper;

public class JobByPostActivity extends AppCompatActivity {

    /**
     * Read from the "postData" intent extra; its id drives both API calls and the favourite
     * lookups, and its favourite flag tracks whether it is in the stored favourites list.
     */
    private JobPost postData;
    /**
     * Replaced by the sub-post response body; onJobClicked indexes its data by adapter position,
     * so it has to be the same list the JobDetailAdapter was built from.
     */
    private SubPostResponse jobs;
    /**
     * Replaced by the related-posts response body and indexed by onRelatedPostClicked the same
     * way.
     */
    private JobPostResponse relatedPosts;
    /**
     * Set by a click on the first related post so that the next interstitial result is shown once
     * even when AppConfig.isAdEnabled(30) returns false; cleared when that happens.
     */
    private boolean showAdAfterDialog = false;
    private ActivityJobByPostBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJobByPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        initViews();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews() {
        // Any exception raised during setup is logged, and the remaining setup steps are skipped.
        try {
            bindClickListeners();
            loadInterstitialAd();
            loadBannerAd();

            setSupportActionBar(binding.toolbar);
            // requireNonNull turns a missing action bar into an exception that the surrounding
            // catch logs.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Non-null placeholders that hold until the network responses replace them.
            jobs = new SubPostResponse();
            relatedPosts = new JobPostResponse();

            if (getIntent() != null && getIntent().getExtras() != null) {
                postData = (JobPost) getIntent().getExtras().getSerializable("postData");
            }

            // Matching here uses String.equals on ids, so a stored "07" does not match "7".
            // toggleFavorite compares parsed ints, where those two ids do match.
            final List<JobPost> favorites = AppConfig.getInstance().getFavorites();
            if (!favorites.isEmpty()) {
                for (int i = 0; i < favorites.size(); i++) {
                    final JobPost post = favorites.get(i);
                    if (postData.getId().equals(post.getId())) {
                        postData.setFavorite(true);
                    }
                }
            }

            binding.tvTitle.setText(postData.getTitle());
            binding.imgFavorite.setImageResource(postData.isFavorite() ? R.drawable.ic_fav : R.drawable.ic_un_fav);

            binding.rvJobs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Disabling nested scrolling keeps this vertical list out of nested scroll dispatch
            // with its parent.
            binding.rvJobs.setNestedScrollingEnabled(false);

            binding.rvRelated.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Started last so the title, favourite icon and layout managers are in place before
            // any response arrives.
            loadJobDetails();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void bindClickListeners() {
        binding.imgFavorite.setOnClickListener(this::onFavoriteClicked);
        binding.btnShare.setOnClickListener(this::shareJob);
    }

    /**
     * Requests sub-posts for postData's id, parsed as an int, using the stored token. A progress
     * dialog stays up until either callback runs. Without network only a message is shown and
     * nothing is requested, and an id that is not numeric throws NumberFormatException, which is
     * logged.
     */
    private void loadJobDetails() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                ProgressDialogHelper.getInstance().show(this);
                ApiService apiService = ApiClientProvider.getInstance(this).createService(ApiService.class);
                apiService.getSubPostByPost(AppUtils.getToken(this), Integer.parseInt(postData.getId())).enqueue(new Callback<SubPostResponse>() {
                    @Override
                    public void onResponse(Call<SubPostResponse> call, Response<SubPostResponse> response) {
                        ProgressDialogHelper.getInstance().dismiss(JobByPostActivity.this);
                        // On a non-success status or an empty body, jobs keeps its old value. The
                        // related-posts request is then never made, because only showJobs starts
                        // it.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                jobs = response.body();
                                showJobs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SubPostResponse> call, Throwable t) {
                        ProgressDialogHelper.getInstance().dismiss(JobByPostActivity.this);
                    }
                });
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Reached only through showJobs. A transport failure hides the related section, while a
     * non-success HTTP response leaves its visibility unchanged.
     */
    private void loadRelatedPosts() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                ProgressDialogHelper.getInstance().show(this);
                ApiService apiService = ApiClientProvider.getInstance(this).createService(ApiService.class);
                apiService.getRelatedJobs(AppUtils.getToken(this), Integer.parseInt(postData.getId())).enqueue(new Callback<JobPostResponse>() {
                    @Override
                    public void onResponse(Call<JobPostResponse> call, Response<JobPostResponse> response) {
                        ProgressDialogHelper.getInstance().dismiss(JobByPostActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                relatedPosts = response.body();
                                showRelatedPosts();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JobPostResponse> call, Throwable t) {
                        ProgressDialogHelper.getInstance().dismiss(JobByPostActivity.this);
                        binding.layoutRelated.setVisibility(View.GONE);
                    }
                });
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void onFavoriteClicked(View view) {
        toggleFavorite();
    }

    private void shareJob(View view) {
        try {
            final String appUrl = "https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";
            // The shared text is the post title, a blank line, then the store link.
            final String text = "Post Name: " + postData.getTitle() + " \n \n " + appUrl;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            // NEW_TASK lets the chooser start the target as its own task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(shareIntent);
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * RecyclerView.NO_POSITION is ignored. Only position 0 requests an
     * interstitial, and the link opens immediately without waiting for the ad.
     */
    private void onRelatedPostClicked(int adapterPosition, int viewType) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // A fresh interstitial load is started here; because the flag is already set, its
            // callback shows the ad even if the frequency check fails.
            if (adapterPosition == 0) {
                showAdAfterDialog = true;
                loadInterstitialAd();
            }
            // The position indexes relatedPosts.getData(), the same list handed to
            // SimpleTextAdapter in showRelatedPosts. A null or empty link does nothing.
            String link = relatedPosts.getData().get(adapterPosition).getLink();
            if (!TextUtils.isEmpty(link)) {
                AppUtils.openUrl(this, relatedPosts.getData().get(adapterPosition).getLink());
            }
        }
    }

    private void onJobClicked(int adapterPosition, int viewType) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The position indexes jobs.getData(), the list handed to JobDetailAdapter in
            // showJobs. A null or empty link opens nothing.
            String link = jobs.getData().get(adapterPosition).getLink();
            if (!TextUtils.isEmpty(link)) {
                AppUtils.openUrl(this, jobs.getData().get(adapterPosition).getLink());
            }
        }
    }

    private void loadBannerAd() {
        try {
            // Posting to the container runs the ad setup later on the main thread, after onCreate
            // has returned.
            binding.adContainer.post(new Runnable() {
                @Override
                public void run() {
                    BaseAdView adView = new com.google.android.gms.ads.AdView(JobByPostActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                    // Clearing first keeps a single banner in the container if this runs more than
                    // once.
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(adView);
                    adView.setAdSize(AppUtils.getAdSize(JobByPostActivity.this));
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    // If the Google banner fails to load, the Facebook banner loads into a
                    // separate container, which becomes visible only then.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            loadFacebookBannerAd();
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void loadFacebookBannerAd() {
        try {
            binding.fbAdContainer.setVisibility(View.VISIBLE);
            final AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            binding.fbAdContainer.removeAllViews();
            binding.fbAdContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Both callbacks use the same gate. If isAdEnabled(30) is true, the ad is shown and the flag
     * is left alone. If it is false and showAdAfterDialog is true, the ad is shown and the flag is
     * reset. If both are false, the result is dropped.
     */
    private void loadInterstitialAd() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // Shown when the frequency check passes, or once after a click requested it
                                if (!AppConfig.getInstance().isAdEnabled(30)) {
                                    if (!showAdAfterDialog) {
                                        return;
                                    }
                                    showAdAfterDialog = false;
                                }
                                // The Facebook fallback is shown only under the same gate as the
                                // Google ad.
                                showFacebookInterstitial();
                            }

                            @Override
                            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                if (!AppConfig.getInstance().isAdEnabled(30)) {
                                    if (!showAdAfterDialog) {
                                        return;
                                    }
                                    showAdAfterDialog = false;
                                }
                                interstitialAd.show(JobByPostActivity.this);
                            }
                        });
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * The Facebook interstitial is shown as soon as it loads. Load errors and the other events are
     * received by the listener, which does nothing with them.
     */
    private void showFacebookInterstitial() {
        try {
            final InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_unit_id));
            final InterstitialAdListener adListener = new InterstitialAdListener() {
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
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Ids are compared as parsed ints, and a null stored list is treated as empty. Removing drops
     * only the first matching entry. Adding skips a post that is already stored. Either branch
     * saves the whole list back. For example, with stored ids [3, 7] and post 7 marked favourite,
     * the list becomes [3] and the icon turns unfilled.
     */
    private void toggleFavorite() {
        try {
            if (postData.isFavorite()) {
                List<JobPost> list = AppConfig.getInstance().getFavorites();
                if (list == null) {
                    list = new ArrayList<>();
                }

                for (int i = 0; i < list.size(); i++) {
                    final JobPost item = list.get(i);
                    if (Integer.parseInt(item.getId()) == Integer.parseInt(postData.getId())) {
                        list.remove(i);
                        break;
                    }
                }

                AppConfig.getInstance().saveFavorites(list);
                postData.setFavorite(false);
                binding.imgFavorite.setImageResource(R.drawable.ic_un_fav);
            } else {
                List<JobPost> list = AppConfig.getInstance().getFavorites();
                if (list == null) {
                    list = new ArrayList<>();
                }
                boolean hasRecord = false;
                for (JobPost j : list) {
                    if (Integer.parseInt(j.getId()) == Integer.parseInt(postData.getId())) {
                        hasRecord = true;
                        break;
                    }
                }
                // When a matching id is already stored, postData is not added again and its flag
                // is not set here, but the list is still saved and the icon still switches to
                // filled.
                if (!hasRecord) {
                    postData.setFavorite(true);
                    list.add(postData);
                }

                AppConfig.getInstance().saveFavorites(list);
                binding.imgFavorite.setImageResource(R.drawable.ic_fav);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void showRelatedPosts() {
        try {
            // A null or empty related list hides the whole related section.
            if (relatedPosts.getData() != null && relatedPosts.getData().size() > 0) {
                binding.layoutRelated.setVisibility(View.VISIBLE);
                SimpleTextAdapter adapter = new SimpleTextAdapter(this, relatedPosts.getData(), this::onRelatedPostClicked);
                binding.rvRelated.setAdapter(adapter);
            } else {
                binding.layoutRelated.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void showJobs() {
        try {
            if (jobs.getData() != null && jobs.getData().size() > 0) {
                // Every row receives the parent post's last date.
                JobDetailAdapter adapter = new JobDetailAdapter(this, jobs.getData(), postData.getLastDate(), this::onJobClicked);
                binding.rvJobs.setAdapter(adapter);
            }
            // Runs even when the sub-post list is null or empty, so the related posts still load.
            loadRelatedPosts();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, which finishes the activity; the
        // superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
