package com.echat.matisse.engine;

import android.content.Context;
import android.widget.ImageView;
import android.net.Uri;

/** Stand-in for the Matisse media picker bundled with the eChat SDK (com.echat.matisse, not served by Maven Central here): how the picker loads images into views. */
public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
