/*
 * Binds the item_related_post layout, rooted in a LinearLayout, exposing its CardView and its
 * tvRelatedPostName text view. inflate builds the view tree and passes it to bind, which looks up
 * both children in order and constructs the binding only when neither lookup is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class ItemRelatedPostBinding {
    private final LinearLayout rootView;

    public final CardView cardViewRelatedPost;

    public final AppCompatTextView tvRelatedPostName;

    private ItemRelatedPostBinding(LinearLayout rootView, CardView cardViewRelatedPost,
            AppCompatTextView tvRelatedPostName) {
        this.rootView = rootView;
        this.cardViewRelatedPost = cardViewRelatedPost;
        this.tvRelatedPostName = tvRelatedPostName;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static ItemRelatedPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRelatedPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A parent, if given, supplies layout parameters only. The addView below performs the
        // optional attach, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.item_related_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRelatedPostBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup. A view that has the card but lacks tvRelatedPostName
            // leaves id at R.id.tvRelatedPostName when the break runs.
            id = R.id.cardViewRelatedPost;
            CardView cardViewRelatedPost = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewRelatedPost);
            if (cardViewRelatedPost != null) {
                id = R.id.tvRelatedPostName;
                AppCompatTextView tvRelatedPostName = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvRelatedPostName);
                if (tvRelatedPostName != null) {
                    return new ItemRelatedPostBinding((LinearLayout) rootView, cardViewRelatedPost,
                            tvRelatedPostName);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
