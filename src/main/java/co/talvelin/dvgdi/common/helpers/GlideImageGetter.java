/*
 * Image getter for Html text that returns a placeholder drawable at once and fills it in when
 * Glide finishes loading the image. Each image source gets its own ScalingDrawable. Once the
 * bitmap arrives, it is wrapped, sized by screen density and installed on the view's thread, and
 * then the host view's text is set again so the layout picks up the new size. Only
 * MaterialTextView and AppCompatRadioButton hosts get that refresh.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textview.MaterialTextView;

public final class GlideImageGetter implements Html.ImageGetter {
    public final View view;
    public final Context context;

    public GlideImageGetter(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {

        // Create a custom drawable
        ScalingDrawable scalingDrawable = new ScalingDrawable();

        // Use Glide to load the image
        Glide.with(this.context)
                .asBitmap()
                .load(source)
                .into(new CustomTarget<Bitmap>() {
                    // Glide delivers the bitmap here. The drawable update is posted through the
                    // view so it runs on the view's message queue.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // Convert Bitmap to Drawable
                        BitmapDrawable drawable = new BitmapDrawable(GlideImageGetter.this.context.getResources(), resource);

                        // Update the scalingDrawable with the actual drawable
                        GlideImageGetter.this.view.post(() -> applyDrawable(scalingDrawable, drawable, GlideImageGetter.this));
                    }

                    // Apply the drawable to the custom drawable
                    private void applyDrawable(ScalingDrawable scalingDrawable, BitmapDrawable drawable, GlideImageGetter getter) {
                        // Setting the text to itself rebuilds the text layout, which reads the
                        // placeholder's new bounds. Other view types keep the image but do not
                        // reflow.
                        scalingDrawable.setDrawable(drawable);
                        if (GlideImageGetter.this.view instanceof MaterialTextView) {
                            ((MaterialTextView)GlideImageGetter.this.view).setText(((MaterialTextView) GlideImageGetter.this.view).getText());
                        } else if (GlideImageGetter.this.view instanceof AppCompatRadioButton) {
                            ((AppCompatRadioButton)GlideImageGetter.this.view).setText(((AppCompatRadioButton) GlideImageGetter.this.view).getText());
                        }
                    }

                    // Nothing happens on clear, so the placeholder keeps whatever drawable it
                    // already holds.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        // The placeholder starts with empty bounds, so it takes no space until the image arrives.
        return scalingDrawable;
    }

    // Custom drawable that scales the Bitmap
    public final class ScalingDrawable extends BitmapDrawable {
        /**
         * Holds the loaded image; draw renders only this, never the BitmapDrawable's own bitmap.
         */
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {

            // Draw the loaded drawable, if any, on the Canvas
            if (this.drawable != null) {
                this.drawable.draw(canvas);
            }
        }

        public final void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            // The image size is multiplied by the system display density. A 100x50 image at
            // density 2.0 gets bounds of 200x100 on both the inner drawable and the placeholder.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int scaledWidth = (int)((float)drawable.getIntrinsicWidth() * density);
            int scaledHeight = (int)((float)drawable.getIntrinsicHeight() * density);
            drawable.setBounds(0, 0, scaledWidth, scaledHeight);
            this.setBounds(0, 0, scaledWidth, scaledHeight);
        }
    }
}
