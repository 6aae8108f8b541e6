// Stand-in for AndroidX ViewPager: PagerAdapter.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /**
     * Adds the view of page position to container.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
