/*
 * Private jobs in data, read through getPrivateJobs, plus a separate totalItems count.
 */
package privatejob;

import java.util.List;

public class PrivateJobResponse {
    private List<PrivateJob> data;
    private int totalItems;

    public List<PrivateJob> getPrivateJobs() {
        return data;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
