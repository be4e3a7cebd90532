/*
 * Gives typed access to the views of the job_detail_item layout. inflate builds the layout,
 * optionally attaches it to a parent and hands the root to bind. bind looks up eight children by
 * id in a fixed order. A binding is returned only when all eight exist; the first absent view
 * stops the chain and is named, by resource name, in a NullPointerException.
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

/**
 * Binds one job detail card: the card, six detail texts and the view-detail button text.
 */
public final class JobDetailItemBinding {
    /**
     * The inflated RelativeLayout root, exposed only through getRootView.
     */
    private final RelativeLayout rootView;

    /**
     * A text view rather than a Button, as both the field type and the cast in bind require.
     */
    public final AppCompatTextView btnViewDetail;

    public final CardView cardView;

    public final AppCompatTextView tvAgeLimit;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvLastDate;

    public final AppCompatTextView tvNoOfPost;

    public final AppCompatTextView tvQualification;

    public final AppCompatTextView tvSalary;

    private JobDetailItemBinding(RelativeLayout rootView, AppCompatTextView btnViewDetail, CardView cardView,
                                 AppCompatTextView tvAgeLimit, AppCompatTextView tvDescription,
                                 AppCompatTextView tvLastDate, AppCompatTextView tvNoOfPost,
                                 AppCompatTextView tvQualification, AppCompatTextView tvSalary) {
        this.rootView = rootView;
        this.btnViewDetail = btnViewDetail;
        this.cardView = cardView;
        this.tvAgeLimit = tvAgeLimit;
        this.tvDescription = tvDescription;
        this.tvLastDate = tvLastDate;
        this.tvNoOfPost = tvNoOfPost;
        this.tvQualification = tvQualification;
        this.tvSalary = tvSalary;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given parent-derived layout params.
     */
    public static JobDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JobDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built from it. Adding
        // happens below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.job_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument must be the layout's root; it is searched for each child and cast to
     * RelativeLayout once all are found.
     */
    public static JobDetailItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the error path reports the right view; with
            // tvLastDate absent, the message names R.id.tvLastDate.
            id = R.id.btnViewDetail;
            AppCompatTextView btnViewDetail = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.btnViewDetail);
            if (btnViewDetail != null) {
                id = R.id.cardView;
                CardView cardView = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardView);
                if (cardView != null) {
                    id = R.id.tvAgeLimit;
                    AppCompatTextView tvAgeLimit = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvAgeLimit);
                    if (tvAgeLimit != null) {
                        id = R.id.tvDescription;
                        AppCompatTextView tvDescription = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDescription);
                        if (tvDescription != null) {
                            id = R.id.tvLastDate;
                            AppCompatTextView tvLastDate = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvLastDate);
                            if (tvLastDate != null) {
                                id = R.id.tvNoOfPost;
                                AppCompatTextView tvNoOfPost = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvNoOfPost);
                                if (tvNoOfPost != null) {
                                    id = R.id.tvQualification;
                                    AppCompatTextView tvQualification = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvQualification);
                                    if (tvQualification != null) {
                                        id = R.id.tvSalary;
                                        AppCompatTextView tvSalary = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvSalary);
                                        if (tvSalary != null) {
                                            // All eight required views were found, so the binding
                                            // can be built.
                                            return new JobDetailItemBinding((RelativeLayout) rootView, btnViewDetail,
                                                    cardView, tvAgeLimit, tvDescription, tvLastDate, tvNoOfPost,
                                                    tvQualification, tvSalary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when some lookup returned null; id is left at the failing view's id.
            break missingId;
        }
        // Converts that id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
