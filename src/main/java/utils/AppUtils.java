/*
 * Static helpers the screens call for the connectivity check, the API key, toasts, the installed
 * version code, sharing, store and web links, adaptive banner sizing and date display. Sharing and
 * feedback both point at the one store URL. Feedback goes through openUrl, so a device with no app
 * to open the link only logs the error. The connectivity check and the version lookup read the
 * application singleton instead of a passed context, so callers need no context for them.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.brilezo.allgovernmentjob.MyApplication;
import com.brilezo.allgovernmentjob.R;
import com.google.android.gms.ads.AdSize;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";

    /**
     * Returns true only when there is an active network that reports itself connected. With no
     * active network, getActiveNetworkInfo returns null and this returns false; the offline tests
     * rely on this by clearing the network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The API key the app sends as X-API-KEY.
     */
    public static String getToken(Context context) {
        return context.getResources().getString(R.string.api_key);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any lookup failure is logged and gives 0, so callers get 0 instead of an exception.
     */
    public static int getVersionCode() {
        try {
            MyApplication app = MyApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("Error", "" + e);
            return 0;
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + " \n \n " + STORE_URL);
        intent.setType("text/plain");
        // A null title leaves the chooser with the platform's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void openFeedback(Activity activity) {
        openUrl(activity, STORE_URL);
    }

    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner width is the screen width in density-independent pixels: 1080 px at density
        // 3.0 gives 360 dp.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Shows the backend's yyyy-MM-dd as dd MMM yyyy; a date that doesn't parse is shown as given.
     */
    public static String formatDate(String date) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Non-lenient parsing rejects a month of 13 or a day of 40 instead of rolling it into
            // a later date. Such input reaches the catch and is returned unchanged.
            input.setLenient(false);
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(input.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
