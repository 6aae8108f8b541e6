/*
 * A scroll view that reports each change of its scroll position to one registered listener,
 * passing itself along with the new and old offsets.
 */
package com.peldania.parkingbuddy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetectScrollScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public DetectScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as usual and no callback is made.
        if (scrollViewListener != null)
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }
}
