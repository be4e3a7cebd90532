/*
 * Wraps a data list of job categories; the field has no setter.
 */
package category;

import java.util.List;

import category.JobCategory;

public class CategoryResponse {
    private List<JobCategory> data;

    public List<JobCategory> getData() {
        return data;
    }
}
