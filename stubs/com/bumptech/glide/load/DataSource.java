// Stand-in for Glide: DataSource.
package com.bumptech.glide.load;

public enum DataSource {
    REMOTE
}
