// Stand-in for Glide (com.bumptech.glide), which the registry does not serve: the entry points the
// app calls. Loading is handed to Coil (io.coil-kt:coil), which is served.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;

public final class Glide {
    private Glide() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return new RequestManager(context);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return new RequestManager(view.getContext());
    }
}
