/*
 * Builds marker label images. The constructor inflates a bubble layout and keeps its name and
 * count text views. Callers set the texts, background and text colour, and renderBitmap then
 * measures, lays out and draws the view into a transparent bitmap. A quarter-turn rotation value
 * swaps the bitmap's sides and turns the canvas before drawing.
 */
package com.peldania.parkingbuddy.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.widgets.fonts.CustomComfortaaBoldTextView;
import com.peldania.parkingbuddy.widgets.fonts.CustomComfortaaRegularTextView;

public class MarkerBubble {

    private final Context context;
    private ViewGroup bubbleView;
    private CustomComfortaaRegularTextView nameView;
    private CustomComfortaaBoldTextView countView;
    /**
     * Counts quarter turns from 0 to 3; renderBitmap reads it to pick the bitmap size and the
     * canvas rotation.
     */
    private int rotation;
    private RotationLayout rotationLayout;

    public MarkerBubble(Context context) {
        this.context = context;
        new TintedMarkerDrawable(context.getResources());

        bubbleView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_marker_bubble, null);
        // The inflated layout's first child must be a RotationLayout, or this cast throws.
        rotationLayout = (RotationLayout) bubbleView.getChildAt(0);

        rotationLayout.findViewById(R.id.llMarkerBubble);
        nameView = rotationLayout.findViewById(R.id.tvMarkerName);
        countView = rotationLayout.findViewById(R.id.tvMarkerCount);
    }

    public Bitmap renderBitmap() {
        // measure / layout even is necessary to show text
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An unspecified spec lets the bubble take the natural size of its content.
        bubbleView.measure(unspecified, unspecified);

        int width = bubbleView.getMeasuredWidth();
        int height = bubbleView.getMeasuredHeight();
        bubbleView.layout(0, 0, width, height);

        // if we rotate the canvas, we need to rotate the bitmap dimensions
        if (rotation == 1 || rotation == 3) {
            // For example, a 120 by 40 bubble at rotation 1 gets a 40 by 120 bitmap.
            height = bubbleView.getMeasuredWidth();
            width = bubbleView.getMeasuredHeight();
        }

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(image);

        // rotate the bitmap to draw the bubble within it's image bounds
        if (rotation == 1) {
            // Moving the origin to the top-right corner before the 90 degree turn keeps the bubble
            // inside the bitmap; rotation 3 does the same from the bottom-left corner.
            canvas.translate(width, 0);
            canvas.rotate(90);
        } else if (rotation == 2) {
            canvas.rotate(180, width / 2, height / 2);
        } else if (rotation == 3) {
            canvas.translate(0, height);
            canvas.rotate(270);
        }

        bubbleView.draw(canvas);

        return image;
    }

    /**
     * Both texts are set only when the name view was found, and the bubble is then rendered.
     */
    public Bitmap createLabelBitmap(CharSequence name, CharSequence count) {
        if (nameView != null) {
            nameView.setText(name);
            countView.setText(count);
        }

        return renderBitmap();
    }

    public void setBubbleBackground(Drawable backgroundDrawable) {
        bubbleView.setBackground(backgroundDrawable);

        // set the padding so the text within us is correctly centered
        if (backgroundDrawable != null) {
            Rect padding = new Rect();
            backgroundDrawable.getPadding(padding);
            // Copying the drawable's padding keeps the content clear of its edges; a null
            // background resets the padding to zero.
            bubbleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        } else {
            bubbleView.setPadding(0, 0, 0, 0);
        }
    }

    public void setTextColor(int color) {
        nameView.setTextColor(color);
        countView.setTextColor(color);
    }
}
