/*
 * Lets a user pick an image, re-encodes it as a rotated JPEG, uploads it as a signed form post and
 * switches the container between four visual states. An instance comes from create, which inflates
 * the layout into the given container and wires the clicks. The host screen must call
 * setRequestCode first and pass its activity results to handleActivityResult. A result holding a
 * photo list opens a preview under the pick code plus 100, and the confirmed preview then
 * compresses and uploads the stored pendingPhotoPath; a result holding only a file path is
 * uploaded at once. The upload callback updates imageUrl, the shown state and the listener.
 */
package com.brilaria.xtrendlite.moudle.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.media.picker.util.BitmapUtil;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.media.SampleSizeUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

import app.model.UploadResult;

import java.io.BufferedOutputStream;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadImageView implements View.OnClickListener {
    /**
     * The four states passed to showState; each one makes exactly one of imageView, uploadView,
     * uploadingView and uploadFailView visible.
     */
    public static final int STATE_UPLOAD = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    private View rootView;
    private ImageView imageView;
    private View uploadButton;
    private TextView uploadText;
    private View uploadView;
    private View uploadingView;
    private View uploadFailView;
    private TextView uploadFailText;
    private int uploadType;
    private String imageUrl;
    /**
     * True only after showState(STATE_SUCCESS); the uploading and fail states clear it, and
     * STATE_UPLOAD leaves it unchanged.
     */
    private boolean uploaded;
    private ProfileCallback listener;
    /**
     * When false, onClick still records the click for tracking but does nothing else.
     */
    private boolean clickEnabled = true;
    /**
     * Request code for the picker result; the preview step reuses it offset by 100, so the host
     * must keep pickRequestCode + 100 free for that.
     */
    int pickRequestCode;

    /**
     * Path picked in the first result and held until the preview result arrives, because the
     * preview result is compressed from this field, not from its own intent data.
     */
    private String pendingPhotoPath;
    /**
     * Passed as the label of the "complete_profile" analytics event on every handled click.
     */
    public String eventTag;

    public static UploadImageView create(ViewGroup container, int type) {
        UploadImageView uploadImageView = new UploadImageView();
        uploadImageView.initView(container, type);
        return uploadImageView;
    }


    /**
     * Only sets visibility and the uploaded flag; an unknown state value changes nothing.
     */
    private void showState(int state) {
        switch (state) {
            case STATE_UPLOAD: {
                imageView.setVisibility(View.GONE);
                uploadView.setVisibility(View.VISIBLE);
                uploadingView.setVisibility(View.GONE);
                uploadFailView.setVisibility(View.GONE);
            }
            break;
            case STATE_UPLOADING: {
                uploaded = false;
                imageView.setVisibility(View.GONE);
                uploadView.setVisibility(View.GONE);
                uploadingView.setVisibility(View.VISIBLE);
                uploadFailView.setVisibility(View.GONE);
            }
            break;
            case STATE_SUCCESS: {
                uploaded = true;
                imageView.setVisibility(View.VISIBLE);
                uploadView.setVisibility(View.GONE);
                uploadingView.setVisibility(View.GONE);
                uploadFailView.setVisibility(View.GONE);
            }
            break;
            case STATE_FAIL: {
                uploaded = false;
                imageView.setVisibility(View.GONE);
                uploadView.setVisibility(View.GONE);
                uploadingView.setVisibility(View.GONE);
                uploadFailView.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Returns a new JPEG in the crop cache folder, or null if the extension check fails, the file
     * can't be created or compression fails. The output is always ".jpg", whatever the source
     * format.
     */
    public static File compressImageFile(Context context, File sourceFile, String ext) {
        String path = sourceFile.getPath();
        // Continues only when isInvalidPictureFile returns true for the extension, and returns
        // null otherwise.
        if (!ImageUtil.isInvalidPictureFile(ext)) {
            LogUtil.i("UploadComponent", "is invalid picture file");
            return null;
        }
        String dstPath = ImageUtil.getTempFilePath(FileUtil.getExtensionName(path));

        File dstFile = AttachmentStore.createFile(ImagePicker.getInstance().getCropCacheFolder(context), "IMG_", ".jpg");
        if (dstFile == null) {
            return null;
        }
        // Targets about 1080 × 1080 pixels at JPEG quality 60.
        Boolean ret = compressBitmapToFile(context, sourceFile, dstFile, 1080, Bitmap.CompressFormat.JPEG, 60);
        if (ret) {
            return dstFile;
        }
        return null;
    }

    /**
     * Binds the views of layout_upload_img; the image, the upload button and the fail text all
     * share this object as click listener.
     */
    private void initView(ViewGroup container, int type) {
        // Inflating with a non-null root attaches the layout and returns that root, so rootView is
        // the container itself and hide and show toggle the whole container.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_upload_img, container);
        this.uploadType = type;
        imageView = (ImageView) rootView.findViewById(R.id.iv);
        uploadButton = rootView.findViewById(R.id.btn_upload);
        uploadText = (TextView) rootView.findViewById(R.id.tv_upload);
        uploadView = rootView.findViewById(R.id.view_upload);
        uploadingView = rootView.findViewById(R.id.view_uploading);
        uploadFailView = rootView.findViewById(R.id.view_upload_fail);
        uploadFailText = (TextView) uploadFailView.findViewById(R.id.tv_upload_fail);
        imageView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        uploadFailText.setOnClickListener(this);
    }


    /**
     * Returns true only once the bitmap has been written and the stream closed. Any Exception or
     * OutOfMemoryError along the way is printed and yields false, so callers get no exception.
     */
    public static Boolean compressBitmapToFile(Context yourActivityContext, File inImageFile, File outImageFile, int minDimension, Bitmap.CompressFormat format, int quality) {
        Uri uri;
        BufferedOutputStream ostream;
        Boolean isSuccessful = false;
        try {
            // The pixel budget is the square of minDimension, e.g. 1080 gives 1,166,400, so the
            // sample size keeps the decoded bitmap near that many pixels.
            int sampleSize = SampleSizeUtil.calculateSampleSize(inImageFile.getAbsolutePath(), minDimension * minDimension);
            Bitmap originalBitmap = BitmapDecoder.decodeSampled(inImageFile.getPath(), sampleSize);
            if (originalBitmap == null) {
                return isSuccessful;
            }
            String type = BitmapUtil.getImageType(inImageFile.getAbsolutePath());
            float degree = 0;
            ExifInterface exif = null;
            // PNG files carry no EXIF orientation
            if (TextUtils.isEmpty(type) || !type.equals("image/png")) {
                exif = new ExifInterface(inImageFile.getAbsolutePath());
                degree = ImageUtil.getImageRotate(exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL));
            }

            Bitmap rotateBitmap;
            // With no rotation the same bitmap object serves as both original and rotated, which
            // is why the recycle checks below test isRecycled before the second call.
            if (degree == 0) {
                rotateBitmap = originalBitmap;
            } else {
                try {
                    Matrix m = new Matrix();
                    if (degree != 0) {
                        m.postRotate(degree);
                    }
                    rotateBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);
                } catch (OutOfMemoryError e) {
                    // fall back to saving the unrotated bitmap
                    uri = Uri.fromFile(outImageFile);
                    ostream = new BufferedOutputStream(yourActivityContext.getContentResolver().openOutputStream(uri));
                    originalBitmap.compress(format, quality, ostream);

                    ostream.flush();
                    ostream.close();
                    isSuccessful = true;
                    if (!originalBitmap.isRecycled()) {
                        originalBitmap.recycle();
                    }
                    return isSuccessful;
                }
            }
            // Writes through the ContentResolver with a file Uri for the output file.
            uri = Uri.fromFile(outImageFile);


            ostream = new BufferedOutputStream(yourActivityContext.getContentResolver().openOutputStream(uri));
            rotateBitmap.compress(format, quality, ostream);

            ostream.flush();
            ostream.close();
            isSuccessful = true;
            if (!originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
            if (!rotateBitmap.isRecycled()) {
                rotateBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return isSuccessful;
    }

    /**
     * The context must be an Activity, because startActivityForResult is called on it after a
     * cast. The selection is passed as both the preview list and the selected list.
     */
    public static void startPreview(Context context, int requestCode, List<PhotoInfo> selectedList) {
        Intent intent = PickerContract.makePreviewDataIntent(selectedList, selectedList);
        intent.setClass(context, PickerAlbumPreviewActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the absolute path of the compressed copy, or null on failure; uploadFile ignores
     * null, so a failed compression leaves the state unchanged.
     */
    public static String compressToPath(Context context, String path) {
        File originalFile = new File(path);
        File compresFile = compressImageFile(context, originalFile, FileUtil.getExtensionName(originalFile.getAbsolutePath()));
        if (compresFile == null) {
            return null;
        }
        String imagePath = compresFile.getAbsolutePath();
        return imagePath;
    }

    private void uploadFile(String imagePath) {
        if (null == imagePath) {
            return;
        }
        // Shown before the request is sent, so any earlier image is hidden while the upload runs.
        showState(STATE_UPLOADING);

        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", String.valueOf(uploadType));
        // Only the "type" field goes into the signed parameters; the file itself is added
        // afterwards and is not part of the signature input.
        Map<String, String> onceHeader = ErrorHandler.getSignedParams(rootView.getContext(), data);

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        params.putAll(onceHeader);

        File file = new File(imagePath);
        params.put("file", file);
        OkHttpManager.postFormAsync("/user/profile/upload", params, file.getName(), new ObjectNetCallback<CommonResponse<UploadResult>>(UploadResult.class) {
            @Override
            public void onError(String code, String msg) {
                ErrorHandler.handleErrorCode(rootView.getContext(), code);
                // On failure a previous imageUrl brings back the old image in the success state;
                // without one the fail view is shown, and its text retries the upload on click.
                if(StringUtil.isEmpty(imageUrl)) {
                    showState(STATE_FAIL);
                } else {
                    showState(STATE_SUCCESS);
                }
            }

            @Override
            public void onSuccess(CommonResponse<UploadResult> uploadResult) {
                // getData() is read without a null check, so the success callback relies on a
                // non-null data object carrying the URL.
                showState(STATE_SUCCESS);
                imageUrl = uploadResult.getData().getUrl();
                GlideLoader.getInstance().loadDefault(imageView.getContext(), imageUrl, imageView);
                if(listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    /**
     * Results are handled only when RESULT_OK matches one of the two codes; others are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            List<PhotoInfo> selectedList = PickerContract.getPhotos(data);
            String path = data.getStringExtra("file_path");

            if (selectedList != null && selectedList.size() > 0) {
                pendingPhotoPath = selectedList.get(0).getAbsolutePath();
                // Only the first photo is stored for upload, and the preview result under the
                // offset code then uploads it.
                startPreview(rootView.getContext(), pickRequestCode + 100, selectedList);
            } else if(!StringUtil.isEmpty(path)) {
                pendingPhotoPath = path;
                uploadFile(compressToPath(rootView.getContext(), pendingPhotoPath));
            }
        } else if(resultCode == Activity.RESULT_OK && requestCode == pickRequestCode + 100) {
            uploadFile(compressToPath(rootView.getContext(), pendingPhotoPath));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked before the clickEnabled check, including disabled ones.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        if(!clickEnabled) return;

        switch (v.getId()) {
            case R.id.btn_upload:
            case R.id.iv:
            case R.id.tv_upload_fail:
                AnalyticsUtils.onEvent(v.getContext(), "complete_profile", eventTag);
                onUploadClicked();
                break;
        }
    }


    /**
     * An empty URL is ignored and leaves the current state in place; otherwise the image is loaded
     * and shown as uploaded.
     */
    public void setImageUrl(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }
        this.imageUrl = imageUrl;
        showState(STATE_SUCCESS);
        GlideLoader.getInstance().loadDefault(imageView.getContext(), imageUrl, imageView);
    }

    private void onUploadClicked() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public TextView getUploadText() {
        return uploadText;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setListener(ProfileCallback listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public void setRequestCode(int pickRequestCode) {
        this.pickRequestCode = pickRequestCode;
    }

    public void setUploadText(String text) {
        uploadText.setText(text);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }
}
