/*
 * Builds the app's main screen. On creation it reads an optional "key" extra, starts three
 * list-loading services when the network is up, wires the buttons, loads a banner and an
 * interstitial ad, and sets up the drawer and a three-tab pager. It then asks for notification
 * permission and, if the key is non-empty, opens the job list screen straight away. Drawer items
 * hand their choice to JobByCategoryActivity through static AppConstants fields (selectedType,
 * qualificationId, stateId), which must be written before startActivity. Each Google ad falls back
 * to a Facebook Audience Network ad when it fails to load.
 */
package com.brilezo.allgovernmentjob.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import jobs.adapter.TabPagerAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.brilezo.allgovernmentjob.R;
import com.brilezo.allgovernmentjob.service.CategoryListIntentService;
import com.brilezo.allgovernmentjob.service.QualificationListIntentService;
import com.brilezo.allgovernmentjob.service.StateListIntentService;

import app.binding.HomeBinding;

import dialogs.CategoryPickerDialog;
import dialogs.DisclaimerDialog;
import dialogs.ExitDialog;
import dialogs.QualificationDialog;

import app.ui.home.CategoryFragment;
import app.ui.home.FavoritesFragment;
import app.ui.home.QuizFragment;

import listeners.CategoryPickerListener;
import listeners.QualificationSelectListener;

import qualifications.QualificationItem;

import category.JobCategory;

import utils.AppConfig;
import utils.AppConstants;
import utils.AppUtils;
import utils.ProgressDialogHelper;

import java.util.List;
import java.util.Objects;

