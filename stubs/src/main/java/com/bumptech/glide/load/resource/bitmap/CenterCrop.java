// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): scale to fill, crop the middle.
// Coil fills and crops for a view target by default, so no extra transformation is added.
package com.bumptech.glide.load.resource.bitmap;

public class CenterCrop extends BitmapTransformation {
    @Override
    public coil.transform.Transformation toCoil() {
        return null;
    }
}
