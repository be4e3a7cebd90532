/*
 * Binds the item_state layout, a RelativeLayout root with a single text view, tvState, either
 * through inflate or by wrapping an existing view with bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class ItemStateBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView tvState;

    private ItemStateBinding(RelativeLayout rootView, AppCompatTextView tvState) {
        this.rootView = rootView;
        this.tvState = tvState;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ItemStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView that follows, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStateBinding bind(View rootView) {
        int id;
        missingId: {
            AppCompatTextView tvState = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvState);
            // With only one required view, the check is inverted: a null result sets id and breaks
            // out. That is the only way to reach the error below, so id is always assigned there.
            if (tvState == null) {
                id = R.id.tvState;
                break missingId;
            }
            return new ItemStateBinding((RelativeLayout) rootView, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
