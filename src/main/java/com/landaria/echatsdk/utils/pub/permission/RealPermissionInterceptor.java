/*
 * Wraps a permission request for an activity and handles its denial. launchPermissionRequest hands
 * the activity, permissions and callback to EPermissions together with this interceptor.
 * deniedPermissionRequest first reports the denial to the callback. It then shows a short toast,
 * or, when the denial is permanent and the activity is still alive, a dialog whose OK button opens
 * the system's details page for this app.
 */
package com.landaria.echatsdk.utils.pub.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Runs the system permission request, and when the user chose not to be asked again offers to
 * open the app's settings page, where the permission can still be granted.
 */
public class RealPermissionInterceptor {

    /**
     * Used only for the toast; the dialog takes the activity instead, since an AlertDialog needs
     * an activity context.
     */
    private final Context context;

    public RealPermissionInterceptor(Context context) {
        this.context = context;
    }

    public void launchPermissionRequest(@NonNull FragmentActivity activity, @NonNull List<String> permissions,
                                        @NonNull OnPermissionCallback callback) {
        EPermissions.launch(activity, permissions, callback, this);
    }

    public void deniedPermissionRequest(@NonNull final FragmentActivity activity, @NonNull List<String> allPermissions,
                                        @NonNull List<String> deniedPermissions, boolean never,
                                        @NonNull OnPermissionCallback callback) {
        // The callback hears of every denial first, before any toast or dialog, and never tells it
        // whether the user blocked further prompts.
        callback.onDenied(deniedPermissions, never);
        if (!never) {
            Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show();
            return;
        }
        // A dialog shown on an activity that is finishing or destroyed has no valid window, so the
        // settings offer is dropped in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage("Allow " + deniedPermissions + " in the app's settings to use this feature.")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The package URI points the details screen at this app rather than at the
                    // settings app in general.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .show();
    }
}
