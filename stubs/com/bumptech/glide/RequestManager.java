// Stand-in for Glide: RequestManager.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return new RequestBuilder<Drawable>().load(drawable);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<Drawable>().load(resourceId);
    }

    /**
     * In this stub no bitmap transcoding is set up; into() picks its path from the model's type
     * alone.
     */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }
}
