/*
 * Builds a picker from a QualificationItem list using the shared state-dialog layout and
 * TitleAdapter. The constructor inflates the layout, sets the qualification title and attaches an
 * adapter whose click callback maps the position back into the same list. The cardViewRelatedPost
 * card acts as the cancel control, reporting onCancel before closing.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilezo.allgovernmentjob.R;

import java.util.List;

import app.binding.DialogStateBinding;
import jobs.adapter.TitleAdapter;
import listeners.QualificationSelectListener;
import qualifications.QualificationItem;

/**
 * Lists qualifications; a tap hands the item to the listener and closes the dialog.
 */
public class QualificationDialog extends Dialog {

    public QualificationDialog(Context context, List<QualificationItem> items, QualificationSelectListener listener) {
        super(context);
        DialogStateBinding binding = DialogStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        binding.tvDialogTitle.setText(context.getResources().getString(R.string.lblSelectQualification));
        binding.recyclerState.setLayoutManager(new LinearLayoutManager(context));
        // Qualifications fill the adapter's second list slot, with null for categories and mode 0.
        // The action argument is ignored.
        binding.recyclerState.setAdapter(new TitleAdapter(context, null, items, 0, (position, action) -> {
            // position indexes items directly, so the adapter must show rows in the list's order.
            listener.onQualificationSelected(items.get(position));
            dismiss();
        }));
        binding.cardViewRelatedPost.setOnClickListener(view -> {
            listener.onCancel();
            dismiss();
        });
    }
}
