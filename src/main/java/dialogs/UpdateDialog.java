/*
 * Two-button alert on the shared double-alert layout, showing the update message; both buttons
 * dismiss the dialog first.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.brilezo.allgovernmentjob.R;

import app.binding.DialogDoubleAlertBinding;

import utils.AppUtils;

/**
 * Offers the newer version: yes opens the store page, no closes the app.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Activity activity) {
        super(activity);
        DialogDoubleAlertBinding binding = DialogDoubleAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        binding.tvAlert.setText(activity.getResources().getString(R.string.msgUpdateApp));
        binding.cardViewYes.setOnClickListener(view -> {
            dismiss();
            // Sends the user on through AppUtils.openFeedback with this activity.
            AppUtils.openFeedback(activity);
        });
        binding.cardViewNo.setOnClickListener(view -> {
            dismiss();
            // Declining finishes the activity, so the app does not go on with the current version.
            activity.finish();
        });
    }
}
