/*
 * Keeps one progress dialog shared by every screen through a lazily created singleton. show first
 * dismisses any dialog still open, then builds a new dialog for the given context that cannot be
 * cancelled. dismiss closes the dialog and drops the reference.
 */
package utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

/**
 * Holds the one modal progress dialog the screens show while they load.
 */
public class ProgressDialogHelper {
    private static ProgressDialogHelper instance;
    private ProgressDialog dialog;

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public void show(Context context) {
        try {
            dismiss(context);
            dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    public void dismiss(Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
        // Cleared even when dismissing threw, so the next show never reuses a dialog tied to an
        // old screen.
        dialog = null;
    }
}
