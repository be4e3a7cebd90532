/*
 * Holds an affair's name and link, read only through its getters.
 */
package affair;

public class Affair {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
