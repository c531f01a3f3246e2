package com.netease.nim.uikit.common.media.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.model.GLImage;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.media.SampleSizeUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): crops the first image selected in
 * ImagePicker to the option's output size (centred, keeping the output's aspect ratio), shows the
 * result and, on confirm, returns its path as the "file_path" extra with RESULT_OK.
 */
public class ImageCropActivity extends Activity {
    public static final String EXTRA_FILE_PATH = "file_path";

    private File cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<GLImage> images = ImagePicker.getInstance().getSelectedImages();
        ImagePickerOption option = ImagePicker.getInstance().getOption();
        if (!images.isEmpty()) {
            // The crop region is fixed to the centred largest area with the output's aspect ratio,
            // and the user cannot move or resize it, unlike the kit's crop screen, where the user
            // pans and zooms the image inside a crop frame before confirming.
            cropped = crop(this, images.get(0).getPath(), option.getOutPutX(), option.getOutPutY());
        }
        if (cropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(BitmapFactory.decodeFile(cropped.getAbsolutePath()));
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, cropped.getAbsolutePath()));
            finish();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Crops the image at srcPath to outX by outY pixels: turned upright by its EXIF orientation,
     * the largest centred region of the output's aspect ratio, scaled to the output size and
     * written as JPEG to ImagePicker's crop folder. Null when the image cannot be read or written.
     */
    public static File crop(Context context, String srcPath, int outX, int outY) {
        if (srcPath == null || outX <= 0 || outY <= 0) {
            return null;
        }
        Bitmap source = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = SampleSizeUtil.calculateSampleSize(srcPath, 4 * outX * outY);
            source = BitmapFactory.decodeFile(srcPath, options);
        } catch (OutOfMemoryError ignored) {
        }
        if (source == null) {
            return null;
        }
        int degree = 0;
        try {
            degree = ImageUtil.getImageRotate(new ExifInterface(srcPath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException ignored) {
        }
        if (degree != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degree);
            Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
            if (upright != source) {
                source.recycle();
                source = upright;
            }
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = (int) ((long) w * outY / outX);
        if (cropH > h) {
            cropH = h;
            cropW = (int) ((long) h * outX / outY);
        }
        Bitmap region = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap output = Bitmap.createScaledBitmap(region, outX, outY, true);
        File target = AttachmentStore.createFile(ImagePicker.getInstance().getCropCacheFolder(context), "crop_", ".jpg");
        boolean written = target != null && ImageUtil.scaleImage(output, target, Bitmap.CompressFormat.JPEG, 90);
        if (output != region) {
            output.recycle();
        }
        if (region != source) {
            region.recycle();
        }
        source.recycle();
        return written ? target : null;
    }
}
