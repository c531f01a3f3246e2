package com.landaria.echatsdk.utils.pub.imageloader;

import android.widget.ImageView;

/**
 * The host's own image loading for the SDK's screens (deprecated: the SDK loads with Glide).
 */
@Deprecated
public interface EChatImageLoader {
    void loadImage(ImageView imageView, String url);
}
