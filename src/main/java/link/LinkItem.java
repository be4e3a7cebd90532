/*
 * Holds one url; AppConfig.getLinks returns these from the saved config.
 */
package link;

public class LinkItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
