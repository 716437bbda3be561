/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Title and other string values by key, and images. */
public class MediaMetadata {
    private final int mediaType;
    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) { this.mediaType = mediaType; }

    public void putString(String key, String value) { strings.put(key, value); }
    public void addImage(WebImage image) { images.add(image); }

    public String getString(String key) { return strings.get(key); }
    public List<WebImage> getImages() { return Collections.unmodifiableList(images); }
}
