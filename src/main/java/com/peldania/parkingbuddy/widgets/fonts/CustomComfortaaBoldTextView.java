/*
 * A text view that applies the bold font from the typeface cache when it is built from a layout,
 * but skips it in the layout editor's preview.
 */
package com.peldania.parkingbuddy.widgets.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldania.parkingbuddy.R;

public class CustomComfortaaBoldTextView extends AppCompatTextView {

    public CustomComfortaaBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // In edit mode, which is the layout editor preview, the view keeps its default typeface.
        if (!isInEditMode()) {
            setTypeface(TypefaceCache.loadTypeface(context, context.getString(R.string.font_comfortaa_bold)));
        }
    }
}
