/*
 * Full-screen viewer for one image that Glide loads from the URL passed in the launch intent. The
 * three static entry points all go through start, which packs the URL and the save flag into
 * extras. onCreate reads them back, shows a spinner until Glide reports success or failure, and
 * sets the back view and a tap on the photo to finish. The save button appears only when the flag
 * is set; it hands the same URL to a background task that fetches a bitmap and inserts it into the
 * media store.
 */
package com.brilaria.xtrendlite.moudle.outterapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.view.photoview.PhotoViewAttacher;

import app.binding.FullImageBinding;

/**
 * Shows one image (a web address or a "file://" path) over the whole screen. A tap on the image or
 * the back arrow closes it; with showSave the save button stores the image in the gallery.
 */
public class ImageViewAttachActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_SAVE = "showSave";

    private FullImageBinding binding;
    private String imageUrl;

    public static void start(Context context, String url, boolean showSave) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImageViewAttachActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_SAVE, showSave);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * show and openImage behave exactly like start.
     */
    public static void show(Context context, String url, boolean showSave) {
        start(context, url, showSave);
    }

    public static void openImage(Context context, String url, boolean showSave) {
        start(context, url, showSave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageUrl = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra means false, so the save button stays hidden unless the caller asks for
        // it.
        boolean showSave = getIntent().getBooleanExtra(EXTRA_SHOW_SAVE, false);

        binding.gobackView.setOnClickListener(v -> finish());
        binding.tvSave.setVisibility(showSave ? View.VISIBLE : View.GONE);
        binding.tvSave.setOnClickListener(v -> saveImage());

        binding.loading.setVisibility(View.VISIBLE);
        // Both callbacks return false, so Glide still does its own handling, which puts the
        // drawable into fullImage on success. The listener only hides the spinner.
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                binding.loading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.loading.setVisibility(View.GONE);
                return false;
            }
        }).into(binding.fullImage);
        // A tap on the photo, reported through the attacher's tap listener, closes the viewer just
        // as the back view does.
        new PhotoViewAttacher(binding.fullImage).setOnPhotoTapListener((view, x, y) -> finish());
    }

    /** Downloads the image off the main thread and adds it to the gallery. */
    private void saveImage() {
        if (imageUrl == null) {
            return;
        }
        // The application context is used for Glide and the content resolver on the worker thread,
        // and the URL is copied into a local for the lambda.
        final Context context = getApplicationContext();
        final String url = imageUrl;
        TaskDispatcher.getInstance().execute2(() -> {
            try {
                // submit().get() blocks the worker thread until Glide delivers the bitmap. A
                // failed download throws, which ends in the catch below.
                Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                // For example, a save at millisecond 1700000000000 is titled image_1700000000000.
                // The same string is used as both title and description.
                String title = "image_" + System.currentTimeMillis();
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
            } catch (Exception e) {
                e.printStackTrace();
                // Only failures give feedback; a successful save shows no message.
                showToastRes(R.string.echat_save_fail);
            }
        });
    }
}
