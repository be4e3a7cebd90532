/*
 * A lazily created singleton that reads and writes the SharedPreferences store app_config through
 * the application instance. saveList and getList convert lists with Gson, using a TypeToken per
 * element type. The config JSON under CONFIG_KEY is parsed again on each getLinks or isAdEnabled
 * call rather than cached. Writes use apply, so the disk write is asynchronous but the next read
 * in memory already sees the value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilezo.allgovernmentjob.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import appinfo.AppVersionResponse;
import category.JobCategory;
import jobs.model.JobPost;
import link.LinkItem;
import qualifications.QualificationItem;

/**
 * The app's stored settings and lists, kept in the application's SharedPreferences. Lists are
 * stored as Gson JSON; a list never stored reads as an empty list.
 */
public class AppConfig {
    public static final String CONFIG_KEY = "config";
    private static final String STATES_KEY = "states";
    private static final String QUALIFICATIONS_KEY = "qualifications";
    private static final String CATEGORIES_KEY = "categories";
    private static final String FAVORITES_KEY = "favorites";

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from each
     * creating one.
     */
    private static AppConfig instance;
    private final Gson gson = new Gson();

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Fetched through MyApplication on every call rather than held, so AppConfig keeps no Context.
     */
    private SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private AppVersionResponse.Config getConfig() {
        // With nothing stored, getString yields null and Gson returns null for null input, so
        // callers must handle a null config.
        return gson.fromJson(getPreferences().getString(CONFIG_KEY, null), AppVersionResponse.Config.class);
    }

    public List<LinkItem> getLinks() {
        AppVersionResponse.Config config = getConfig();
        // A missing config and a config without links both give a new empty list.
        return config == null || config.getLinks() == null ? new ArrayList<>() : config.getLinks();
    }

    /**
     * True when the saved config switches on the ad placement with this id.
     */
    public boolean isAdEnabled(int id) {
        AppVersionResponse.Config config = getConfig();
        // With ads listing 2 and 5, isAdEnabled(5) is true and isAdEnabled(3) is false; no config
        // or no ads list gives false.
        return config != null && config.getAds() != null && config.getAds().contains(id);
    }

    private void saveList(String key, List<?> list) {
        saveString(key, gson.toJson(list));
    }

    /**
     * The cast to List<T> is unchecked, so the Type passed must describe a list of T.
     */
    private <T> List<T> getList(String key, Type type) {
        List<T> list = gson.fromJson(getPreferences().getString(key, null), type);
        return list == null ? new ArrayList<>() : list;
    }

    public void setStateList(List<JobCategory> list) {
        saveList(STATES_KEY, list);
    }

    public List<JobCategory> getStates() {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // JobCategory objects rather than generic maps.
        return getList(STATES_KEY, new TypeToken<List<JobCategory>>() {}.getType());
    }

    public void setQualificationList(List<QualificationItem> list) {
        saveList(QUALIFICATIONS_KEY, list);
    }

    public List<QualificationItem> getQualifications() {
        return getList(QUALIFICATIONS_KEY, new TypeToken<List<QualificationItem>>() {}.getType());
    }

    public void setCategoryList(List<JobCategory> list) {
        saveList(CATEGORIES_KEY, list);
    }

    public List<JobCategory> getCategories() {
        return getList(CATEGORIES_KEY, new TypeToken<List<JobCategory>>() {}.getType());
    }

    public void saveFavorites(List<JobPost> list) {
        // Each save rewrites the whole favorites list, with each post's favorite flag included.
        saveList(FAVORITES_KEY, list);
    }

    public List<JobPost> getFavorites() {
        return getList(FAVORITES_KEY, new TypeToken<List<JobPost>>() {}.getType());
    }
}
