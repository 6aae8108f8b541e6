// Stand-in for Google Play services Tasks (Google's repository can't be reached here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
