// Stand-in for Glide: DiskCacheStrategy (the stand-in keeps no cache).
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    DATA
}
