package com.telraren.eitvplay.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

import com.telraren.eitvcloudapi.model.instance.InstanceInfo;
import com.telraren.eitvplay.EitvApplication;

/**
 * Static theming helpers. hasCustomColors checks the application's theme colours,
 * isInstanceThemeEnabled also requires a loaded app config, and setCursorColor tints an EditText's
 * cursor.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** True when the loaded instance gives all three theme colours. */
    public static boolean hasCustomColors() {
        InstanceInfo colors = EitvApplication.themeColors;
        return colors != null && colors.color_body_font != null && colors.color_primary_bg != null
                && colors.color_primary_font != null;
    }

    public static boolean isInstanceThemeEnabled() {
        // Both EitvApplication.appConfig and all three colours must be set.
        return EitvApplication.appConfig != null && hasCustomColors();
    }

    public static void setCursorColor(EditText editText, int color) {
        // getTextCursorDrawable exists only from API 29 (Q); below that level, nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && editText.getTextCursorDrawable() != null) {
            // mutate keeps the tint from spreading to other views that share the same drawable
            // state.
            Drawable cursor = editText.getTextCursorDrawable().mutate();
            cursor.setTint(color);
            editText.setTextCursorDrawable(cursor);
        }
    }
}
