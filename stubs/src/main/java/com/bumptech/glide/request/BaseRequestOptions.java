// Stand-in for Glide (com.bumptech.glide.request): the options a request can take (placeholder,
// bitmap transformations), applied with RequestBuilder.apply().
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private int placeholderId;
    private final List<coil.transform.Transformation> coilTransformations = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    @NonNull
    public T placeholder(@DrawableRes int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    @SafeVarargs
    @NonNull
    public final T transform(@NonNull Transformation<Bitmap>... transformations) {
        for (Transformation<Bitmap> transformation : transformations) {
            if (transformation instanceof BitmapTransformation) {
                coil.transform.Transformation coil = ((BitmapTransformation) transformation).toCoil();
                if (coil != null) {
                    coilTransformations.add(coil);
                }
            }
        }
        return self();
    }

    /** The placeholder resource, 0 for none (read by RequestBuilder). */
    public int getPlaceholderId() {
        return placeholderId;
    }

    /** The transformations in Coil's terms (read by RequestBuilder). */
    @NonNull
    public List<coil.transform.Transformation> getCoilTransformations() {
        return coilTransformations;
    }
}
