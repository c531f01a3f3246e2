package com.brilaria.xtrendlite.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads a local image file into a view with Glide, at the requested size.
 */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    /** Loads the file at the path; a width or height of 0 or less keeps the image's own size. */
    public static void loadImage(ImageView imageView, String path, int width, int height) {
        if (imageView == null || path == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(imageView).load(new File(path)).apply(options).into(imageView);
    }
}
