/*
 * Static helpers that load the app's animation resources for the splash, activity transitions and
 * shakes.
 */
package co.talvelin.dvgdi.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import co.talvelin.app.R

abstract class AnimationHelper {
    companion object {
        fun getSplashAnimation(context: Context): Animation {
            val animation = AnimationUtils.loadAnimation(context, R.anim.enter_from_left)
            // Overrides whatever duration the XML sets.
            animation.duration = 1000
            return animation
        }


        fun applySlideTransition(activity: Activity?) {
            // Takes effect only when called right after startActivity or finish.
            activity?.overridePendingTransition(
                R.anim.enter_from_right, R.anim.exit_to_left
            )
        }

        fun shakeView(view: View?) {
            // A null view is skipped.
            view?.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake_anim))
        }
    }
}
