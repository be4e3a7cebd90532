// Package-private heartbeat storage of firebase-common that c6's controller calls; written here.
package c6;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class q_2 {
    private final SharedPreferences a;

    q_2(Context context, String persistenceKey) {
        this.a = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    /** The UTC day of a time, as yyyy-MM-dd. */
    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    synchronized void k(long millis, String userAgent) {
        String date = day(millis);
        SharedPreferences.Editor editor = a.edit();
        for (Map.Entry<String, ?> entry : a.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && !entry.getKey().equals(userAgent)
                    && ((Set<?>) entry.getValue()).contains(date)) {
                Set<String> dates = new HashSet<>((Set<String>) entry.getValue());
                dates.remove(date);
                if (dates.isEmpty()) {
                    editor.remove(entry.getKey());
                } else {
                    editor.putStringSet(entry.getKey(), dates);
                }
            }
        }
        Set<String> dates = new HashSet<>(a.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        editor.putStringSet(userAgent, dates).commit();
    }

    synchronized List<HeartBeatResult> c() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : a.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && !((Set<?>) entry.getValue()).isEmpty()) {
                results.add(HeartBeatResult.create(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return results;
    }

    synchronized void b() {
        SharedPreferences.Editor editor = a.edit();
        for (Map.Entry<String, ?> entry : a.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    synchronized boolean i(long millis) {
        long last = a.getLong("fire-global", -1);
        if (last == -1) {
            return true;
        }
        return !day(last).equals(day(millis));
    }

    synchronized void g() {
        a.edit().putLong("fire-global", System.currentTimeMillis()).commit();
    }
}
