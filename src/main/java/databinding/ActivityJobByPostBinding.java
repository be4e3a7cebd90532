/*
 * Wraps the inflated post layout and holds typed references to its nine required child views.
 * inflate builds the tree from activity_job_by_post, optionally adds it to a parent, and hands it
 * to bind. bind looks each view up by id in a fixed order and either constructs the binding or
 * throws, naming the first id it could not find. The root must be a LinearLayout, since bind casts
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

/**
 * Binds the post screen: toolbar actions, the job and related-post lists and the ad slots.
 */
public final class ActivityJobByPostBinding {
    /**
     * The layout root returned by getRootView; a root of another type makes bind throw
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final RelativeLayout adContainer;

    public final AppCompatImageView btnShare;

    public final RelativeLayout fbAdContainer;

    public final AppCompatImageView imgFavorite;

    public final LinearLayout layoutRelated;

    public final RecyclerView rvJobs;

    public final RecyclerView rvRelated;

    public final Toolbar toolbar;

    public final AppCompatTextView tvTitle;

    private ActivityJobByPostBinding(LinearLayout rootView, RelativeLayout adContainer,
                                     AppCompatImageView btnShare, RelativeLayout fbAdContainer,
                                     AppCompatImageView imgFavorite, LinearLayout layoutRelated,
                                     RecyclerView rvJobs, RecyclerView rvRelated, Toolbar toolbar,
                                     AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnShare = btnShare;
        this.fbAdContainer = fbAdContainer;
        this.imgFavorite = imgFavorite;
        this.layoutRelated = layoutRelated;
        this.rvJobs = rvJobs;
        this.rvRelated = rvRelated;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityJobByPostBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityJobByPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterward; a given parent
        // still supplies the layout params. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_job_by_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJobByPostBinding bind(View rootView) {
        // Holds the id being looked up at each step, so after the labeled block it names the view
        // that was missing.
        int id;
        // Each found view nests one level deeper; only the innermost return leaves the method, and
        // any null lookup falls through to the break.
        missingId: {
            id = R.id.adContainer;
            RelativeLayout adContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.adContainer);
            if (adContainer != null) {
                id = R.id.btnShare;
                AppCompatImageView btnShare = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.btnShare);
                if (btnShare != null) {
                    id = R.id.fbAdContainer;
                    RelativeLayout fbAdContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.fbAdContainer);
                    if (fbAdContainer != null) {
                        id = R.id.imgFavorite;
                        AppCompatImageView imgFavorite = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.imgFavorite);
                        if (imgFavorite != null) {
                            id = R.id.layoutRelated;
                            LinearLayout layoutRelated = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.layoutRelated);
                            if (layoutRelated != null) {
                                id = R.id.rvJobs;
                                RecyclerView rvJobs = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rvJobs);
                                if (rvJobs != null) {
                                    id = R.id.rvRelated;
                                    RecyclerView rvRelated = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rvRelated);
                                    if (rvRelated != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.tvTitle;
                                            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                return new ActivityJobByPostBinding((LinearLayout) rootView,
                                                        adContainer, btnShare, fbAdContainer, imgFavorite,
                                                        layoutRelated, rvJobs, rvRelated, toolbar, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // If rvRelated alone is missing, id was last set to R.id.rvRelated, so the message names
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
