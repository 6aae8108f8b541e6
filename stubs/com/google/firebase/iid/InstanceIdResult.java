// Stand-in for Firebase Instance ID (Google's repository can't be reached here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
