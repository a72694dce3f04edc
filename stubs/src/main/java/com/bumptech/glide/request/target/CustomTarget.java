// Stand-in for Glide (com.bumptech.glide.request.target): a target that receives the loaded
// resource (for example a Bitmap for a notification) instead of a view.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<T> {

    public CustomTarget() {
    }

    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition);

    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
