// Stand-in for Glide: RequestBuilder. Drawables and resources are shown at once; a URL is
// downloaded and decoded off the main thread, then shown (or the error drawable) on it, after
// the listener had its say. Transformations are not drawn.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder<TranscodeType> {

    private Object model;
    private RequestOptions options = new RequestOptions();
    private RequestListener<TranscodeType> listener;

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else {
            view.setImageDrawable(options.getPlaceholder());
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Object url = model;
            // Unlike Glide, this stub has no cache and does not cancel an earlier request into the
            // same view; each call starts its own thread.
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(String.valueOf(url)).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // reported below as a failed load
                }
                Bitmap loaded = bitmap;
                mainHandler.post(() -> {
                    if (loaded == null) {
                        // The target is passed as null in this stub, while Glide hands listeners
                        // the real target.
                        if (listener == null || !listener.onLoadFailed(
                                new GlideException("Failed to load " + url), url, null, true)) {
                            view.setImageDrawable(options.getError());
                        }
                    } else if (listener == null || !listener.onResourceReady(
                            (TranscodeType) loaded, url, null, DataSource.REMOTE, true)) {
                        view.setImageBitmap(loaded);
                    }
                });
            }).start();
        }
    }
}
