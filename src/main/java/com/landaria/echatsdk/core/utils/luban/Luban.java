/*
 * Sources are gathered through chained setters and compressed one by one in get. For each source,
 * get returns either a new JPEG File or the source itself. compress opens the image up to four
 * times (GIF check, bounds, decode, EXIF) because each read uses up its stream. It decodes at a
 * power-of-two sample size, rotates by the EXIF orientation and writes the result under a
 * timestamp-and-random name. Strings become Files, and any other source is read as a Uri.
 */
package com.landaria.echatsdk.core.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images before upload: Luban.with(context).load(uris or paths).setTargetDir(dir)
 * .ignoreBy(kb).get(). Each image is scaled down (to about 1280 px on its short side at most,
 * kept upright by its EXIF rotation) and saved as JPEG (quality 60) in the target directory.
 * Images not larger than ignoreBy kilobytes, GIFs and unreadable ones come back as given (the
 * Uri or the File).
 */
public class Luban {

    private final Context context;
    /**
     * Holds Uri, File and String sources mixed, which is why it is typed Object.
     */
    private final List<Object> sources = new ArrayList<>();
    private String targetDir;
    /**
     * The default is 100 KB.
     */
    private int ignoreByKb = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Images as Uri, File or path String.
     */
    public <T> Luban load(List<T> list) {
        if (list != null) {
            sources.addAll(list);
        }
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    /**
     * Compresses on the calling thread (not the main one). The results keep the order of the
     * sources.
     */
    public List<Object> get() throws IOException {
        List<Object> results = new ArrayList<>();
        for (Object source : sources) {
            results.add(compress(source));
        }
        return results;
    }

    private Object compress(Object source) throws IOException {
        Object original = source instanceof String ? new File((String) source) : source;
        long size = length(original);
        // && binds tighter than ||, so an unknown size (-1) never skips by size, while a GIF is
        // skipped at any size. A JPEG cannot keep the animation. With the default limit, files up
        // to 102,400 bytes are returned untouched.
        if (size >= 0 && size <= ignoreByKb * 1024L || isGif(original)) {
            return original;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(original)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A bounds-only decode fills in the sizes without loading pixels. Non-positive sizes mean
        // the image cannot be decoded, so the original is returned.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return original;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap;
        try (InputStream in = open(original)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return original;
        }
        int rotation = rotation(original);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same bitmap. The old one is recycled only when a new one
            // was made.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The 0–999 random part lowers the chance of two outputs written in the same millisecond
        // getting the same name.
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            // The bitmap is recycled even when writing fails.
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Halves the size until the short side is at most about 1280 px.
     */
    static int sampleSize(int width, int height) {
        int shortSide = Math.min(width, height);
        int sample = 1;
        // For example, 4000×3000 has a short side of 3000. 3000/2 = 1500 ≥ 1280 gives sample 2,
        // then 3000/4 = 750 stops the loop, so the image decodes with a 1500 px short side. A
        // short side of 2559 stays at sample 1.
        while (shortSide / (sample * 2) >= 1280) {
            sample *= 2;
        }
        return sample;
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof Uri) {
            InputStream in = context.getContentResolver().openInputStream((Uri) source);
            // openInputStream can return null. It is turned into an IOException so that callers
            // have one failure path.
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream((File) source);
    }

    private long length(Object source) {
        if (source instanceof File) {
            return ((File) source).length();
        }
        try (android.os.ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor((Uri) source, "r")) {
            // A Uri's size comes from the descriptor's stat. It is -1 when the descriptor is
            // missing, the size is unknown or opening fails.
            return fd == null ? -1 : fd.getStatSize();
        } catch (Exception e) {
            return -1;
        }
    }

    private boolean isGif(Object source) {
        byte[] head = new byte[3];
        try (InputStream in = open(source)) {
            // Checks the "GIF" signature that every GIF file starts with.
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        }
    }

    private int rotation(Object source) {
        try (InputStream in = open(source)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled. Mirrored orientations fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
