/*
 * Wraps the qualification list under data, the same item type QualificationDialog shows.
 */
package qualification;

import java.util.List;

import qualifications.QualificationItem;

public class QualificationResponse {
    private List<QualificationItem> data;

    public List<QualificationItem> getData() {
        return data;
    }
}
