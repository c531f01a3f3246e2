package com.netease.nim.uikit.common.media.imagepicker.option;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): the picker's default option; each call gives a fresh copy to adjust. */
public class DefaultImagePickerOption extends ImagePickerOption {
    private static final long serialVersionUID = 1L;

    public static DefaultImagePickerOption getInstance() {
        return new DefaultImagePickerOption();
    }
}
