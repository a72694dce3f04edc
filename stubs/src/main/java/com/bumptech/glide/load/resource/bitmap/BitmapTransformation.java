// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap): a transformation of a Bitmap,
// carried out by the matching Coil transformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    /** Coil's transformation doing this one, or null where Coil's own fill-and-crop does it. */
    @Nullable
    public abstract coil.transform.Transformation toCoil();
}
