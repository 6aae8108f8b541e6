// Stand-in for the Facebook SDK: CallbackManager hands the login screen's result to the callback
// that LoginManager registered.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }

    class CallbackManagerImpl implements CallbackManager {

        public interface Callback {
            void onActivityResult(int resultCode, Intent data);
        }

        private final java.util.Map<Integer, Callback> callbacks = new java.util.HashMap<>();

        public void registerCallback(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            // Unlike the Facebook SDK, an unregistered request code gives false here, with no
            // fallback to static callbacks.
            if (callback == null) {
                return false;
            }
            callback.onActivityResult(resultCode, data);
            return true;
        }
    }
}
