/*
 * Binds the item_current_affair layout, a RelativeLayout root with one CardView and one text view,
 * either by inflating it or by wrapping an existing view. Both inflate overloads funnel into bind,
 * which resolves the two children by ID and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class ItemCurrentAffairBinding {
    private final RelativeLayout rootView;

    public final CardView cardViewCurrentAffair;

    public final AppCompatTextView tvCurrentAffair;

    private ItemCurrentAffairBinding(RelativeLayout rootView, CardView cardViewCurrentAffair,
            AppCompatTextView tvCurrentAffair) {
        this.rootView = rootView;
        this.cardViewCurrentAffair = cardViewCurrentAffair;
        this.tvCurrentAffair = tvCurrentAffair;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied and the view is left
     * unattached.
     */
    public static ItemCurrentAffairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCurrentAffairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is honoured by addView rather than by the inflater, so parent is required
        // when it is true.
        View root = inflater.inflate(R.layout.item_current_affair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCurrentAffairBinding bind(View rootView) {
        int id;
        missingId: {
            // The card is checked first. If it is absent, tvCurrentAffair is never searched and
            // the message names cardViewCurrentAffair.
            id = R.id.cardViewCurrentAffair;
            CardView cardViewCurrentAffair = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewCurrentAffair);
            if (cardViewCurrentAffair != null) {
                id = R.id.tvCurrentAffair;
                AppCompatTextView tvCurrentAffair = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvCurrentAffair);
                if (tvCurrentAffair != null) {
                    return new ItemCurrentAffairBinding((RelativeLayout) rootView, cardViewCurrentAffair,
                            tvCurrentAffair);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
