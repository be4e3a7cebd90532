/*
 * Search dialog whose qualification and state cards each open a nested picker filled from
 * AppConfig. A pick writes the numeric id into a static AppConstants field and shows the name on
 * its card. Nothing here resets those fields, so a choice from an earlier search stays until it is
 * replaced.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import app.binding.DialogSearchJobBinding;
import category.JobCategory;
import listeners.CategoryPickerListener;
import listeners.ConfirmListener;
import listeners.QualificationSelectListener;
import qualifications.QualificationItem;
import utils.AppConfig;
import utils.AppConstants;

/**
 * The search dialog: the chosen qualification and state go to AppConstants, then submit calls
 * onConfirm.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        DialogSearchJobBinding binding = DialogSearchJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        binding.cardViewQualification.setOnClickListener(view -> new QualificationDialog(context,
                AppConfig.getInstance().getQualifications(), new QualificationSelectListener() {
            @Override
            public void onQualificationSelected(QualificationItem qualificationItem) {
                // parseInt throws NumberFormatException for an id that is not a whole number; "12"
                // becomes 12.
                AppConstants.qualificationId = Integer.parseInt(qualificationItem.getId());
                binding.tvDialogQualification.setText(qualificationItem.getName());
            }

            // Cancelling the picker leaves the previous id and label unchanged.
            @Override
            public void onCancel() {
            }
        }).show());
        binding.cardViewState.setOnClickListener(view -> new CategoryPickerDialog(context,
                AppConfig.getInstance().getStates(), new CategoryPickerListener() {
            @Override
            public void onCategorySelected(JobCategory jobCategory) {
                // Same parsing as the qualification id, so a state id such as "7" becomes 7.
                AppConstants.stateId = Integer.parseInt(jobCategory.getId());
                binding.tvDialogState.setText(jobCategory.getName());
            }

            @Override
            public void onCancel() {
            }
        }).show());
        binding.cardViewSubmit.setOnClickListener(view -> {
            // Always reports status 1 and postId 0; the chosen ids travel only through
            // AppConstants.
            listener.onConfirm(1, 0);
            dismiss();
        });
        binding.cardViewCancel.setOnClickListener(view -> {
            listener.onCancel();
            dismiss();
        });
    }
}
