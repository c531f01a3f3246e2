package com.landaria.echatsdk.utils.pub.matisse;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.echat.matisse.engine.ImageEngine;

/**
 * Loads the media picker's images with Glide, scaled to fit the requested size (GIFs animate,
 * as Glide plays them by default).
 */
public class GeneralImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().fitCenter();
        if (resizeX > 0 && resizeY > 0) {
            options = options.override(resizeX, resizeY);
        }
        Glide.with(context).load(uri).apply(options).into(imageView);
    }
}
