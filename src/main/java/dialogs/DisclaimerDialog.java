/*
 * A dialog that only shows the disclaimer layout; no click handlers are attached.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import app.binding.DialogDisclaimerBinding;

public class DisclaimerDialog extends Dialog {

    public DisclaimerDialog(Context context) {
        super(context);
        setContentView(DialogDisclaimerBinding.inflate(getLayoutInflater()).getRootView());
    }
}
