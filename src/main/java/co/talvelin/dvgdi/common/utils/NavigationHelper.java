/*
 * Starts activities from an explicit class, either directly or through an ActivityResultLauncher,
 * then applies the slide transition. Any exception thrown while building the intent, starting it
 * or animating is reported to Crashlytics and swallowed, so callers never see it.
 */
package co.talvelin.dvgdi.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

public final class NavigationHelper {

    public static final NavigationHelper INSTANCE = new NavigationHelper();

    public static final void startActivityWithExtras(Activity activity, Bundle extras,
                                              Class<?> targetActivity, Integer flags) {
        try {
            if (activity != null) {
                Intent intent = new Intent(activity, targetActivity);
                if (extras != null) intent.putExtras(extras);
                // setFlags replaces the intent's flags rather than adding to them; a null flags
                // value leaves them untouched.
                if (flags != null) intent.setFlags(flags);
                activity.startActivity(intent);
            }
            // Runs after the start call, even when activity is null.
            AnimationHelper.Companion.applySlideTransition(activity);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.recordException2(e);
        }
    }

    public static final void startActivity(Activity activity, Bundle extras,
                                           Class<?> targetActivity, Integer flags) {
        startActivityWithExtras(activity, extras, targetActivity, flags);
    }

    public static final void launchActivityForResult(ActivityResultLauncher launcher, Activity activity, Bundle extras,Class<?> targetActivity, Integer flags) {
        try {
            if (launcher != null) {
                // Here activity serves only as the Context for the explicit intent; a null
                // launcher skips the launch but still reaches the transition.
                Intent intent = new Intent(activity, targetActivity);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                if (flags != null) {
                    intent.setFlags(flags);
                }
                launcher.launch(intent);
            }
            AnimationHelper.Companion.applySlideTransition(activity);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.recordException2(e);
        }
    }
}
