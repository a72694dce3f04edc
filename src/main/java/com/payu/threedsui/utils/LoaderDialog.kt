/*
 * Shows a full-screen loading dialog whose inflated layout holds an image view that plays an
 * animated vector drawable in an endless loop. The init block inflates and sets the layout, starts
 * the looping animation on that view, then sets the cancel rules.
 */
package com.payu.threedsui.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.payu.threedsui.R

class LoaderDialog(context: Context) : Dialog(
    context,
    androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
) {
    init {
        val progressView = LayoutInflater.from(context)
            .inflate(R.layout.custom_progress_dialog, null, false)
        setContentView(progressView)

        val logoView = progressView.findViewById<View>(R.id.payu_progress_loader) as AppCompatImageView
        logoView.startLogoAnimation(R.drawable.threeds_payu_logo)

        // The back button dismisses the dialog, but taps outside its content do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Starts the animation for the logo
     */
    fun AppCompatImageView.startLogoAnimation(resId: Int) {
        // If the drawable cannot be created, logoAnim is null, so no callback is registered, the
        // view gets a null drawable and nothing starts.
        val logoAnim = AnimatedVectorDrawableCompat.create(context, resId)
        logoAnim?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Restart the animation so the logo keeps looping
                this@startLogoAnimation.post {
                    logoAnim.start()
                }
            }
        })
        this.setImageDrawable(logoAnim)
        logoAnim?.start()
    }
}
