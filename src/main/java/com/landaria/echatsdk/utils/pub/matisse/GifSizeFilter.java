/*
 * Decides, for each item the media picker offers, whether a GIF may be picked: null lets it
 * through, a string refuses it with that text. It reads only the image bounds and the file length,
 * never decoding pixels. Any non-GIF, null input or unreadable stream passes.
 */
package com.landaria.echatsdk.utils.pub.matisse;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.echat.matisse.MimeType;
import com.echat.matisse.filter.Filter;

import java.io.InputStream;

/**
 * Refuses GIFs in the media picker that are smaller than the minimum size in pixels or larger
 * than the maximum file size in bytes; other types pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, Uri uri) {
        if (context == null || uri == null || !MimeType.GIF.checkType(context.getContentResolver(), uri)) {
            return null;
        }
        // inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap; if
        // decoding fails both stay -1, so any non-negative minimum refuses the file.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        long size = -1;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception e) {
            return null;
        }
        try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (afd != null) {
                size = afd.getLength();
            }
        } catch (Exception ignored) {
            // size unknown: judged by its dimensions only
        }
        if (bounds.outWidth < minWidth || bounds.outHeight < minHeight || size > maxSize) {
            // Integer division rounds the limit down to whole megabytes, e.g. 5242880 bytes shows
            // as 5 MB.
            return "GIF must be at least " + minWidth + "x" + minHeight + " px and at most "
                    + (maxSize / 1024 / 1024) + " MB";
        }
        return null;
    }
}
