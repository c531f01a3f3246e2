package com.netease.nim.uikit.common.media.imagepicker;

import android.content.Context;

import com.netease.nim.uikit.common.media.imagepicker.model.GLImage;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.glide.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): the picker's shared state, the
 * option in force and the images selected, which ImageCropActivity crops.
 */
public final class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePickerOption option = DefaultImagePickerOption.getInstance();
    private final List<GLImage> selectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Back to the default option with nothing selected. */
    public synchronized void clear() {
        option = DefaultImagePickerOption.getInstance();
        selectedImages.clear();
    }

    public synchronized ImagePickerOption getOption() {
        return option;
    }

    public synchronized void setOption(ImagePickerOption option) {
        this.option = option;
    }

    public synchronized void clearSelectedImages() {
        selectedImages.clear();
    }

    /** Adds image to the selection when isAdd, else removes it. */
    public synchronized void addSelectedImageItem(GLImage image, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(image);
        } else {
            selectedImages.remove(image);
        }
    }

    public synchronized List<GLImage> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    /** The folder cropped images are written to. */
    public File getCropCacheFolder(Context context) {
        File folder = new File(StorageUtils.getCacheDirectory(context), "cropTemp");
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder;
    }
}
