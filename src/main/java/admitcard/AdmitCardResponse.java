/*
 * Holds one response's list of admit cards, read through getAdmitCards, together with a totalItems
 * count.
 */
package admitcard;

import java.util.List;

public class AdmitCardResponse {
    private List<AdmitCard> data;
    private int totalItems;

    public List<AdmitCard> getAdmitCards() {
        return data;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
