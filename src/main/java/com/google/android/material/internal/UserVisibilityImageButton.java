/*
 * ImageButton that remembers the last visibility set through setVisibility, while applyVisibility
 * with save false lets callers change what is shown without overwriting that remembered value.
 */
package com.google.android.material.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {

    /**
     * Starts at 0, the value of View.VISIBLE, until a saving call sets it.
     */
    private int userSetVisibility;

    protected UserVisibilityImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Applies the visibility and, when save is set, remembers it as the user's choice
    public final void applyVisibility(int visibility, boolean save) {
        super.setVisibility(visibility);
        if (save) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }
}
