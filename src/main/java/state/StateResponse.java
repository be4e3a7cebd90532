/*
 * Wraps states as JobCategory items, the same type categories use.
 */
package state;

import java.util.List;

import category.JobCategory;

public class StateResponse {
    private List<JobCategory> data;

    public List<JobCategory> getData() {
        return data;
    }
}
