/*
 * Shows the no-connection screen and wires its two actions. When onRetry runs, both controls are
 * shown, then the offline download button is hidden unless a non-blank access key is stored. The
 * retry-now text checks connectivity again and either restarts from the splash screen or shows a
 * toast. Both targets are started in a cleared task, so this screen is not left behind.
 */
package co.talvelin.dvgdi.presentation.noInternet;

import android.content.Intent;
import android.view.View;

import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.common.utils.MessageHelper;
import co.talvelin.dvgdi.common.utils.NavigationHelper;
import co.talvelin.dvgdi.common.utils.NetworkUtils;
import co.talvelin.dvgdi.common.utils.ViewUtils;
import co.talvelin.dvgdi.databinding.ActivityNoInternetBinding;
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity;
import co.talvelin.dvgdi.presentation.components.LoadingButton;
import co.talvelin.dvgdi.presentation.splash.SplashActivity;

import com.google.android.material.textview.MaterialTextView;

import kotlin.text.StringsKt;

public final class NoInternetActivity extends Hilt_NoInternetActivity<ActivityNoInternetBinding> {

    /**
     * Builds the view binding BaseActivity uses for this screen from the activity's own layout
     * inflater.
     */
    @Override
    public ActivityNoInternetBinding getResult() {
        return ActivityNoInternetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRetry() {
        LoadingButton loadingButton;
        MaterialTextView tvRetryNow;
        final String accessKey;

        // Show both buttons first
        if (getBinding() != null) {
            loadingButton = getBinding().loadingButton;
            if (loadingButton != null) {
                ViewUtils.show(loadingButton);
            }
        }
        
        if (getBinding() != null) {
            tvRetryNow = getBinding().tvRetryNow;
            if (tvRetryNow != null) {
                ViewUtils.show(tvRetryNow);
            }
        }
        
        // The offline download button is only offered when an access key is stored
        accessKey = AppPreferences.INSTANCE.getAccessKey();
        // isBlank treats empty and whitespace-only keys as missing, so a stored key of "  " hides
        // the offline download button just as null does.
        if (accessKey == null || StringsKt.isBlank(accessKey)) {
            if (getBinding() != null) {
                loadingButton = getBinding().loadingButton;
                if (loadingButton != null) {
                    ViewUtils.hide(loadingButton);
                }
            }
        } else {
            if (getBinding() != null) {
                loadingButton = getBinding().loadingButton;
                if (loadingButton != null) {
                    ViewUtils.show(loadingButton);
                }
            }
        }

        if (getBinding() != null) {
            loadingButton = getBinding().loadingButton;
            if (loadingButton != null) {
                ViewUtils.setDebouncedClickListener(loadingButton, view -> onRetryClick(this, view));
            }
        }

        if (getBinding() != null) {
            tvRetryNow = getBinding().tvRetryNow;
            if (tvRetryNow != null) {
                ViewUtils.setDebouncedClickListener(tvRetryNow, view -> onCheckConnectionClick(this, view));
            }
        }
    }

    public static final void onRetryClick(NoInternetActivity activity, View view) {
        // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task and finishes
        // every activity already in it, including this one, so Back does not return here.
        NavigationHelper.INSTANCE.startActivityWithExtras(activity, null, OfflineDownloadActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static final void onCheckConnectionClick(NoInternetActivity activity, View view) {
        // Connectivity is checked at tap time, not when this screen opened; only when a network is
        // reported does the app restart from the splash screen, otherwise the user stays here.
        if (NetworkUtils.Companion.isNetworkAvailable(activity)) {
            NavigationHelper.INSTANCE.startActivityWithExtras(activity, null, SplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            String message = "Please check your internet";
            MessageHelper.INSTANCE.showShortToast(activity, message);
        }
    }
}
