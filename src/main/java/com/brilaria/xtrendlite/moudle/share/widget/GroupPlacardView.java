/*
 * Base frame layout for the share posters, holding the shared QR code step. Subclasses inflate
 * their own layouts and call loadQrCode from their setData methods.
 */
package com.brilaria.xtrendlite.moudle.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.moudle.share.ShareHelper;

public class GroupPlacardView extends FrameLayout {

    public GroupPlacardView(@NonNull Context context) {
        this(context, null);
    }

    public GroupPlacardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPlacardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty or null link returns early and leaves the image view as it was. Otherwise
     * ShareHelper builds a bitmap of the given pixel size, and that bitmap replaces the current
     * image.
     */
    protected void loadQrCode(ImageView qrCodeView, String shareLinkUrl, int width, int height) {
        if (TextUtils.isEmpty(shareLinkUrl)) {
            return;
        }
        Bitmap qrCode = ShareHelper.createQrCode(shareLinkUrl, width, height);
        qrCodeView.setImageBitmap(qrCode);
    }

}
