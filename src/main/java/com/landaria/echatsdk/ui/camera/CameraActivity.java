/*
 * Shows two buttons that each start the system capture intent with a FileProvider uri to a new
 * file in the upload directory, so the camera app writes straight into that file. The file path in
 * outputFile links the request to onActivityResult and is saved across activity recreation. On
 * return the file must exist and be non-empty; its path, and for a video a thumbnail path, go back
 * in the result intent and the activity finishes. Cancelling, an empty result or a missing camera
 * app ends with RESULT_CANCELED.
 */
package com.landaria.echatsdk.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.landaria.echatsdk.core.utils.EChatCoreUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo or records a video for the chat, with the device's camera app. Result code 101
 * carries the photo's path, 102 the video's path ("extra_result_video_path") and its thumbnail's
 * path (getResultImagePath). The video is limited to "extra_size" bytes.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String TAG = "EChat_Camera";
    public static final String EXTRA_SIZE = "extra_size";
    public static final String EXTRA_RESULT_IMAGE_PATH = "extra_result_image_path";
    public static final String EXTRA_RESULT_VIDEO_PATH = "extra_result_video_path";
    public static final int RESULT_IMAGE = 101;
    public static final int RESULT_VIDEO = 102;

    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final String STATE_FILE = "camera_file";

    /**
     * Set by capture and read by onActivityResult; if it is null there, every result is treated as
     * cancelled.
     */
    private File outputFile;

    public static String getResultImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be destroyed while the camera app is in front, so the saved path is
        // restored to match the coming result.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null) {
            outputFile = new File(savedInstanceState.getString(STATE_FILE));
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        Button photo = new Button(this);
        photo.setText("Photo");
        photo.setOnClickListener(v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO));
        Button video = new Button(this);
        video.setText("Video");
        video.setOnClickListener(v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO));
        layout.addView(photo);
        layout.addView(video);
        setContentView(layout);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputFile != null) {
            outState.putString(STATE_FILE, outputFile.getPath());
        }
    }

    private void capture(String action, String suffix, int requestCode) {
        File dir = new File(EChatCoreUtils.getUploadFilePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps each capture from overwriting an earlier one, as in
        // camera_<millis>.mp4.
        outputFile = new File(dir, "camera_" + System.currentTimeMillis() + suffix);
        // The authority must name the app's FileProvider and the file must lie under one of its
        // paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".EChatProvider", outputFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the file behind the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestCode == REQUEST_VIDEO) {
            // A missing extra reads as 0, which adds no size limit.
            long maxSize = getIntent().getLongExtra(EXTRA_SIZE, 0L);
            if (maxSize > 0) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSize);
            }
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app", e);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera app can report RESULT_OK without writing anything, so a missing or zero-length
        // file also counts as cancelled.
        if (resultCode != Activity.RESULT_OK || outputFile == null || !outputFile.exists() || outputFile.length() == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        // Any request other than the photo request is treated as a video.
        if (requestCode == REQUEST_PHOTO) {
            result.putExtra(EXTRA_RESULT_IMAGE_PATH, outputFile.getPath());
            setResult(RESULT_IMAGE, result);
        } else {
            result.putExtra(EXTRA_RESULT_VIDEO_PATH, outputFile.getPath());
            // The thumbnail path can be null, in which case the extra holds null.
            result.putExtra(EXTRA_RESULT_IMAGE_PATH, thumbnail(outputFile));
            setResult(RESULT_VIDEO, result);
        }
        finish();
    }

    /**
     * A JPEG of the video's first frame beside it, or null.
     */
    private static String thumbnail(File video) {
        // Returns null when no frame can be read, which ends the method early.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The JPEG sits beside the video with ".jpg" appended, so camera_X.mp4 gets
        // camera_X.mp4.jpg.
        File file = new File(video.getParent(), video.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (Exception e) {
            Log.e(TAG, "thumbnail of " + video, e);
            return null;
        } finally {
            // The bitmap is recycled on every path, including after a successful write.
            bitmap.recycle();
        }
    }
}
