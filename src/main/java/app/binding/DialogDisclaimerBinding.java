/*
 * Inflates the dialog_disclaimer layout, or wraps a view already inflated from it, and holds typed
 * references to its RelativeLayout root and its one text view, tvAlert. Both inflate overloads end
 * in bind, and bind is the only code that builds an instance, so every binding it returns has a
 * non-null tvAlert.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class DialogDisclaimerBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView tvAlert;

    private DialogDisclaimerBinding(RelativeLayout rootView, AppCompatTextView tvAlert) {
        this.rootView = rootView;
        this.tvAlert = tvAlert;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static DialogDisclaimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The addView below does the attaching,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDisclaimerBinding bind(View rootView) {
        int id;
        missingId: {
            AppCompatTextView tvAlert = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvAlert);
            // A null lookup is the only way out of the labeled block other than the return, so id
            // is always assigned before the message reads it.
            if (tvAlert == null) {
                id = R.id.tvAlert;
                break missingId;
            }
            return new DialogDisclaimerBinding((RelativeLayout) rootView, tvAlert);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
