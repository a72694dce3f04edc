// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): round the corners by a radius in
// pixels (Coil's RoundedCornersTransformation, which also fills and crops to the target's size).
package com.bumptech.glide.load.resource.bitmap;

import coil.transform.RoundedCornersTransformation;

public final class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    public coil.transform.Transformation toCoil() {
        return new RoundedCornersTransformation(roundingRadius);
    }
}
