// Stand-in for Glide (its Android classes need AndroidX from Google's repository): Glide.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
