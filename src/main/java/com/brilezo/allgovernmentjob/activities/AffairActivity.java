/*
 * Builds a growing list of one item kind and keeps it in step with a paged server API. setupViews
 * picks the kind, and the matching load method enqueues a Retrofit call for the current page. Its
 * callback stores the body and passes it to the matching on...Loaded method, which appends the
 * items to that kind's list and refreshes the adapter. The scroll listener asks for the next page,
 * guarded by the shared loading and hasMorePages flags. Google ads are tried first, and Audience
 * Network ads are loaded only when a Google ad fails to load.
 */
package com.brilezo.allgovernmentjob.activities;

import android.content.Intent;
import android.net.Uri;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.brilezo.allgovernmentjob.R;

import app.binding.ActivityJobByCategoryBinding;

import jobs.adapter.CategoryAdapter;

import app.jobs.ApiService;
import app.jobs.HindiApiClientProvider;

import affair.Affair;
import affair.AffairResponse;

import admitcard.AdmitCard;
import admitcard.AdmitCardResponse;

import privatejob.PrivateJob;
import privatejob.PrivateJobResponse;

import utils.AppConfig;
import utils.AppConstants;
import utils.AppUtils;
import utils.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists one category of items (admit cards, current affairs or private jobs), chosen by
 * AppConstants.selectedType at creation. Further pages load as the list is scrolled to its end.
 */
public class AffairActivity extends AppCompatActivity {

    private ActivityJobByCategoryBinding binding;

    /**
     * Body of the latest page of each kind. Only the field for the selected kind is created, and
     * each successful response replaces it.
     */
    private AffairResponse affairResponse;
    private AdmitCardResponse admitCardResponse;
    private PrivateJobResponse privateJobResponse;
    private LinearLayoutManager layoutManager;

    /**
     * Items per server page. It is used only to turn totalItems into a page count and is not sent
     * with requests.
     */
    private int pageSize = 20;
    /**
     * Zero-based page index passed to the API. The scroll listener advances it before each further
     * load.
     */
    private int page = 0;
    /**
     * Total item count reported by the latest page, the basis of getPageCount.
     */
    private int totalItems;

    /**
     * hasMorePages stops requests once the last page is in. loading blocks a second request while
     * one is in flight. firstLoad limits the progress dialog to the opening request. adsEnabled
     * gates the interstitial and is set per kind in setupViews.
     */
    boolean hasMorePages = true;
    boolean loading = false;
    boolean firstLoad = true;
    boolean adsEnabled;

    /**
     * Items from every loaded page build up here in order, and only the list of the selected kind
     * fills. onItemClick indexes these lists by the clicked row's position.
     */
    private List<Affair> affairs = new ArrayList<>();
    private List<AdmitCard> admitCards = new ArrayList<>();
    private List<PrivateJob> privateJobs = new ArrayList<>();

