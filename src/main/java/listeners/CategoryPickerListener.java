/*
 * Result of CategoryPickerDialog: the tapped category, or onCancel from its cancel card.
 */
package listeners;

import category.JobCategory;

public interface CategoryPickerListener {
    void onCategorySelected(JobCategory jobCategory);

    void onCancel();
}
