/*
 * Start-up screen that initialises the Google Mobile Ads SDK, notes whether the launch came from a
 * notification, and asks the server for the current app version before moving on. The first entry
 * of the version response supplies a config object, saved to AppConfig as JSON, and a version
 * code. If the installed code is lower, an update dialog is shown and the home screen is not
 * opened. Otherwise HomeActivity starts, carrying "Notification" under "key" when the launch
 * intent had a "latest_jobs" extra, and this activity finishes.
 */
package com.brilezo.allgovernmentjob.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.brilezo.allgovernmentjob.R;

import com.google.gson.Gson;

import databinding.ActivitySplashBinding;
import app.jobs.ApiClientProvider;
import app.jobs.ApiService;

import dialogs.UpdateDialog;

import appinfo.AppVersionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppConfig;
import utils.AppUtils;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    private AppVersionResponse versionInfo;
    /**
     * Stays null unless the "latest_jobs" extra is present; openHome forwards it only when it is
     * non-empty.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        try {
            MobileAds.initialize(this);
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("latest_jobs")) {
                // The extra keys themselves are not read; the loop only sets the same value for
                // each key.
                for (String key : getIntent().getExtras().keySet()) {
                    source = "Notification";
                }
            }
            // Without network only a message is shown, and the app stays on this screen.
            if (AppUtils.isNetworkAvailable()) {
                checkAppVersion();
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void checkAppVersion() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                ApiService apiService = ApiClientProvider.getInstance(this).createService(ApiService.class);
                // The current time in milliseconds is sent as an argument with each version
                // request.
                apiService.getVersion(AppUtils.getToken(this), System.currentTimeMillis()).enqueue(new Callback<AppVersionResponse>() {
                    @Override
                    public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                        // A non-success status still opens home, while a successful empty body
                        // stops here. For example, installed 12 with remote "13" shows the dialog,
                        // and remote "12" opens home.
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                return;
                            }
                            versionInfo = response.body();
                            // The config is saved before the version comparison, so it is stored
                            // even when the update dialog is shown.
                            AppConfig.getInstance().saveString(AppConfig.CONFIG_KEY, new Gson().toJson(versionInfo.getData().get(0).getConfig()));
                            final int versionCode = AppUtils.getVersionCode();
                            final int remoteVersion = Integer.parseInt(versionInfo.getData().get(0).getVersionCode());
                            if (versionCode < remoteVersion) {
                                new UpdateDialog(SplashActivity.this).show();
                                return;
                            }
                        }
                        openHome();
                    }

                    @Override
                    public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                        // A failed request shows the connectivity message and does not navigate.
                        AppUtils.showMessage(SplashActivity.this, getResources().getString(R.string.msgInternetConnUnavailable));
                    }
                });
            } else {
                AppUtils.showMessage(this, getResources().getString(R.string.msgInternetConnUnavailable));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void openHome() {
        try {
            Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
            if (!TextUtils.isEmpty(source)) {
                homeIntent.putExtra("key", source);
            }
            startActivity(homeIntent);
            // Finishing removes the splash screen, so going back from home does not return to it.
            finish();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }
}
