// Stand-in for AndroidX Fragment: FragmentPagerAdapter; a page is its fragment's view.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every call here; the library first reuses a fragment its manager already
        // holds.
        Fragment fragment = getItem(position);
        fragment.context = container.getContext();
        View view = fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
        container.addView(view);
        return fragment;
    }
}
