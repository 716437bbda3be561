/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.common.images;

import android.net.Uri;

/** An image by URL. */
public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        if (url == null) throw new IllegalArgumentException("an image needs a URL");
        this.url = url;
    }

    public Uri getUrl() { return url; }
}
