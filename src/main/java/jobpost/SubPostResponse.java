/*
 * Wraps the list of JobDetail entries found under data.
 */
package jobpost;

import java.util.List;

import jobs.model.JobDetail;

public class SubPostResponse {
    private List<JobDetail> data;

    public List<JobDetail> getData() {
        return data;
    }
}
