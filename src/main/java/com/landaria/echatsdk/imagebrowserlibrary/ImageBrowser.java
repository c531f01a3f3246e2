/*
 * Collects viewer settings through chained setters into one ImageBrowserConfig, then builds a
 * full-screen Dialog around a ViewPager2 whose pages read that same config when they bind, get
 * selected or get saved. show() moves to the UI thread and does nothing for a non-Activity context
 * or an empty list. showDialog() forces the requested orientation and puts the earlier one back
 * when the dialog is dismissed. Saving goes from requestSave(), which may first ask for storage
 * permission, to save(), which copies the file into MediaStore on a new thread and reports the
 * result with a Toast posted back to the UI thread.
 */
package com.landaria.echatsdk.imagebrowserlibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.landaria.echatsdk.imagebrowserlibrary.listeners.IRequestPermission;
import com.landaria.echatsdk.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.landaria.echatsdk.imagebrowserlibrary.model.ImageBrowserConfig;
import com.landaria.echatsdk.imagebrowserlibrary.model.ImageModel;
import com.landaria.echatsdk.permissions.OnPermissionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen image viewer over the current screen: swipe between the images, tap to close,
 * long-press to save the shown image into the gallery (after the permission loader's request).
 */
public class ImageBrowser {

    /**
     * Tag used by Log.e when saving an image fails.
     */
    public static final String TAG = "EChat_ImageBrowser";

    /**
     * Returns a new instance on each call, so settings never carry over from one browser to the
     * next.
     */
    public static ImageBrowser with(Context context) {
        return new ImageBrowser(context);
    }

    private final Context context;
    /**
     * Shared by the setters, showDialog() and the page adapter; the adapter reads it again on
     * every bind, so pages index straight into its imageModelList.
     */
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private ImageBrowser(Context context) {
        this.context = context;
    }

    /**
     * With no loader set, requestSave() skips the permission request and saves at once.
     */
    public ImageBrowser setRequestPermissionLoader(IRequestPermission requestPermission) {
        config.requestPermission = requestPermission;
        return this;
    }

    /** Hides the "2/5" position indicator. */
    public ImageBrowser setIndicatorHide(boolean hide) {
        config.indicatorHide = hide;
        return this;
    }

    /** Dims the screen behind the images. */
    public ImageBrowser setUseEChatShadeView(boolean use) {
        config.useEChatShadeView = use;
        return this;
    }

    /**
     * Out-of-range values are clamped in showDialog(): with 3 images, 7 opens the last page (index
     * 2) and -1 opens the first.
     */
    public ImageBrowser setCurrentPosition(int position) {
        config.currentPosition = position;
        return this;
    }

    public ImageBrowser setImageEngine(ImageBrowserConfig.ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public ImageBrowser setImageModelList(ArrayList<ImageModel> list) {
        // Null becomes an empty list, which later makes show() return without showing anything.
        config.imageModelList = list == null ? new ArrayList<ImageModel>() : list;
        return this;
    }

    public ImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.screenOrientationType = type;
        return this;
    }

    public ImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        config.onPageChangeListener = listener;
        return this;
    }

    /** Hides the status bar while browsing. */
    public ImageBrowser setFullScreenMode(boolean fullScreen) {
        config.fullScreenMode = fullScreen;
        return this;
    }

    /**
     * Shows the browser (on the main thread, whatever thread calls).
     */
    public void show() {
        // An Activity is required for the dialog, the orientation change and runOnUiThread; an
        // empty list would leave the pager with no pages.
        if (!(context instanceof Activity) || config.imageModelList.isEmpty()) {
            return;
        }
        final Activity activity = (Activity) context;
        // runOnUiThread runs at once on the UI thread and posts otherwise; the finishing and
        // destroyed check runs only when the task runs, because the activity may close while the
        // post waits.
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                showDialog(activity);
            }
        });
    }

    private void showDialog(final Activity activity) {
        // Kept so the dismiss listener can restore the caller's orientation.
        final int previousOrientation = activity.getRequestedOrientation();
        // Screenorientation_All, and any other value, falls to the sensor-driven default.
        switch (config.screenOrientationType) {
            case ScreenOrientation_Portrait:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Screenorientation_Landscape:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        // Alpha 0xE6 is 230 of 255, a slightly translucent black; without the shade the background
        // is opaque black.
        root.setBackgroundColor(config.useEChatShadeView ? Color.argb(0xE6, 0, 0, 0) : Color.BLACK);
        ViewPager2 pager = new ViewPager2(activity);
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        // The adapter holds the dialog so a tap on any page can dismiss it.
        pager.setAdapter(new PageAdapter(activity, dialog));
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!config.indicatorHide) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 24dp converted to pixels: at density 2.0 the margin is 48px.
            params.topMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
            root.addView(indicator, params);
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based position, so index 1 of 5 images reads "2/5", while the listener
                // gets the 0-based index.
                indicator.setText((position + 1) + "/" + config.imageModelList.size());
                if (config.onPageChangeListener != null) {
                    config.onPageChangeListener.onPageSelected(position);
                }
            }
        });
        // Clamps into 0..size-1; size is at least 1 because show() refuses empty lists. Passing
        // false jumps with no scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(config.currentPosition, config.imageModelList.size() - 1)), false);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The status bar is hidden only when a window exists and fullScreenMode is set.
        if (window != null && config.fullScreenMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Puts back the orientation that showDialog() changed, whichever way the dialog closes.
        dialog.setOnDismissListener(d -> activity.setRequestedOrientation(previousOrientation));
        dialog.show();
    }

    /**
     * Pages are plain ImageViews built in code; the item count and each image come from config at
     * bind time.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final Dialog dialog;

        PageAdapter(Activity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ImageModel model = config.imageModelList.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // A custom engine replaces Glide entirely; both load the shown url, not the original.
            if (config.imageEngine != null) {
                config.imageEngine.loadImage(activity, model.getCurrentUrl(), imageView);
            } else {
                Glide.with(imageView).load(model.getCurrentUrl()).into(imageView);
            }
            // Listeners are set again on each bind because recycled views get rebound to other
            // models; the long-press captures the model of this position.
            imageView.setOnClickListener(v -> dialog.dismiss());
            imageView.setOnLongClickListener(v -> {
                requestSave(activity, model);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return config.imageModelList.size();
        }
    }

    /**
     * The callback saves only when onGranted is called; on other outcomes nothing is saved and no
     * toast appears.
     */
    private void requestSave(final Activity activity, final ImageModel model) {
        OnPermissionCallback callback = new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                save(activity, model);
            }
        };
        // From Android 10 (Q), or when no loader is set, the image is saved without asking; below
        // Q the loader is asked for WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || config.requestPermission == null) {
            save(activity, model);
        } else {
            config.requestPermission.request(activity, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Downloads (through Glide's cache) the original if known, else the shown image, and adds it
     * to the gallery.
     */
    private void save(final Activity activity, final ImageModel model) {
        // The original's url is used when it is non-null and non-empty, otherwise the url
        // currently shown.
        final String url = model.getOriginUrl() != null && !model.getOriginUrl().isEmpty() ? model.getOriginUrl() : model.getCurrentUrl();
        // Runs on a new thread because submit().get() blocks until Glide finishes the download.
        new Thread(() -> {
            boolean ok = false;
            try {
                // A string naming an existing local file is read directly; otherwise Glide
                // downloads it into its cache and returns that file.
                File file = new File(url).exists() ? new File(url) : Glide.with(activity).downloadOnly().load(url).submit().get();
                // With no file name, a timestamped one is used, e.g. "IMG_1700000000000.jpg".
                String name = model.getFileName() != null && !model.getFileName().isEmpty() ? model.getFileName()
                        : "IMG_" + System.currentTimeMillis() + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                // RELATIVE_PATH exists only from Q and places the entry under the Pictures
                // directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                // A null uri skips the copy, so ok stays false and the toast reads "Save failed".
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    // try-with-resources closes both streams even when the copy throws; data is
                    // copied in 8 KB chunks until read returns -1.
                    try (InputStream in = new FileInputStream(file); OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        ok = true;
                    }
                }
            } catch (Exception e) {
                // Any failure, including a failed download, is logged here and leaves ok false.
                Log.e(TAG, "save image " + url, e);
            }
            // Copied into a final local so the UI-thread lambda can capture it.
            final boolean saved = ok;
            activity.runOnUiThread(() -> Toast.makeText(activity, saved ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
