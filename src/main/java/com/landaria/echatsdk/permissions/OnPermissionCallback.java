package com.landaria.echatsdk.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Hears the outcome of a permission request.
 */
public interface OnPermissionCallback {

    /**
     * Some or all permissions are granted.
     *
     * @param permissions the granted ones
     * @param all         whether every requested permission is granted
     */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /**
     * Some permissions are denied.
     *
     * @param permissions the denied ones
     * @param never       whether the user asked not to be asked again for some of them
     */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
