/*
 * Shows snackbars and toasts from null-tolerant arguments: a null view or context shows nothing. A
 * null message falls back to the something_went_wrong string for the snackbar and the long toast,
 * while the short toast skips null or blank text.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import co.talvelin.app.R;

import com.google.android.material.snackbar.Snackbar;

public final class MessageHelper {

    public static final MessageHelper INSTANCE = new MessageHelper();

    public static final Snackbar showSnackbar(View view, String message) {
        Snackbar snackbar = null;
        if (view != null) {
            snackbar = Snackbar.make(
                    view,
                    message != null ? message : view.getContext().getString(R.string.something_went_wrong),
                    -1
            );
            snackbar.show();
        }
        // Returned so the caller can act on the shown snackbar; null when no view was given.
        return snackbar;
    }

    public static final void showLongToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(
                    context,
                    message != null ? message : context.getString(R.string.something_went_wrong),
                    1 // Toast.LENGTH_LONG
            ).show();
        }
    }

    public static final void showShortToast(Context context, String message) {
        if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
            if (context != null) {
                Toast.makeText(
                        context,
                        message,
                        0 // Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
