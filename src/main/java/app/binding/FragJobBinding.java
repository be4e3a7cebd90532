/*
 * Binds the frag_job layout, whose RelativeLayout root holds a RecyclerView, a CardView and a text
 * view. Its bind step builds a binding only when all three are present. inflate is the only
 * inflating entry point and always routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class FragJobBinding {
    private final RelativeLayout rootView;

    public final CardView cardViewNoData;

    public final RecyclerView recyclerJob;

    public final AppCompatTextView tvNoData;

    /**
     * The constructor is private, so bind, which has checked every argument for null, is the only
     * way to obtain an instance.
     */
    private FragJobBinding(RelativeLayout rootView, CardView cardViewNoData, RecyclerView recyclerJob,
        AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.cardViewNoData = cardViewNoData;
        this.recyclerJob = recyclerJob;
        this.tvNoData = tvNoData;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static FragJobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, then attached by hand if asked. attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragJobBinding bind(View rootView) {
        int id;
        missingId: {
            // If cardViewNoData is missing, nothing else is searched and the error names
            // cardViewNoData. Each later check runs only after all earlier ones have succeeded.
            id = R.id.cardViewNoData;
            CardView cardViewNoData = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewNoData);
            if (cardViewNoData != null) {
                id = R.id.recyclerJob;
                RecyclerView recyclerJob = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerJob);
                if (recyclerJob != null) {
                    id = R.id.tvNoData;
                    AppCompatTextView tvNoData = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvNoData);
                    if (tvNoData != null) {
                        return new FragJobBinding((RelativeLayout) rootView, cardViewNoData, recyclerJob,
                                tvNoData);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
