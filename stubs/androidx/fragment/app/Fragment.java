// Stand-in for AndroidX Fragment: Fragment, as the stand-in pager adapter drives it.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private Bundle arguments;
    /**
     * Set only by the stub pager adapter; the library takes it from the host when the fragment is
     * attached.
     */
    Context context;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Context getContext() {
        return context;
    }
}
