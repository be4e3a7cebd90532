/*
 * Holds a list of affairs, read through getAffairs, together with a totalItems count.
 */
package affair;

import java.util.List;

public class AffairResponse {
    private List<Affair> data;
    private int totalItems;

    public List<Affair> getAffairs() {
        return data;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
