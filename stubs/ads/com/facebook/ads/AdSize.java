// Stand-in for the Facebook Audience Network SDK: it answers as an ad network with nothing to serve.
// Every load fails (reported later on the main thread) and no ad is ever shown.
package com.facebook.ads;

public class AdSize {
    /** Full width (-1), 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
