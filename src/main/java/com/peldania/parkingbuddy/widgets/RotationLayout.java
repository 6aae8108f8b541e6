/*
 * A frame layout that draws its children turned by whole quarter turns. Measuring swaps width and
 * height for 90 and 270 degrees, and drawing turns the canvas to match.
 */
package com.peldania.parkingbuddy.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotationLayout extends FrameLayout {

    /**
     * Holds a value from 0 to 3 and is set only through setViewRotation.
     */
    private int rotation = 0;

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // With no turn, children are drawn unchanged.
        if (rotation == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        if (rotation == 1) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90, getWidth() / 2, 0);
            canvas.translate(getHeight() / 2, getWidth() / 2);
        } else if (rotation == 2) {
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(270, getWidth() / 2, 0);
            canvas.translate(getHeight() / 2, (-getWidth()) / 2);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 1 || rotation == 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Children are measured normally, and then the reported sides are swapped so parents
            // reserve the turned size.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setViewRotation(int deg) {
        // just play safe with rotation
        deg = ((deg + 360) % 360);

        rotation = deg / 90;
    }
}
