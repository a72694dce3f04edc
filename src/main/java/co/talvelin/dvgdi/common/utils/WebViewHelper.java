/*
 * Manages one shared loading dialog and checks whether the system WebView provider package is
 * enabled.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.webkit.WebViewCompat;

public final class WebViewHelper {
    public static final WebViewHelper INSTANCE = new WebViewHelper();
    /**
     * Shared across the process: it keeps the context it was created with until it is hidden, and
     * a later show from another context reuses that first dialog.
     */
    public static LoadingDialog progressDialog;

    public static final int defaultCount = 8;


    public static final void setProgressDialogVisible(Context context, boolean isVisible) {
        try {
            if (isVisible) {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(context);
                }
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Cleared after dismissal so the next show builds a fresh dialog on the caller's
                // context.
                progressDialog = null;
            }
        } catch (Exception e) {
            // On any failure the reference is dropped and the error reported, so the next show
            // starts over.
            progressDialog = null;
            ErrorReporter.INSTANCE.recordException2(e);
        }
    }


    public static final boolean isWebViewEnabled(Context context) {
        PackageInfo packageInfo = WebViewCompat.getCurrentWebViewPackage(context.getApplicationContext());
        if (packageInfo != null) {
            PackageManager packageManager = context.getPackageManager();
            // A missing package manager leaves the state null, which counts as enabled. Any state
            // other than 2, 3 and 4 also returns true, and no provider package returns false.
            Integer applicationState = null;
            if (packageManager != null) {
                applicationState = packageManager.getApplicationEnabledSetting(packageInfo.packageName);
            }
            // 2, 3 and 4 are the disabled states of the WebView package
            if (applicationState == null
                    || (applicationState.intValue() != 2 && applicationState.intValue() != 3
                    && applicationState.intValue() != 4)) {
                return true;
            }
        }
        return false;
    }
}
