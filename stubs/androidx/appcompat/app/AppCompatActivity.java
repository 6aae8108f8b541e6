// Stand-in for AndroidX AppCompat (Google's repository can't be reached here): AppCompatActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
