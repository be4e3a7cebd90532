// Stand-in for the Facebook Audience Network SDK: it answers as an ad network with nothing to serve.
// Every load fails (reported later on the main thread) and no ad is ever shown.
package com.facebook.ads;

public interface Ad {
}
