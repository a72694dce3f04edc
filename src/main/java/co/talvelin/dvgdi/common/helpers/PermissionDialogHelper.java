/*
 * Holds permission-name groups and small helpers for runtime permissions, plus a blocking dialog
 * that sends the user to this app's page in system settings. showPermissionDialog wires its two
 * buttons to openAppSettings and dismissDialog. The settings page is started through the caller's
 * ActivityResultLauncher, so the caller's registered result callback gets control when the user
 * comes back from settings.
 */
package co.talvelin.dvgdi.common.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionDialogHelper {

    public static final PermissionDialogHelper INSTANCE = new PermissionDialogHelper();

    public static final int defaultCount = 8;

    public static final String[] permissionsSmsLocationPhone = {"android.permission.READ_SMS", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"};
    public static final String[] permissionsSmsLocation = {"android.permission.READ_SMS", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final boolean shouldShowRationale(Activity context, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    public static final boolean hasNotificationPermission(Activity context) {
        // Below API level 33 posting notifications needs no runtime grant, so this returns true
        // without checking; from 33 on, any check result other than -1 counts as granted.
        return android.os.Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != -1;
    }

    public static final void showPermissionDialog(
            Activity context,
            String title,
            String message,
            String settingsButtonText,
            String cancelButtonText,
            ActivityResultLauncher launcher
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(settingsButtonText, (dialog, id) ->
                openAppSettings(context, launcher, dialog, id));
        builder.setNegativeButton(cancelButtonText, (dialog, id) ->
                dismissDialog(dialog, id));
        Dialog dialog = builder.create();
        // Not cancelable, so a back press or an outside touch does nothing and the user must pick
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static final void openAppSettings(
            Activity context,
            ActivityResultLauncher launcher,
            DialogInterface dialog,
            int id
    ) {
        // The dialog is dismissed before settings open, so it is already gone when the user
        // returns.
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI built from this app's own package name makes the details screen open on
        // this app rather than on a list.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // The launcher is raw-typed, so it has to accept an Intent as its input, as a
        // start-for-result contract does.
        launcher.launch(intent);
    }

    public static final void dismissDialog(
            DialogInterface dialog,
            int id
    ) {
        dialog.dismiss();
    }


}
