package com.landaria.echatsdk.utils.pub.imagebrowser;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landaria.echatsdk.imagebrowserlibrary.model.ImageBrowserConfig;

/**
 * Loads the image browser's images with Glide (remote urls and local paths alike).
 */
public class IBImageEngine implements ImageBrowserConfig.ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
