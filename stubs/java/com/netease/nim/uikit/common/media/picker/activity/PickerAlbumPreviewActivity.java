package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.SampleSizeUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): shows the photos of a
 * PickerContract.makePreviewDataIntent intent. Confirming returns RESULT_OK with the selected
 * photos (PickerContract.getPhotos); back or cancel returns RESULT_CANCELED.
 */
public class PickerAlbumPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PhotoInfo> photos = PickerContract.getPhotos(getIntent());
        List<PhotoInfo> selected = PickerContract.getSelectedPhotos(getIntent());
        // Photos are only displayed, with no per-photo toggle as in the kit's preview. Confirming
        // returns the selected list as passed, or all photos only when the intent carries no
        // selected list at all.
        final List<PhotoInfo> result = selected != null ? selected : photos != null ? photos : new ArrayList<PhotoInfo>();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        LinearLayout strip = new LinearLayout(this);
        int side = ScreenUtil.getDisplayWidth();
        if (photos != null) {
            for (PhotoInfo photo : photos) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int sample = SampleSizeUtil.calculateSampleSize(photo.getAbsolutePath(), side * side);
                Bitmap bitmap = BitmapDecoder.decodeSampled(photo.getAbsolutePath(), sample);
                image.setImageBitmap(bitmap);
                strip.addView(image, new LinearLayout.LayoutParams(side, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        scroll.addView(strip);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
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
        ok.setEnabled(!result.isEmpty());
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, PickerContract.makeDataIntent(result));
            finish();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
