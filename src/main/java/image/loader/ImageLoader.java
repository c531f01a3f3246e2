/*
 * Contract for an image-loading backend that fills an ImageView from a Uri. Full images take
 * placeholder and error drawable ids, while thumbnails take a radius and a mask drawable.
 * supportAnimatedGif lets callers ask before choosing the GIF variants.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, int def_drawable, int err_drawable, ImageView imageView, Uri uri);

    void loadThumbnail(Context context, int radius, Drawable mask, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int def_drawable, int err_drawable, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int radius, Drawable mask, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
