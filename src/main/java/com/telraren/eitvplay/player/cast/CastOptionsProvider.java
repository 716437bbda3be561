/*
 * Builds the Cast framework options for the app. These set up a media notification with rewind,
 * play/pause, forward and stop-casting buttons, and point the notification at the expanded
 * controller activity. The receiver application id is taken from a string resource, but when the
 * application has a loaded config, that config's instance info supplies the id instead.
 */
package com.telraren.eitvplay.player.cast;

import android.content.Context;

import com.telraren.amazonsat.R;
import com.telraren.eitvplay.EitvApplication;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {

        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // Indices into buttonActions shown in the compact notification: 1 is TOGGLE_PLAYBACK and 3
        // is STOP_CASTING.
        int[] compatButtonActionsIndices = new int[] {1, 3};

        NotificationOptions.Builder notificationOptionsBuilder = new NotificationOptions.Builder();
        notificationOptionsBuilder.setActions(buttonActions, compatButtonActionsIndices);
        // Rewind and forward step by 30 * 1000 = 30000 ms, that is 30 seconds.
        notificationOptionsBuilder.setSkipStepMs(30 * 1000);
        notificationOptionsBuilder.setTargetActivityClassName(EitvExpandedControllerActivity.class.getName());
        NotificationOptions notificationOption = notificationOptionsBuilder.a();

        CastMediaOptions.Builder mediaOptionsBuilder = new CastMediaOptions.Builder();
        mediaOptionsBuilder.setNotificationOptions(notificationOption);
        mediaOptionsBuilder.b(EitvExpandedControllerActivity.class.getName());
        CastMediaOptions mediaOptions = mediaOptionsBuilder.a();

        CastOptions.Builder builder = new CastOptions.Builder();
        String chromecastAppID = context.getString(R.string.chromecast_app_id);
        // A non-null app config replaces the resource id with its instance's chromecast_app_id;
        // the resource value is used only when no config has been loaded yet.
        if (EitvApplication.getInstance().getAppConfig() != null)
            chromecastAppID = EitvApplication.getInstance().getAppConfig().instanceInfo.chromecast_app_id;
        builder.setReceiverApplicationId(chromecastAppID);
        builder.d(true);
        builder.setCastMediaOptions(mediaOptions);
        return builder.a();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
