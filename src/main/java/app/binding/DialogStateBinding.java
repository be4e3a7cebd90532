/*
 * Binds the dialog_state layout, rooted in a LinearLayout, to a CardView, a RecyclerView and two
 * text views. inflate creates the root and delegates to bind. bind finds each child by ID in a
 * fixed order and throws on the first one missing, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class DialogStateBinding {
    private final LinearLayout rootView;

    public final CardView cardViewRelatedPost;

    public final RecyclerView recyclerState;

    public final AppCompatTextView tvDialogCancel;

    public final AppCompatTextView tvDialogTitle;

    private DialogStateBinding(LinearLayout rootView, CardView cardViewRelatedPost, RecyclerView recyclerState,
                               AppCompatTextView tvDialogCancel, AppCompatTextView tvDialogTitle) {
        this.rootView = rootView;
        this.cardViewRelatedPost = cardViewRelatedPost;
        this.recyclerState = recyclerState;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogTitle = tvDialogTitle;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static DialogStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added by addView after inflation, so parent cannot
        // be null in that case.
        View root = inflater.inflate(R.layout.dialog_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogStateBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the order cardViewRelatedPost, recyclerState, tvDialogCancel,
            // tvDialogTitle. id is updated before each step, so a null result leaves it naming
            // exactly the view that was absent.
            id = R.id.cardViewRelatedPost;
            CardView cardViewRelatedPost = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewRelatedPost);
            if (cardViewRelatedPost != null) {
                id = R.id.recyclerState;
                RecyclerView recyclerState = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerState);
                if (recyclerState != null) {
                    id = R.id.tvDialogCancel;
                    AppCompatTextView tvDialogCancel = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogCancel);
                    if (tvDialogCancel != null) {
                        id = R.id.tvDialogTitle;
                        AppCompatTextView tvDialogTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogTitle);
                        if (tvDialogTitle != null) {
                            // The root is cast to LinearLayout only after all four lookups
                            // succeed. A view of a different root type therefore passes the checks
                            // and fails here with ClassCastException.
                            return new DialogStateBinding((LinearLayout) rootView, cardViewRelatedPost,
                                    recyclerState, tvDialogCancel, tvDialogTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