/**
 * Main home activity.
 * Hosts the navigation drawer, the link and share buttons, the ads and the tab pager of fragments.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private HomeBinding binding;
    /**
     * Comes from the launching intent's "key" extra. Only its emptiness matters: any non-empty
     * value opens the job list at the end of onCreate.
     */
    private String launchKey;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The granted flag is only logged.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    HomeActivity::logPermissionResult
            );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because every setup method below reads its views from it.
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        Intent intent = getIntent();
        if (intent != null) {
            launchKey = intent.getStringExtra("key");
        }
        // The services run only when online. Offline, nothing is fetched here, so the drawer
        // dialogs may find empty lists, which they check for.
        if (AppUtils.isNetworkAvailable()) {
            startService(new Intent(this, StateListIntentService.class));
            startService(new Intent(this, QualificationListIntentService.class));
            startService(new Intent(this, CategoryListIntentService.class));
        }
        setClickListeners();
        loadBannerAd();
        loadInterstitialAd();
        setupDrawer();
        setupViewPager();
        requestNotificationPermission();
        // This runs after the home UI is fully built, so the home screen sits beneath the launched
        // activity in the back stack.
        if (!TextUtils.isEmpty(launchKey)) {
            openJobByCategory();
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33; below that nothing is
     * requested. The prompt is shown only when the permission is not yet granted.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void setClickListeners() {
        binding.secondaryLinkButton.setOnClickListener(this::openSecondaryLink);
        binding.primaryLinkButton.setOnClickListener(this::openPrimaryLink);
        binding.shareButton.setOnClickListener(this::shareApp);
    }

    private void openJobByCategory() {
        // The static mode is written before the launch because JobByCategoryActivity reads it. 17
        // is the same value the notification drawer item uses, but without the "FromNotification"
        // extra.
        AppConstants.selectedType = 17;
        startActivity(new Intent(getApplicationContext(), JobByCategoryActivity.class));
    }

    private void openSecondaryLink(View v) {
        try {
            // The outer catch covers failures in reading AppConfig or its URL. The inner one
            // covers devices with no app able to handle the view intent.
            if (AppConfig.getInstance().getLinks().size() > 6) {
                try {
                    // Uses entry 6; a shorter list opens nothing. Line breaks stored in the URL
                    // are stripped before parsing.
                    String link = AppConfig.getInstance().getLinks().get(6).getUrl().replace("\r\n", "");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void openPrimaryLink(View v) {
        try {
            if (!AppConfig.getInstance().getLinks().isEmpty()) {
                try {
                    // Entry 0 is used, and an empty list makes the button do nothing. Line breaks
                    // are stripped as in the secondary link.
                    String link = AppConfig.getInstance().getLinks().get(0).getUrl().replace("\r\n", "");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void shareApp(View v) {
        try {
            AppUtils.shareApp(this);
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private static void logPermissionResult(Boolean isGranted) {
        Log.e("isGranted", "" + isGranted);
    }

    private void loadBannerAd() {
        try {
            // post defers building the ad to a later message on the container's UI thread, after
            // the current layout pass.
            binding.bannerAdContainer.post(new Runnable() {
                @Override
                public void run() {
                    BaseAdView adView = new com.google.android.gms.ads.AdView(HomeActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                    // Clearing the container first means a repeated call leaves exactly one ad
                    // view inside it.
                    binding.bannerAdContainer.removeAllViews();
                    binding.bannerAdContainer.addView(adView);
                    adView.setAdSize(AppUtils.getAdSize(HomeActivity.this));
                    adView.loadAd(new AdRequest.Builder().build());
                    // On failure the Google container keeps its empty view, and the Facebook
                    // container below is revealed and filled instead.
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

    private void loadFacebookBannerAd() {
        try {
            // The Facebook container becomes visible only here, that is, only after the Google
            // banner has failed to load.
            binding.fbBannerAdContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
            binding.fbBannerAdContainer.removeAllViews();
            binding.fbBannerAdContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void loadInterstitialAd() {
        try {
            // The interstitial is requested only when online and when AppConfig reports ad id 28
            // as enabled. Otherwise no interstitial is loaded at all, not even the Facebook
            // fallback.
            if (AppUtils.isNetworkAvailable() && AppConfig.getInstance().isAdEnabled(28)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(HomeActivity.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        showFacebookInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // The ad is shown as soon as it loads and no reference is kept. Each
                        // onCreate therefore loads and shows a fresh interstitial over the home
                        // screen.
                        interstitialAd.show(HomeActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * The Facebook fallback is shown the moment it loads. onError is empty, so if both networks
     * fail, no interstitial appears and nothing is logged.
     */
    private void showFacebookInterstitialAd() {
        try {
            com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_unit_id));
            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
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
                    fbInterstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void setupDrawer() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if there is no action bar. setSupportActionBar on the line before
        // installs the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                binding.drawerLayout,
                binding.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        binding.drawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state; without it the icon can show the wrong state.
        toggle.syncState();
        binding.navigationView.setNavigationItemSelectedListener(this);
    }

    private void setupViewPager() {
        // Tabs appear in insertion order: Category, IMP Quiz, Favorites. setupWithViewPager takes
        // the tab titles from the adapter.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CategoryFragment(), "Category");
        adapter.addFragment(new QuizFragment(), "IMP Quiz");
        adapter.addFragment(new FavoritesFragment(), "Favorites");
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit of 1 keeps one page on each side of the current page alive. With three tabs,
        // standing on the middle tab keeps all three.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed for every item, including those that then open a dialog or another
        // activity.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.navQualification -> {
                try {
                    List<QualificationItem> items = AppConfig.getInstance().getQualifications();
                    // With an empty list no dialog is shown, so the tap only closes the drawer.
                    if (!items.isEmpty()) {
                        QualificationDialog dialog = new QualificationDialog(this, items, new QualificationSelectListener() {
                            @Override
                            public void onQualificationSelected(QualificationItem qualificationItem) {
                                AppConstants.selectedType = 23;
                                // The item's id must be numeric text: for example "5" becomes
                                // qualificationId 5, alongside selectedType 23.
                                AppConstants.qualificationId = Integer.parseInt(qualificationItem.getId());
                                startActivity(new Intent(HomeActivity.this, JobByCategoryActivity.class));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case R.id.navState -> {
                try {
                    List<JobCategory> items = AppConfig.getInstance().getStates();
                    // States are shown with the category picker dialog. An empty list shows
                    // nothing.
                    if (!items.isEmpty()) {
                        CategoryPickerDialog dialog = new CategoryPickerDialog(this, items, new CategoryPickerListener() {
                            @Override
                            public void onCategorySelected(JobCategory jobCategory) {
                                AppConstants.selectedType = 24;
                                // Same pattern as qualifications: selectedType 24 and the parsed
                                // state id are set before the launch.
                                AppConstants.stateId = Integer.parseInt(jobCategory.getId());
                                startActivity(new Intent(HomeActivity.this, JobByCategoryActivity.class));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.e("Error", "" + e);
                }
            }
            case R.id.navShareApp -> AppUtils.shareApp(this);
            case R.id.navNotification -> {
                AppConstants.selectedType = 17;
                Intent notificationIntent = new Intent(getApplicationContext(), JobByCategoryActivity.class);
                // This extra is what separates the notification launch from the launch-key path,
                // which sets the same selectedType 17.
                notificationIntent.putExtra("FromNotification", "FromNotification");
                startActivity(notificationIntent);
            }
            case R.id.navFeedback -> AppUtils.openFeedback(this);
            case R.id.navDisclaimer -> {
                Dialog disclaimerDialog = new DisclaimerDialog(this);
                disclaimerDialog.show();
            }
            case R.id.navExit -> {
                Dialog exitDialog = new ExitDialog(this);
                exitDialog.show();
            }
            case R.id.navPrivacy -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.privacy-site.example/p/privacypolicy.html"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning true marks the item as handled for every id, including ids not matched by any
        // case.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it show the exit
        // dialog, and this method does not finish the activity itself.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Dialog dialog = new ExitDialog(this);
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the shared helper to dismiss its progress dialog for this activity whenever the
        // screen is paused, so it is not left showing over a hidden screen.
        ProgressDialogHelper.getInstance().dismiss(this);
    }
}
