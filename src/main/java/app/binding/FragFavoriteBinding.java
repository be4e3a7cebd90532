/*
 * Binds the frag_favorite layout, a RelativeLayout root holding a RecyclerView, a CardView and a
 * text view. The single inflate creates the root and calls bind. bind requires all three children
 * and throws, naming the first one it cannot find.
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

public final class FragFavoriteBinding {
    private final RelativeLayout rootView;

    public final CardView cardViewNoData;

    public final RecyclerView recyclerFavorite;

    public final AppCompatTextView tvNoData;

    private FragFavoriteBinding(RelativeLayout rootView, CardView cardViewNoData,
                                RecyclerView recyclerFavorite, AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.cardViewNoData = cardViewNoData;
        this.recyclerFavorite = recyclerFavorite;
        this.tvNoData = tvNoData;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static FragFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // There is no one-argument overload, so pass null and false to inflate without a parent.
        // With attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.frag_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFavoriteBinding bind(View rootView) {
        int id;
        missingId: {
            // Checks run in the order cardViewNoData, recyclerFavorite, tvNoData. If only tvNoData
            // is absent, the first two resolve, id is left at R.id.tvNoData, and the message names
            // it.
            id = R.id.cardViewNoData;
            CardView cardViewNoData = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewNoData);
            if (cardViewNoData != null) {
                id = R.id.recyclerFavorite;
                RecyclerView recyclerFavorite = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerFavorite);
                if (recyclerFavorite != null) {
                    id = R.id.tvNoData;
                    AppCompatTextView tvNoData = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvNoData);
                    if (tvNoData != null) {
                        // The root is cast to RelativeLayout only after all three lookups succeed.
                        return new FragFavoriteBinding((RelativeLayout) rootView, cardViewNoData,
                                recyclerFavorite, tvNoData);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
