/*
 * A qualification with a string id and name; ConfirmDialog parses the id as an int.
 */
package qualifications;

public class QualificationItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
