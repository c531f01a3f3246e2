package com.netease.nim.uikit.common.media.imagepicker.option;

import java.io.Serializable;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): what the image picker picks and how it crops. */
public class ImagePickerOption implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum PickType {
        Image, Video, All
    }

    private PickType pickType = PickType.Image;
    private boolean multiMode = true;
    private int selectMax = 9;
    private boolean showCamera = true;
    private boolean crop = false;
    /** Size in pixels of the cropped output. */
    private int outPutX = 800;
    private int outPutY = 800;

    public PickType getPickType() {
        return pickType;
    }

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }

    public ImagePickerOption setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public ImagePickerOption setOutPutX(int outPutX) {
        this.outPutX = outPutX;
        return this;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public ImagePickerOption setOutPutY(int outPutY) {
        this.outPutY = outPutY;
        return this;
    }
}
