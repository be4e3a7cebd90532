package appinfo;

import java.util.List;

import link.LinkItem;

/**
 * The version answer: data[0] holds the server's version code and the app's config.
 */
public class AppVersionResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String versionCode;
        private Config config;

        public String getVersionCode() {
            return versionCode;
        }

        public Config getConfig() {
            return config;
        }
    }

    /**
     * The links the screens open, and the ids of the ad placements that are switched on.
     */
    public static class Config {
        private List<LinkItem> links;
        private List<Integer> ads;

        public List<LinkItem> getLinks() {
            return links;
        }

        public List<Integer> getAds() {
            return ads;
        }
    }
}
