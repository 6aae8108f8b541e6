/*
 * A drawable that paints a fixed marker image and recolours it in one colour, white by default.
 * Its bounds and padding are passed through to the wrapped image.
 */
package com.peldania.parkingbuddy.widgets;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.peldania.parkingbuddy.R;

class TintedMarkerDrawable extends Drawable {

    private Drawable icon;
    private int tintColor = Color.WHITE;

    public TintedMarkerDrawable(Resources r) {
        icon = r.getDrawable(R.drawable.img_marker_offline);
    }

    @Override
    public void draw(Canvas canvas) {
        icon.draw(canvas);
        // SRC_IN keeps the colour only where the canvas already has opaque pixels, so the icon's
        // shape is filled with the tint and transparent areas stay clear.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return icon.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is not supported, so callers must not set it or a colour filter; both calls throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        icon.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        icon.setBounds(bounds);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }
}
