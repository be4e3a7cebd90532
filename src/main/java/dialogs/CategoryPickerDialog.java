/*
 * Builds a picker from a JobCategory list using the shared state-dialog layout and TitleAdapter.
 * The constructor inflates the layout, sets the title and attaches an adapter whose click callback
 * maps the position back into the same list. The cardViewRelatedPost card acts as the cancel
 * control, reporting onCancel before closing.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilezo.allgovernmentjob.R;

import java.util.List;

import app.binding.DialogStateBinding;
import category.JobCategory;
import jobs.adapter.TitleAdapter;
import listeners.CategoryPickerListener;

/**
 * Lists states or categories; a tap hands the item to the listener and closes the dialog.
 */
public class CategoryPickerDialog extends Dialog {

    public CategoryPickerDialog(Context context, List<JobCategory> items, CategoryPickerListener listener) {
        super(context);
        DialogStateBinding binding = DialogStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // The title is always the lblSelectState string, whatever list is passed.
        binding.tvDialogTitle.setText(context.getResources().getString(R.string.lblSelectState));
        binding.recyclerState.setLayoutManager(new LinearLayoutManager(context));
        // Categories fill the adapter's first list slot, with null for qualifications and mode 1;
        // QualificationDialog passes the reverse with mode 0. The action argument is ignored.
        binding.recyclerState.setAdapter(new TitleAdapter(context, items, null, 1, (position, action) -> {
            // position indexes items directly, so the adapter must show rows in the list's order.
            listener.onCategorySelected(items.get(position));
            dismiss();
        }));
        binding.cardViewRelatedPost.setOnClickListener(view -> {
            listener.onCancel();
            dismiss();
        });
    }
}
