/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast;

/** A receiver device. i1() is its friendly name. */
public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) { this.friendlyName = friendlyName; }

    /** getFriendlyName */
    public String i1() { return friendlyName; }
}
