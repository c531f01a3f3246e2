/*
 * pickImage stores the caller's context and callback and then takes one of three paths. It opens
 * the picker at once, shows an explanation dialog that leads to the permission request, or
 * requests the permission directly. A granted permission opens the picker. A refusal, or a
 * cancelled dialog, passes null to the callback. The picker's result goes to whatever callback is
 * current when it arrives. Both launchers exist only after onCreate has run with a registry, and
 * until then every launch does nothing and the callback is never called. onDestroy drops the
 * stored context and callback.
 */
package com.common.lib.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

import app.listener.UriCallback;
import app.prefs.LogUtil2;

import com.common.lib.pick.dialog.ConfirmDialog;
import com.common.lib.pick.dialog.DialogInfo;

/**
 * Lets the user pick one image with the system photo picker. Add it to the owner's lifecycle
 * (it registers its launchers in onCreate); pickImage then hands the chosen Uri, or null when the
 * user backs out, to the callback. Where reading storage needs a permission, a DialogInfo explains
 * it before the request.
 */
public class ImageOnlyLifeObs implements DefaultLifecycleObserver {

    private static final String TAG = ImageOnlyLifeObs.class.getSimpleName();
    /** Several observers may share one registry; each registers under its own keys. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final ActivityResultRegistry registry;
    /**
     * The counter is shared across the process, so the first instance registers
     * "ImageOnlyLifeObs_permission_1" and the second uses keys ending in 2.
     */
    private final int id = NEXT_ID.incrementAndGet();
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    private UriCallback callback;
    private Context context;

    public ImageOnlyLifeObs(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Without a registry the launchers stay null, so pickImage never reaches the picker or the
        // callback.
        if (registry == null) {
            return;
        }
        // Registering with a LifecycleOwner has to happen before the owner is started, and
        // onCreate meets that.
        permissionLauncher = registry.register(TAG + "_permission_" + id, owner,
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        launchPicker();
                    } else {
                        LogUtil2.warn(TAG, "read permission denied");
                        // The context is null after onDestroy, so no toast is shown then.
                        if (context != null) {
                            Toast.makeText(context, "This feature requires storage permission. Please grant the permission in the settings.", Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
        pickMediaLauncher = registry.register(TAG + "_pick_" + id, owner,
                new ActivityResultContracts.PickVisualMedia(), uri -> {
                    // The field is read once, so onDestroy clearing it at the same time cannot
                    // cause a null call.
                    UriCallback current = callback;
                    if (current != null) {
                        current.onResult(uri);
                    }
                });
    }

    /**
     * Opens the picker for one image. Each call replaces the callback, so only the latest caller
     * gets the result.
     */
    public void pickImage(Context mContext, DialogInfo dialogInfo, UriCallback uriCallback) {
        // Both references are held until onDestroy or the next pickImage call.
        this.context = mContext;
        this.callback = uriCallback;
        // Only Android 6 to 9 need the read permission for the picker's results.
        boolean needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        if (!needsPermission) {
            launchPicker();
        } else if (dialogInfo != null && mContext instanceof Activity) {
            ConfirmDialog.showDialog(mContext, dialogInfo.getDiaTitle(), dialogInfo.getDiaContent(), dialogInfo.getDiaContentTwo(),
                    dialogInfo.getDiaCommit(), dialogInfo.getDiaCancel(), dialogInfo.getPrivacyPolicyPdfUrl(), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCommit() {
                            // The answer comes back through the permissionLauncher callback that
                            // was registered in onCreate.
                            requestPermission();
                        }

                        @Override
                        public void onCancel() {
                            // Declining the explanation reports null, the same as a denied
                            // permission.
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }
                    });
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // This is null before onCreate or without a registry, and then the request silently does
        // nothing.
        if (permissionLauncher != null) {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void launchPicker() {
        if (pickMediaLauncher != null) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A result that arrives after this point is dropped, because the callback is gone.
        callback = null;
        context = null;
    }
}
