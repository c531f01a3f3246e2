/*
 * Album picks go through Android's document picker here, while the kit opens its own album screen.
 * Camera shots come from Android's camera app, which returns only its small thumbnail.
 */
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.media.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): picks images through Android's own
 * album (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) and hands them back to the caller.
 * Album picks come back as PhotoInfo copies in the cache folder (PickerContract), at most "max" of
 * them; a camera shot, or any single pick with "crop", comes back as the "file_path" extra, cropped
 * to outX by outY when "crop" is set.
 */
public class PickImageActivity extends Activity {
    public static final String EXTRA_FROM_CAMERA = "from_camera";
    public static final String EXTRA_MULTI = "multi";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_OUT_X = "outX";
    public static final String EXTRA_OUT_Y = "outY";
    public static final String EXTRA_FILE_PATH = "file_path";
    private static final int REQUEST_SYSTEM = 1;

    public static Intent makeIntent(Context context, boolean fromCamera, boolean multi, int max, boolean crop, int outX, int outY) {
        return new Intent(context, PickImageActivity.class)
                .putExtra(EXTRA_FROM_CAMERA, fromCamera)
                .putExtra(EXTRA_MULTI, multi)
                .putExtra(EXTRA_MAX, max)
                .putExtra(EXTRA_CROP, crop)
                .putExtra(EXTRA_OUT_X, outX)
                .putExtra(EXTRA_OUT_Y, outY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent request;
        if (getIntent().getBooleanExtra(EXTRA_FROM_CAMERA, false)) {
            // No EXTRA_OUTPUT file is given, so Android returns just the thumbnail Bitmap in the
            // "data" extra, which collect saves as a JPEG; the kit's picker instead has the camera
            // write the full-size photo to a file.
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, false));
        }
        try {
            startActivityForResult(request, REQUEST_SYSTEM);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        List<File> files = resultCode == RESULT_OK && data != null ? collect(data) : new ArrayList<File>();
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        boolean fromCamera = getIntent().getBooleanExtra(EXTRA_FROM_CAMERA, false);
        if (crop || fromCamera) {
            File result = files.get(0);
            if (crop) {
                result = ImageCropActivity.crop(this, result.getAbsolutePath(),
                        getIntent().getIntExtra(EXTRA_OUT_X, 720), getIntent().getIntExtra(EXTRA_OUT_Y, 720));
            }
            if (result == null) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, result.getAbsolutePath()));
            }
        } else {
            List<PhotoInfo> photos = new ArrayList<>();
            for (File f : files) {
                photos.add(new PhotoInfo(f.getAbsolutePath(), f.length()));
            }
            setResult(RESULT_OK, PickerContract.makeDataIntent(photos));
        }
        finish();
    }

    /** The picked images as files of this app: album content is copied, a camera thumbnail saved. */
    private List<File> collect(Intent data) {
        List<File> files = new ArrayList<>();
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            File f = newFile(".jpg");
            if (f != null && ImageUtil.scaleImage((Bitmap) thumbnail, f, Bitmap.CompressFormat.JPEG, 95)) {
                files.add(f);
            }
            return files;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        int max = multi ? Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9)) : 1;
        for (Uri uri : uris) {
            if (files.size() >= max) {
                break;
            }
            File f = copy(uri);
            if (f != null) {
                files.add(f);
            }
        }
        return files;
    }

    private File copy(Uri uri) {
        String type = getContentResolver().getType(uri);
        File f = newFile(type != null && type.endsWith("png") ? ".png" : ".jpg");
        if (f == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return f;
        } catch (IOException | SecurityException e) {
            f.delete();
            return null;
        }
    }

    private File newFile(String suffix) {
        return AttachmentStore.createFile(new File(ImagePicker.getInstance().getCropCacheFolder(this), "picked"), "IMG_", suffix);
    }
}
