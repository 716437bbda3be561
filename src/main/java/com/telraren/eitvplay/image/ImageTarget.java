package com.telraren.eitvplay.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives an image that ImageLoader fetched; subclasses use the resource.
 */
public class ImageTarget extends CustomTarget<Object> {

    @Override
    public void onResourceReady(Object resource, Transition transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
