// Stand-in for the Facebook Audience Network SDK: it answers as an ad network with nothing to serve.
// Every load fails (reported later on the main thread) and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** No ad is ever shown, so the view takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** No listener can be set, so a failed load has no one to tell: nothing happens. */
    public void loadAd() {
    }
}
