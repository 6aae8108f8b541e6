// Stand-in for Glide: RequestOptions; only the placeholder and error drawables take effect.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    private Drawable placeholder;
    private Drawable error;

    /**
     * Unlike Glide, circle crop, fit-center, disk cache strategy and transformations are accepted
     * but never recorded, so they have no effect.
     */
    public static RequestOptions circleCropTransform() {
        return new RequestOptions();
    }

    public RequestOptions fitCenter() {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions transform(Object... transformations) {
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public Drawable getError() {
        return error;
    }
}
