/* Stand-in for the Panaccess DRM library (not the real library): the members this app calls.
 * The DRM server's part is played by whatever server the system property panaccess.server points at
 * (the cloud server replacement of stubs/, started by a test or run on this machine). */
package com.panaccess.android.drm;

/** A DRM request that failed. */
public class DrmException extends Exception {
    private static final long serialVersionUID = 1L;

    public DrmException(String message) { super(message); }

    public DrmException(String message, Throwable cause) { super(message, cause); }
}
