/*
 * Gives typed access to the views of the favourite_job_item layout. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up seven children by id
 * in order and returns a binding only when all of them are found. The first missing view aborts
 * the chain with a NullPointerException naming its resource, and the root is cast to
 * RelativeLayout.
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
 * Binds one job card of the favourite list: the card, four texts and the share and favourite
 * icons, all required.
 */
public final class FavouriteJobItemBinding {
    /**
     * The inflated RelativeLayout root, kept private and read through getRootView.
     */
    private final RelativeLayout rootView;

    public final CardView cardView;

    public final AppCompatImageView ivFavourite;

    public final AppCompatImageView ivShare;

    public final AppCompatTextView tvCompany;

    public final AppCompatTextView tvCompanyLabel;

    public final AppCompatTextView tvJobTitle;

    public final AppCompatTextView tvSalary;

    private FavouriteJobItemBinding(RelativeLayout rootView, CardView cardView, AppCompatImageView ivFavourite,
                                    AppCompatImageView ivShare, AppCompatTextView tvCompany,
                                    AppCompatTextView tvCompanyLabel, AppCompatTextView tvJobTitle,
                                    AppCompatTextView tvSalary) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivFavourite = ivFavourite;
        this.ivShare = ivShare;
        this.tvCompany = tvCompany;
        this.tvCompanyLabel = tvCompanyLabel;
        this.tvJobTitle = tvJobTitle;
        this.tvSalary = tvSalary;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and stays detached.
     */
    public static FavouriteJobItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavouriteJobItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent supplies layout params only. Adding is done by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.favourite_job_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the item's root view itself; any other view type fails the cast at the end, after
     * all lookups pass.
     */
    public static FavouriteJobItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the error path can name the view that failed;
            // for a missing ivShare it reports R.id.ivShare.
            id = R.id.cardView;
            CardView cardView = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardView);
            if (cardView != null) {
                id = R.id.ivFavourite;
                AppCompatImageView ivFavourite = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.ivFavourite);
                if (ivFavourite != null) {
                    id = R.id.ivShare;
                    AppCompatImageView ivShare = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.ivShare);
                    if (ivShare != null) {
                        id = R.id.tvCompany;
                        AppCompatTextView tvCompany = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvCompany);
                        if (tvCompany != null) {
                            id = R.id.tvCompanyLabel;
                            AppCompatTextView tvCompanyLabel = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvCompanyLabel);
                            if (tvCompanyLabel != null) {
                                id = R.id.tvJobTitle;
                                AppCompatTextView tvJobTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvJobTitle);
                                if (tvJobTitle != null) {
                                    id = R.id.tvSalary;
                                    AppCompatTextView tvSalary = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvSalary);
                                    if (tvSalary != null) {
                                        // All seven required views were found, so the binding can
                                        // be built.
                                        return new FavouriteJobItemBinding((RelativeLayout) rootView, cardView,
                                                ivFavourite, ivShare, tvCompany, tvCompanyLabel, tvJobTitle,
                                                tvSalary);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when some lookup returned null, and leaves the block with id set to that
            // view's id.
            break missingId;
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
