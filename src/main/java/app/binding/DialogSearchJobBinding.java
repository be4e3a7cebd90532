/*
 * Binds the dialog_search_job layout, whose RelativeLayout root holds four CardViews (cancel,
 * qualification, state, submit) and four matching text views. bind checks the eight children one
 * after another, nesting each check inside the previous success, and builds the binding only when
 * all eight are present. The inflate overloads just produce the root and pass it to bind.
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

public final class DialogSearchJobBinding {
    private final RelativeLayout rootView;

    public final CardView cardViewCancel;

    public final CardView cardViewQualification;

    public final CardView cardViewState;

    public final CardView cardViewSubmit;

    public final AppCompatTextView tvDialogCancel;

    public final AppCompatTextView tvDialogQualification;

    public final AppCompatTextView tvDialogState;

    public final AppCompatTextView tvDialogSubmit;

    /**
     * Takes the four cards first, then the four text views, each group in alphabetical order. bind
     * is the only caller and passes its arguments in this same order.
     */
    private DialogSearchJobBinding(RelativeLayout rootView, CardView cardViewCancel,
        CardView cardViewQualification, CardView cardViewState, CardView cardViewSubmit,
                                   AppCompatTextView tvDialogCancel, AppCompatTextView tvDialogQualification,
        AppCompatTextView tvDialogState, AppCompatTextView tvDialogSubmit) {
        this.rootView = rootView;
        this.cardViewCancel = cardViewCancel;
        this.cardViewQualification = cardViewQualification;
        this.cardViewState = cardViewState;
        this.cardViewSubmit = cardViewSubmit;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogQualification = tvDialogQualification;
        this.tvDialogState = tvDialogState;
        this.tvDialogSubmit = tvDialogSubmit;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a parent and is not
     * attached.
     */
    public static DialogSearchJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSearchJobBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The third argument is always false. Attaching is done by the addView below, after which
        // the same root is bound, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_search_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSearchJobBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the view about to be looked up. If cardViewCancel through cardViewSubmit
            // all resolve but tvDialogCancel is null, id equals R.id.tvDialogCancel when the break
            // runs, and the three text views after it are never searched.
            id = R.id.cardViewCancel;
            CardView cardViewCancel = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewCancel);
            if (cardViewCancel != null) {
                id = R.id.cardViewQualification;
                CardView cardViewQualification = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewQualification);
                if (cardViewQualification != null) {
                    id = R.id.cardViewState;
                    CardView cardViewState = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewState);
                    if (cardViewState != null) {
                        id = R.id.cardViewSubmit;
                        CardView cardViewSubmit = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewSubmit);
                        if (cardViewSubmit != null) {
                            id = R.id.tvDialogCancel;
                            AppCompatTextView tvDialogCancel = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogCancel);
                            if (tvDialogCancel != null) {
                                id = R.id.tvDialogQualification;
                                AppCompatTextView tvDialogQualification = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogQualification);
                                if (tvDialogQualification != null) {
                                    id = R.id.tvDialogState;
                                    AppCompatTextView tvDialogState = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogState);
                                    if (tvDialogState != null) {
                                        id = R.id.tvDialogSubmit;
                                        AppCompatTextView tvDialogSubmit = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvDialogSubmit);
                                        if (tvDialogSubmit != null) {
                                            return new DialogSearchJobBinding((RelativeLayout) rootView,
                                                    cardViewCancel, cardViewQualification, cardViewState,
                                                    cardViewSubmit, tvDialogCancel, tvDialogQualification,
                                                    tvDialogState, tvDialogSubmit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when some lookup returned null, since the fully successful path
            // returns from inside the innermost if.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the exception
        // names the missing view readably. The local String shares the label's name, which Java
        // allows because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
