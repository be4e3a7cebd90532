/*
 * Holds typed references to the views of the activity_job_by_category layout. Either inflate
 * method builds the layout, optionally adds it to a parent and hands the root to bind. bind looks
 * up ten required children by id in a fixed order and builds the binding only if every one is
 * found. The first lookup that comes back null stops the chain, and its id is turned into a
 * resource name for the NullPointerException. The root must be a LinearLayout, since bind casts it
 * to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

/**
 * Binds the list screen shared by the job-by-category and affair activities.
 */
public final class ActivityJobByCategoryBinding {
    /**
     * The inflated root, held privately and read through getRootView rather than exposed like the
     * child views.
     */
    private final LinearLayout rootView;

    public final RelativeLayout bannerContainer;

    public final RelativeLayout fbBannerContainer;

    public final LinearLayout layoutEmpty;

    public final LinearLayout layoutFilter;

    public final LinearLayout layoutHidden;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView tvFilter;

    public final AppCompatTextView txtEmptyMessage;

    public final AppCompatTextView txtTitle;

    private ActivityJobByCategoryBinding(LinearLayout rootView, RelativeLayout bannerContainer,
                                         RelativeLayout fbBannerContainer, LinearLayout layoutEmpty,
                                         LinearLayout layoutFilter, LinearLayout layoutHidden,
                                         RecyclerView recyclerView, Toolbar toolbar,
                                         AppCompatTextView tvFilter, AppCompatTextView txtEmptyMessage,
                                         AppCompatTextView txtTitle) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.fbBannerContainer = fbBannerContainer;
        this.layoutEmpty = layoutEmpty;
        this.layoutFilter = layoutFilter;
        this.layoutHidden = layoutHidden;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvFilter = tvFilter;
        this.txtEmptyMessage = txtEmptyMessage;
        this.txtTitle = txtTitle;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no layout params from a parent and is
     * never attached.
     */
    public static ActivityJobByCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityJobByCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing the parent with attach false lets LayoutInflater build the root's layout params
        // from the parent, while the adding is left to the line below. With attachToParent true
        // the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_job_by_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated tree. The view passed in must be the layout's root, since it is
     * searched for each child and then cast to LinearLayout.
     */
    public static ActivityJobByCategoryBinding bind(View rootView) {
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and variables in separate namespaces, so both compile.
        missingId: {
            // Each step sets id before its lookup, so when a lookup fails id still names that
            // view. For example, if layoutFilter is absent, id holds R.id.layoutFilter when
            // control leaves the block.
            id = R.id.bannerContainer;
            RelativeLayout bannerContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.bannerContainer);
            if (bannerContainer != null) {
                id = R.id.fbBannerContainer;
                RelativeLayout fbBannerContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.fbBannerContainer);
                if (fbBannerContainer != null) {
                    id = R.id.layoutEmpty;
                    LinearLayout layoutEmpty = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.layoutEmpty);
                    if (layoutEmpty != null) {
                        id = R.id.layoutFilter;
                        LinearLayout layoutFilter = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.layoutFilter);
                        if (layoutFilter != null) {
                            id = R.id.layoutHidden;
                            LinearLayout layoutHidden = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.layoutHidden);
                            if (layoutHidden != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerView);
                                if (recyclerView != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tvFilter;
                                        AppCompatTextView tvFilter = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvFilter);
                                        if (tvFilter != null) {
                                            id = R.id.txtEmptyMessage;
                                            AppCompatTextView txtEmptyMessage = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtEmptyMessage);
                                            if (txtEmptyMessage != null) {
                                                id = R.id.txtTitle;
                                                AppCompatTextView txtTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtTitle);
                                                if (txtTitle != null) {
                                                    // Reached only when all ten lookups succeeded.
                                                    return new ActivityJobByCategoryBinding((LinearLayout) rootView,
                                                            bannerContainer, fbBannerContainer, layoutEmpty,
                                                            layoutFilter, layoutHidden, recyclerView, toolbar,
                                                            tvFilter, txtEmptyMessage, txtTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup; it jumps past the nested checks to the error
            // path with id unchanged.
            break missingId;
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
