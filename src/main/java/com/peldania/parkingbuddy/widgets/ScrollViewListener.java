/*
 * Callback for DetectScrollScrollView that receives the new and old scroll offsets.
 */
package com.peldania.parkingbuddy.widgets;

public interface ScrollViewListener {

    void onScrolled(DetectScrollScrollView scrollView, int l, int t, int oldl, int oldt);
}
