// Stand-in for Glide (com.bumptech.glide): one image request. into() hands it to Coil's image
// loader, which fetches (network, file, resource), decodes, transforms and delivers the image on
// the main thread; a placeholder shows until then.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableKt;
import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * Collects a model, a placeholder and Coil transformations, then hands them to Coil's image
 * loader; into(ImageView) returns nothing here, where Glide returns a view target.
 */
public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderId;
    private final List<Transformation> transformations = new ArrayList<>();

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        if (options.getPlaceholderId() != 0) {
            placeholderId = options.getPlaceholderId();
        }
        transformations.addAll(options.getCoilTransformations());
        return this;
    }

    private ImageRequest.Builder request() {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(model).transformations(transformations);
        if (placeholderId != 0) {
            builder.placeholder(placeholderId).error(placeholderId);
        }
        return builder;
    }

    public void into(@NonNull ImageView view) {
        Coil.imageLoader(context).enqueue(request().target(view).build());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <Y extends CustomTarget<TranscodeType>> Y into(@NonNull Y target) {
        // A resource is sent to the target through onLoadStarted, onLoadFailed and onResourceReady
        // only, and nothing here ever calls onLoadCleared, which Glide calls when a request is
        // cleared.
        ImageRequest request = request()
                .allowHardware(false)
                .target(
                        placeholder -> {
                            target.onLoadStarted(placeholder);
                            return Unit.INSTANCE;
                        },
                        error -> {
                            target.onLoadFailed(error);
                            return Unit.INSTANCE;
                        },
                        result -> {
                            Object resource = result;
                            // With asBitmap, a drawable that is not a BitmapDrawable is drawn into
                            // a new ARGB_8888 bitmap at its intrinsic size, using 1 px for an
                            // unknown side.
                            if (asBitmap) {
                                resource = result instanceof BitmapDrawable
                                        ? ((BitmapDrawable) result).getBitmap()
                                        : DrawableKt.toBitmap(result, result.getIntrinsicWidth() > 0 ? result.getIntrinsicWidth() : 1,
                                                result.getIntrinsicHeight() > 0 ? result.getIntrinsicHeight() : 1, Bitmap.Config.ARGB_8888);
                            }
                            target.onResourceReady((TranscodeType) resource, null);
                            return Unit.INSTANCE;
                        })
                .build();
        Coil.imageLoader(context).enqueue(request);
        return target;
    }
}
