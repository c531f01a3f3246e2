/*
 * Collects permission names with permission(), an optional interceptor with interceptor(), and
 * settles them in request(). If nothing is missing, onGranted runs at once with all set to true.
 * Otherwise request() finds a FragmentActivity for the context and either hands the request to the
 * interceptor or calls launch. launch adds a PermissionFragment, which in onCreate registers a
 * RequestMultiplePermissions launcher, starts it, splits the answer into granted and denied lists,
 * reports both and removes itself. checkMode is static, so it affects every builder in the
 * process.
 */
package com.landaria.echatsdk.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions: EPermissions.with(context).permission(...).interceptor(...)
 * .request(callback). Permissions already granted are reported at once; the rest are asked with
 * the system dialog, through a headless fragment of the screen.
 */
public final class EPermissions {

    public static final String TAG = "EChat_Permission";

    /**
     * Process-wide and on by default; request() reads it each time it runs.
     */
    private static boolean checkMode = true;

    /**
     * With check mode on, asking for a permission the manifest does not declare is logged as an
     * error.
     */
    public static void setCheckMode(boolean enabled) {
        checkMode = enabled;
    }

    /**
     * Each call returns a new builder, so permission lists never carry over between requests.
     */
    public static EPermissions with(Context context) {
        return new EPermissions(context);
    }

    /**
     * Used both for the permission checks and as the starting point when looking for a
     * FragmentActivity.
     */
    private final Context context;
    /**
     * Keeps insertion order without duplicates, so the system dialog and the callback lists follow
     * the order of the permission() calls.
     */
    private final List<String> permissions = new ArrayList<>();
    private RealPermissionInterceptor interceptor;

    private EPermissions(Context context) {
        this.context = context;
    }

    /**
     * Names add up across calls. A null array, null entries and names already present are skipped:
     * permission(A, B) followed by permission(B, null, C) leaves [A, B, C].
     */
    public EPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public EPermissions interceptor(RealPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * The callback must not be null, because every path calls it directly.
     */
    public void request(OnPermissionCallback callback) {
        // This check only logs. Undeclared permissions are still checked and requested.
        if (checkMode) {
            List<String> declared = new ArrayList<>();
            for (AndroidManifestInfo.PermissionInfo info : PermissionUtils.getAndroidManifestInfo(context).permissionInfoList) {
                declared.add(info.name);
            }
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    Log.e(TAG, permission + " is not declared in the manifest");
                }
            }
        }
        // An empty permission list also ends here, with onGranted receiving an empty list and all
        // set to true. The callback gets a copy, so later permission() calls do not change the
        // list it was given.
        if (getDenied(context, permissions).isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e(TAG, "no screen to ask for " + permissions);
            // The denied list is computed again, so it holds only what is still missing. never is
            // false because the user was never shown a dialog.
            callback.onDenied(getDenied(context, permissions), false);
            return;
        }
        // The interceptor gets the activity, a copy of the list and the callback, and this path
        // does not call launch. Without an interceptor, launch passes null, so the fragment
        // reports directly to the callback.
        if (interceptor != null) {
            interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
        } else {
            launch(activity, new ArrayList<>(permissions), callback, null);
        }
    }

    /**
     * Shows the system dialog for the permissions and reports the outcome to the callback (through
     * the interceptor when one is given).
     */
    public static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback,
                              @Nullable RealPermissionInterceptor interceptor) {
        // The fields are set before the fragment is added because its onCreate reads them.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The dialog appears only once the transaction runs, not before launch returns.
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        fragment.interceptor = interceptor;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Keeps the input order. An empty input gives an empty list.
     */
    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Nullable
    private static FragmentActivity findActivity(Context context) {
        // Follows the chain of base contexts until it reaches a FragmentActivity. An Activity is
        // itself a ContextWrapper, so a plain Activity is passed over in favour of its base. If
        // the chain has none, the top activity is used, but only when it is a FragmentActivity.
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                return (FragmentActivity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        Activity top = ActivityUtils.getTopActivity();
        return top instanceof FragmentActivity ? (FragmentActivity) top : null;
    }

    /**
     * Headless fragment that runs one system permission request and removes itself.
     */
    public static class PermissionFragment extends Fragment {

        /**
         * These are set only by launch and are not saved with the fragment's state. A fragment
         * that the system recreates therefore has a null callback.
         */
        List<String> permissions = new ArrayList<>();
        OnPermissionCallback callback;
        RealPermissionInterceptor interceptor;

        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The launcher is registered before the callback check, because
            // registerForActivityResult must be called while the fragment is being created, before
            // it starts.
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onResult);
            if (callback == null) {
                // recreated by the system without its request: nothing to report to
                remove();
                return;
            }
            launcher.launch(permissions.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                // A permission also counts as granted if a fresh check finds it granted. This
                // covers permissions that are missing from the result map but already held.
                if (Boolean.TRUE.equals(result.get(permission))
                        || ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            // never becomes true if any denied permission has no rationale to show. The platform
            // reports this after the user chose not to be asked again.
            boolean never = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    never = true;
                }
            }
            // One request can trigger both reports, onGranted first. For example, asking for
            // [CAMERA, RECORD_AUDIO] with only the camera allowed gives onGranted([CAMERA], false)
            // and then onDenied([RECORD_AUDIO], never).
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                if (interceptor != null) {
                    // The interceptor receives the full requested list as well as the denied
                    // subset.
                    interceptor.deniedPermissionRequest(requireActivity(), permissions, denied, never, callback);
                } else {
                    callback.onDenied(denied, never);
                }
            }
            // The fragment removes itself after reporting, so each fragment serves exactly one
            // request.
            remove();
        }

        private void remove() {
            // The isAdded check skips removal when the fragment is detached, since
            // getParentFragmentManager would throw in that state.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Produces text such as PermissionFragment[android.permission.CAMERA].
            return "PermissionFragment" + Arrays.toString(permissions.toArray());
        }
    }
}
