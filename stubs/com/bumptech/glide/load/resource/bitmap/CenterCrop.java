// Stand-in for Glide: CenterCrop (not drawn by the stand-in).
package com.bumptech.glide.load.resource.bitmap;

public class CenterCrop {
}
