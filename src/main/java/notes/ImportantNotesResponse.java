/*
 * CategoryOther name-and-link entries in data, with totalItems as a separate count.
 */
package notes;

import java.util.List;

import jobs.other.CategoryOther;

public class ImportantNotesResponse {
    private List<CategoryOther> data;
    private int totalItems;

    public List<CategoryOther> getData() {
        return data;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
