// Stand-in for Glide: RoundedCorners (not drawn by the stand-in).
package com.bumptech.glide.load.resource.bitmap;

public class RoundedCorners {

    public RoundedCorners(int roundingRadius) {
    }
}
