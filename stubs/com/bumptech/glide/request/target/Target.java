// Stand-in for Glide: Target.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
