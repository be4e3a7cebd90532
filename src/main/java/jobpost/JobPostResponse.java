/*
 * A page of job posts in data, plus total, which is a separate field and may differ from the list
 * size.
 */
package jobpost;

import java.util.List;

import jobs.model.JobPost;

public class JobPostResponse {
    private List<JobPost> data;
    private int total;

    public List<JobPost> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
