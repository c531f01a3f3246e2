package com.landaria.echatsdk.utils.pub.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the SDK's images: with the host's loader when one is set, else with Glide.
 */
public final class EChatImageUtils {

    private static volatile EChatImageLoader imageLoader;

    private EChatImageUtils() {
    }

    public static void setImageLoader(EChatImageLoader loader) {
        imageLoader = loader;
    }

    public static void loadImage(ImageView imageView, String url) {
        EChatImageLoader loader = imageLoader;
        if (loader != null) {
            loader.loadImage(imageView, url);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }
}
