package com.netease.nim.uikit.common.media.picker;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): what the pick dialog of
 * PickImageHelper.pickImageMyStyle does when the user chooses the album; the caller picks itself.
 */
public abstract class PickImgDialogCallback {
    protected abstract void onSelectImg();
}
