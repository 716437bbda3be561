package com.telraren.eitvplay.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the image at path (a URL or a file) as a Bitmap into the target. */
    @SuppressWarnings("unchecked")
    public static void load(Context context, String path, ImageTarget target) {
        Glide.with(context).asBitmap().load(path).into((Target) target);
    }
}
