/* Stand-in for the Google Cast framework (not the real library): the members this app calls, named as it calls them.
 * The device's part (the Cast dialog choosing a device, the receiver playing) is driven by plain calls a test or run makes. */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The shared Cast context. getSharedInstance reads the OptionsProvider class named in the manifest
 * meta-data OPTIONS_PROVIDER_KEY, instantiates it and keeps its CastOptions (getCastOptions()).
 * Device part: e().deviceStartSession(name) and the other device* calls on SessionManager.
 */
public class CastContext {
    public static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) { this.castOptions = castOptions; }

    /** Throws IllegalStateException when the meta-data or the provider class is missing or unusable. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String className;
            try {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("no application info for " + app.getPackageName(), e);
            }
            if (className == null) {
                throw new IllegalStateException("the manifest names no options provider under " + OPTIONS_PROVIDER_KEY);
            }
            OptionsProvider provider;
            try {
                provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("cannot make an options provider of " + className, e);
            }
            sharedInstance = new CastContext(provider.getCastOptions(app));
        }
        return sharedInstance;
    }

    /** Test and run hook: forgets the shared instance (its sessions and listeners) so the next getSharedInstance reads the manifest again. */
    public static synchronized void resetSharedInstance() { sharedInstance = null; }

    /** getSessionManager */
    public SessionManager e() { return sessionManager; }

    public CastOptions getCastOptions() { return castOptions; }
}
