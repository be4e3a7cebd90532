// Package-private heartbeat storage of firebase-common that f_2 calls; written here.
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

/**
 * Keeps heartbeat records in one SharedPreferences store per persistence key. Each user agent
 * string maps to a string set of UTC days, and the long under "fire-global" holds the time of the
 * last global heartbeat.
 */
final class HeartBeatInfoStorage {
    private final SharedPreferences preferences;

    HeartBeatInfoStorage(Context context, String persistenceKey) {
        // The store name is the prefix plus the key, so the key "abc" gives
        // "FirebaseHeartBeatabc".
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    /** The UTC day of a time, as yyyy-MM-dd. */
    private static String day(long millis) {
        // Fixed Locale.US and UTC make the day string the same on any device locale or time zone,
        // so equal strings mean the same UTC day; millis 0 gives "1970-01-01".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    synchronized void storeHeartBeat(long millis, String userAgent) {
        String date = day(millis);
        SharedPreferences.Editor editor = preferences.edit();
        // Moves today's date away from every other user agent, so a day is recorded under only the
        // agent stored last; non-set entries such as "fire-global" fail the instanceof check and
        // are skipped.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && !entry.getKey().equals(userAgent)
                    && ((Set<?>) entry.getValue()).contains(date)) {
                // Copies the set because a set returned by SharedPreferences must not be modified
                // in place; a set left empty is removed instead of being stored empty.
                Set<String> dates = new HashSet<>((Set<String>) entry.getValue());
                dates.remove(date);
                if (dates.isEmpty()) {
                    editor.remove(entry.getKey());
                } else {
                    editor.putStringSet(entry.getKey(), dates);
                }
            }
        }
        // The removals and this put share one editor, so commit writes them together and
        // synchronously. Adding a date already present leaves the set unchanged.
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        editor.putStringSet(userAgent, dates).commit();
    }

    synchronized List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Empty sets are skipped, so a user agent only appears with at least one day; results
            // follow the map's iteration order.
            if (entry.getValue() instanceof Set && !((Set<?>) entry.getValue()).isEmpty()) {
                results.add(HeartBeatResult.create(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return results;
    }

    synchronized void deleteAllHeartBeats() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only set-valued entries are removed, so the "fire-global" time survives.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        long last = preferences.getLong("fire-global", -1);
        // -1 means no global heartbeat was ever stored, so one is due.
        if (last == -1) {
            return true;
        }
        // Compares UTC days, not elapsed time: 23:59 UTC and 00:01 UTC the next day give true
        // though only two minutes apart.
        return !day(last).equals(day(millis));
    }

    synchronized void updateGlobalHeartBeat() {
        // Stores the current clock, not the millis passed to shouldSendGlobalHeartBeat.
        preferences.edit().putLong("fire-global", System.currentTimeMillis()).commit();
    }
}
