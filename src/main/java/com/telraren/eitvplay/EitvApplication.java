/*
 * Application subclass that records itself as a static instance and starts HttpRequester when
 * created. The instance configuration loaded later is kept in static fields, so any class can read
 * it without a reference to the application.
 */
package com.telraren.eitvplay;

import android.app.Application;

import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvcloudapi.model.instance.InstanceInfo;
import com.telraren.eitvcloudapi.network.HttpRequester;

public class EitvApplication extends Application {

    private static EitvApplication instance;

    /** The loaded instance info, and its colours; null until loaded. */
    public static Instance appConfig;
    public static InstanceInfo themeColors;

    public static EitvApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpRequester.init(this);
    }

    public Instance getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(Instance config) {
        appConfig = config;
        // themeColors follows the config, so setting a null config clears both.
        themeColors = config == null ? null : config.instanceInfo;
    }
}
