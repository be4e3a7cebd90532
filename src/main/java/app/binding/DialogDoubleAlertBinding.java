/*
 * Binds the dialog_double_alert layout, a RelativeLayout root holding two CardViews for the no and
 * yes choices and three text views. The inflate overloads produce the view and hand it to bind.
 * bind looks up the five children in a fixed order and either returns a fully populated binding or
 * throws, naming the first ID it could not find.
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

public final class DialogDoubleAlertBinding {
    private final RelativeLayout rootView;

    public final CardView cardViewNo;

    public final CardView cardViewYes;

    public final AppCompatTextView tvAlert;

    public final AppCompatTextView tvNo;

    public final AppCompatTextView tvYes;

    private DialogDoubleAlertBinding(RelativeLayout rootView, CardView cardViewNo, CardView cardViewYes,
                                     AppCompatTextView tvAlert, AppCompatTextView tvNo, AppCompatTextView tvYes) {
        this.rootView = rootView;
        this.cardViewNo = cardViewNo;
        this.cardViewYes = cardViewYes;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static DialogDoubleAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDoubleAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only for layout parameters and is attached afterward by addView, so
        // a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.dialog_double_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDoubleAlertBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set to each ID just before its lookup, so when a lookup returns null and
            // control falls through to the break, id still names that view. For example, if
            // cardViewNo is found but cardViewYes is not, the error reports cardViewYes and
            // tvAlert, tvNo and tvYes are never searched.
            id = R.id.cardViewNo;
            CardView cardViewNo = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewNo);
            if (cardViewNo != null) {
                id = R.id.cardViewYes;
                CardView cardViewYes = (CardView) ViewFinder.findChildViewById(rootView, R.id.cardViewYes);
                if (cardViewYes != null) {
                    id = R.id.tvAlert;
                    AppCompatTextView tvAlert = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvAlert);
                    if (tvAlert != null) {
                        id = R.id.tvNo;
                        AppCompatTextView tvNo = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvNo);
                        if (tvNo != null) {
                            id = R.id.tvYes;
                            AppCompatTextView tvYes = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tvYes);
                            if (tvYes != null) {
                                // The cast assumes the layout root is a RelativeLayout. Because it
                                // runs only after all five lookups succeed, a root of another type
                                // fails with ClassCastException rather than the missing-view
                                // message.
                                return new DialogDoubleAlertBinding((RelativeLayout) rootView, cardViewNo,
                                        cardViewYes, tvAlert, tvNo, tvYes);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
