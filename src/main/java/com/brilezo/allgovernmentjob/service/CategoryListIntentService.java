/*
 * Fetches the category list from the job API in a short-lived foreground service and passes a
 * non-empty result to AppConfig.setCategoryList. onStartCommand first shows an ongoing
 * low-priority notification and promotes the service to the foreground, then posts the fetch onto
 * the handler. The Retrofit callback, a missing network, or removal of the app's task each end in
 * stopFetching, which drops the notification and stops the service. The channel id and
 * notification id 48754 match those in the qualification and state services, so those services
 * share one channel and one notification slot.
 */
package com.brilezo.allgovernmentjob.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.jobs.ApiClientProvider;
import app.jobs.ApiService;

import com.brilezo.allgovernmentjob.MyApplication;
import com.brilezo.allgovernmentjob.R;

import category.CategoryResponse;

import utils.AppConfig;
import utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListIntentService extends Service {
    String channelId = "com.brilezo.allgovernmentjob";
    String channelName = "Service";
    private Context context;
    /**
     * Built on the first start and reused by later onStartCommand calls, so its "when" time stays
     * at the first start.
     */
    private Notification notification = null;

    /**
     * Created while the service is constructed on the main thread, so posted work runs on the main
     * looper.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = this;
    }

    private void fetchCategories() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                ApiService apiService = ApiClientProvider.getInstance(this).createService(ApiService.class);
                Call<CategoryResponse> call;
                // Sends the stored token and the current millisecond time, so each request carries
                // a different second argument.
                call = apiService.getCategoryList(AppUtils.getToken(MyApplication.getInstance()), System.currentTimeMillis());
                call.enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            CategoryResponse categoryResponse = response.body();
                            // An empty list is not stored, so whatever AppConfig held before is
                            // kept.
                            if (!categoryResponse.getData().isEmpty()) {
                                AppConfig.getInstance().setCategoryList(categoryResponse.getData());
                            }
                        }
                        // Runs after both successful and error responses, so the service stops
                        // once this single request has finished.
                        stopFetching();
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                        stopFetching();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }

    }

    private void fetchCategoriesIfOnline() {
        // When offline the service stops at once instead of leaving its notification showing.
        if (AppUtils.isNetworkAvailable()) {
            fetchCategories();
        } else {
            stopFetching();
        }
    }


    private void showForegroundNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (notification == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created only when absent, so these silent, non-vibrating,
                    // low-importance settings apply only the first time.
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                                channelName, NotificationManager.IMPORTANCE_LOW);

                        notificationChannel.enableVibration(false);
                        notificationChannel.setSound(null, null);

                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
                notification = builder.setSmallIcon(R.mipmap.ic_app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_app_icon))
                        .setOngoing(true)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText("Saving Offline Data")
                        .build();
            }
            notificationManager.notify(48754, notification);
            // Attaches notification 48754 to this service; stopForeground(true) in stopFetching
            // removes it again.
            startForeground(48754, notification);
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        handler.post(this::fetchCategoriesIfOnline);
        // START_STICKY lets the system recreate the service after killing it, which shows the
        // notification and starts a new fetch again.
        return START_STICKY;
    }


    private void stopFetching() {
        // Leaves the foreground state and removes its notification first, then asks the system to
        // stop the service.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Stops the service when the user removes the app's task, even while a request is still
        // pending.
        stopFetching();
        super.onTaskRemoved(rootIntent);
    }

}