    /**
     * Closes the screen by finishing it; the toolbar's up arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityJobByCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like back. Other
        // items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads a Google interstitial and shows it as soon as it arrives; a load failure falls back to
     * the Audience Network interstitial. Nothing is requested offline or when adsEnabled is false,
     * and for an unknown selectedType adsEnabled keeps its default of false.
     */
    private void showInterstitialAd() {
        try {
            if (AppUtils.isNetworkAvailable() && adsEnabled) {
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                        getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                showFacebookInterstitialAd();
                            }

                            @Override
                            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                interstitialAd.show(AffairActivity.this);
                            }
                        });
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Fallback interstitial, shown the moment it loads. Errors and the other events are ignored,
     * so a failed load simply shows nothing.
     */
    private void showFacebookInterstitialAd() {
        try {
            final InterstitialAd facebookAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_unit_id));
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
                    facebookAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Wires the views, listeners and banner, then starts the first load for the selected kind. Any
     * exception is logged and ends setup where it happened.
     */
    private void setupViews() {
        try {
            binding.layoutHidden.setVisibility(View.GONE);
            setupButtonClick();
            loadBannerAd();
            setupScrollListener();

            setSupportActionBar(binding.toolbar);
            // requireNonNull turns a missing action bar into an exception that the catch below
            // logs. That skips the rest of setup, including the first load.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // The scroll listener reads this same layoutManager field, so it must remain the
            // instance attached to the RecyclerView.
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setPadding(5, 5, 5, 5);

            // An unknown selectedType leaves the title unset and loads nothing.
            switch (AppConstants.selectedType) {
                case 222: // admit card
                    binding.txtTitle.setText(getResources().getString(R.string.lblAdmitCard));

                    // Ad flag for this kind. It is read by showInterstitialAd at the end of this
                    // method.
                    adsEnabled = AppConfig.getInstance().isAdEnabled(35);

                    // An empty response object keeps the field non-null until the first answer
                    // replaces it.
                    admitCardResponse = new AdmitCardResponse();
                    loadAdmitCards();
                    break;
                case 333: // affair
                    binding.txtTitle.setText(getResources().getString(R.string.lblCurrentAffairs));

                    adsEnabled = AppConfig.getInstance().isAdEnabled(31);

                    affairResponse = new AffairResponse();
                    loadAffairs();
                    break;
                case 444: // private Job
                    binding.txtTitle.setText(getResources().getString(R.string.lblPrivateJob));

                    adsEnabled = AppConfig.getInstance().isAdEnabled(36);

                    privateJobResponse = new PrivateJobResponse();
                    loadPrivateJobs();
                    break;
                default:
                    break;
            }
            // Runs after the switch so that adsEnabled already holds the value for the chosen
            // kind.
            showInterstitialAd();

        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Handles one successful admit card page. A non-empty page is appended and the adapter
     * refreshed. An empty or null list asks for the empty state, which stays hidden if earlier
     * pages already filled the list.
     */
    private void onAdmitCardsLoaded() {
        try {
            if (admitCardResponse.getAdmitCards() != null &&
                    admitCardResponse.getAdmitCards().size() > 0) {

                showEmptyState(false);

                totalItems = admitCardResponse.getTotalItems();

                admitCards.addAll(admitCardResponse.getAdmitCards());

                // Example: totalItems 45 gives 3 pages. After page 0, the next page 1 is below 3,
                // so more remain. After page 2, the next page 3 is not, so scrolling stops
                // requesting.
                hasMorePages = getNextPage() < getPageCount();
                // Also cleared in hideProgress; this repeats it once the data is stored.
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
     * Same steps as onAdmitCardsLoaded, applied to current affairs and their list.
     */
    private void onAffairsLoaded() {
        try {
            if (affairResponse.getAffairs() != null &&
                    affairResponse.getAffairs().size() > 0) {

                showEmptyState(false);

                totalItems = affairResponse.getTotalItems();

                affairs.addAll(affairResponse.getAffairs());

                hasMorePages = getNextPage() < getPageCount();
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
     * Hands the three lists to an adapter that already shows rows. Otherwise it builds a new
     * adapter for the selected kind, with onItemClick as the row click handler and null for the
     * fourth list argument.
     */
    private void updateAdapter() {
        try {
            CategoryAdapter adapter = (CategoryAdapter) binding.recyclerView.getAdapter();
            // An adapter with zero rows is replaced rather than updated, so the first non-empty
            // page always installs a fresh adapter.
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.setData(affairs, admitCards, privateJobs, null);
            } else {
                adapter = new CategoryAdapter(this, AppConstants.selectedType, affairs, admitCards, privateJobs, null, this::onItemClick);
                binding.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * With true, swaps the list for the empty layout and a kind-specific message, but only while
     * that kind's list is still empty. A failed later page therefore keeps the loaded rows on
     * screen. With false, the list comes back.
     */
    private void showEmptyState(boolean visible) {
        try {
            if (visible) {
                switch (AppConstants.selectedType) {
                    case 222: // admit card
                        if (!admitCards.isEmpty()) return;
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                        binding.txtEmptyMessage.setText(getResources().getString(R.string.msgNoAdmitCard));
                        break;
                    case 333: // affair
                        if (!affairs.isEmpty()) return;
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                        binding.txtEmptyMessage.setText(getResources().getString(R.string.msgNoAffair));
                        break;
                    case 444: // private Job
                        if (!privateJobs.isEmpty()) return;
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                        binding.txtEmptyMessage.setText(getResources().getString(R.string.msgNoPrivateJob));
                        break;
                    default:
                        break;
                }
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same steps as onAdmitCardsLoaded, applied to private jobs and their list.
     */
    private void onPrivateJobsLoaded() {
        try {
            if (privateJobResponse.getPrivateJobs() != null &&
                    privateJobResponse.getPrivateJobs().size() > 0) {

                showEmptyState(false);

                totalItems = privateJobResponse.getTotalItems();

                privateJobs.addAll(privateJobResponse.getPrivateJobs());

                hasMorePages = getNextPage() < getPageCount();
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
     * Requests the next page when a downward scroll brings the last loaded row into view.
     */
    private void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can reach the end, so upward or purely horizontal scrolls
                // are ignored.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (!loading && hasMorePages) {
                        // Example: with 20 rows loaded, first visible position 12 and 8 rows on
                        // screen, 12 + 8 >= 20. The last row is showing, so page 1 is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Clearing firstLoad keeps the progress dialog away for every later
                            // page.
                            firstLoad = false;
                            // The page is advanced before the load so that the request carries the
                            // new index.
                            page = getNextPage();
                            switch (AppConstants.selectedType) {
                                case 222: // admit card
                                    loadAdmitCards();
                                    break;
                                case 333: // affair
                                    loadAffairs();
                                    break;
                                case 444: // private Job
                                    loadPrivateJobs();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Tapping the empty-state layout opens the first configured link through openLink.
     */
    private void setupButtonClick() {
        binding.layoutEmpty.setOnClickListener(this::openLink);
    }

    /**
     * Enqueues an asynchronous request for the current page of admit cards, sending the stored
     * token. loading is set before the call and cleared in hideProgress on either callback. A
     * successful non-null body goes to onAdmitCardsLoaded, while an error status, null body or
     * failure shows the empty state. Offline, only a message is shown, and loading and the dialog
     * are left untouched.
     */
    private void loadAdmitCards() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                if (firstLoad) {
                    ProgressDialogHelper.getInstance().show(this);
                }
                loading = true;
                ApiService apiService = HindiApiClientProvider.getInstance(this).createService(ApiService.class);
                Call<AdmitCardResponse> call = apiService.getAdmitCard(AppUtils.getToken(this), page);
                call.enqueue(new Callback<AdmitCardResponse>() {
                    @Override
                    public void onResponse(Call<AdmitCardResponse> call, Response<AdmitCardResponse> response) {
                        hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            admitCardResponse = response.body();
                            onAdmitCardsLoaded();
                        } else {
                            showEmptyState(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdmitCardResponse> call, Throwable t) {
                        hideProgress();
                        showEmptyState(true);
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
     * Same flow as loadAdmitCards, requesting current affairs and routing the body to
     * onAffairsLoaded.
     */
    private void loadAffairs() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                if (firstLoad) {
                    ProgressDialogHelper.getInstance().show(this);
                }
                loading = true;
                ApiService apiService = HindiApiClientProvider.getInstance(this).createService(ApiService.class);
                Call<AffairResponse> call = apiService.getAffairs(AppUtils.getToken(this), page);
                call.enqueue(new Callback<AffairResponse>() {
                    @Override
                    public void onResponse(Call<AffairResponse> call, Response<AffairResponse> response) {
                        hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            affairResponse = response.body();
                            onAffairsLoaded();
                        } else {
                            showEmptyState(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AffairResponse> call, Throwable t) {
                        hideProgress();
                        showEmptyState(true);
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
     * Index of the page after the current one; page 0 is followed by 1.
     */
    private int getNextPage() {
        return page + 1;
    }

    /**
     * Rounds up so that a partial last page counts. For 45 items at 20 per page, 45 / 20 = 2.25,
     * which gives 3 pages. The float cast stops integer division from truncating this to 2. Zero
     * items gives zero pages.
     */
    private int getPageCount() {
        return (int) Math.ceil((float) totalItems / pageSize);
    }

    /**
     * Same flow as loadAdmitCards, requesting private jobs and routing the body to
     * onPrivateJobsLoaded.
     */
    private void loadPrivateJobs() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                if (firstLoad) {
                    ProgressDialogHelper.getInstance().show(this);
                }
                loading = true;
                ApiService apiService = HindiApiClientProvider.getInstance(this).createService(ApiService.class);
                Call<PrivateJobResponse> call = apiService.getPrivateJobs(AppUtils.getToken(this), page);
                call.enqueue(new Callback<PrivateJobResponse>() {
                    @Override
                    public void onResponse(Call<PrivateJobResponse> call, Response<PrivateJobResponse> response) {
                        hideProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            privateJobResponse = response.body();
                            onPrivateJobsLoaded();
                        } else {
                            showEmptyState(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateJobResponse> call, Throwable t) {
                        hideProgress();
                        showEmptyState(true);
                    }
                });
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void hideProgress() {
        // Every answer or failure ends here, so the next page may be asked for.
        loading = false;
        try {
            // The dialog is dismissed only while firstLoad holds, which matches when the load
            // methods showed it.
            if (firstLoad) {
                ProgressDialogHelper.getInstance().dismiss(this);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Opens the first entry of the configured links with an ACTION_VIEW intent, after removing
     * CRLF pairs from its URL. An empty links list does nothing. Any exception from reading the
     * config or starting the activity is logged.
     */
    private void openLink(View view) {
        try {
            if (!AppConfig.getInstance().getLinks().isEmpty()) {
                String linkUrl = AppConfig.getInstance().getLinks().get(0).getUrl().replace("\r\n", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * RecyclerView.NO_POSITION means no valid row and is ignored. An unknown category leaves link empty, and an
     * empty or null link opens nothing.
     */
    private void onItemClick(int position, int itemType) {
        if (position != RecyclerView.NO_POSITION) {
            String link = "";
            switch (AppConstants.selectedType) {
                case 222: // admit card
                    // position indexes the list of the selected kind, built up across all loaded
                    // pages.
                    link = admitCards.get(position).getLink();
                    break;
                case 333: // affair
                    link = affairs.get(position).getLink();
                    break;
                case 444: // private Job
                    link = privateJobs.get(position).getLink();
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(link)) {
                AppUtils.openUrl(this, link);
            }
        }
    }

    /**
     * Builds a Google banner in bannerContainer inside a runnable posted to that view, so it runs
     * on the UI thread after the current work. A load failure switches to the Audience Network
     * banner. Unlike the interstitial, this path does not check adsEnabled or the network.
     */
    private void loadBannerAd() {
        try {
            binding.bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    BaseAdView adView = new com.google.android.gms.ads.AdView(AffairActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                    // Clearing the container first leaves exactly one ad view in it.
                    binding.bannerContainer.removeAllViews();
                    binding.bannerContainer.addView(adView);
                    adView.setAdSize(AppUtils.getAdSize(AffairActivity.this));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            loadFacebookBannerAd();
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Shows the fallback container and fills it with a 50dp-high Audience Network banner,
     * replacing any view already in it.
     */
    private void loadFacebookBannerAd() {
        try {
            binding.fbBannerContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            binding.fbBannerContainer.removeAllViews();
            binding.fbBannerContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

}
