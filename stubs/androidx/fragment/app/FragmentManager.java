// Stand-in for AndroidX Fragment: FragmentManager. The stand-in pager adapter creates and shows
// its fragments itself, so this holds nothing.
package androidx.fragment.app;

public class FragmentManager {
}
