/*
 * Gives typed access to the three children of the item_category layout. inflate builds the layout,
 * optionally adds it to a parent and calls bind. bind looks up the card, image and text by id in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

/**
 * Binds one category tile. The layout is included many times in frag_category, where each
 * include's id replaces the root's id, so the root itself is never looked up by id.
 */
public final class ItemCategoryBinding {
    /**
     * The RelativeLayout root, read through getRootView.
     */
    private final RelativeLayout rootView;

    public final CardView cardCategory;

    public final AppCompatImageView imgCategory;

    public final AppCompatTextView tvCategory;

    private ItemCategoryBinding(RelativeLayout rootView, CardView cardCategory, AppCompatImageView imgCategory,
                                AppCompatTextView tvCategory) {
        this.rootView = rootView;
        this.cardCategory = cardCategory;
        this.imgCategory = imgCategory;
        this.tvCategory = tvCategory;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ItemCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to inflate; when attachToParent is true it must be
     * non-null for addView.
     */
    public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tile's root, whatever id its include gave it, since only the children are found
     * by id; the root must be a RelativeLayout for the final cast.
     */
    public static ItemCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup; with imgCategory missing, it holds R.id.imgCategory
            // when the block is left.
            id = R.id.cardCategory;
            CardView cardCategory = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardCategory);
            if (cardCategory != null) {
                id = R.id.imgCategory;
                AppCompatImageView imgCategory = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.imgCategory);
                if (imgCategory != null) {
                    id = R.id.tvCategory;
                    AppCompatTextView tvCategory = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvCategory);
                    if (tvCategory != null) {
                        return new ItemCategoryBinding((RelativeLayout) rootView, cardCategory, imgCategory,
                                tvCategory);
                    }
                }
            }
            // Reached only on a failed lookup, with id naming the view not found.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
