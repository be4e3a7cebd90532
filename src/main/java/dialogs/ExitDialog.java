/*
 * Two-button alert on the shared double-alert layout, showing the exit message.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.brilezo.allgovernmentjob.R;

import app.binding.DialogDoubleAlertBinding;

/**
 * Asks before leaving: yes finishes the activity, no closes the dialog.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Activity activity) {
        super(activity);
        DialogDoubleAlertBinding binding = DialogDoubleAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        binding.tvAlert.setText(activity.getResources().getString(R.string.msgExitApp));
        binding.cardViewYes.setOnClickListener(view -> {
            // Dismissing first closes the dialog before its activity finishes, so no window is
            // left attached to a finishing activity.
            dismiss();
            activity.finish();
        });
        binding.cardViewNo.setOnClickListener(view -> dismiss());
    }
}
