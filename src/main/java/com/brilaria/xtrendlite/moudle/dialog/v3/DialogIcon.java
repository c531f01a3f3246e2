/*
 * Describes one clickable dialog icon: an image from a Drawable or a resource id, its size,
 * margins, enabled flag and click listener. DialogBuilder calls buildImageView for the view and
 * createLayoutParams for its ConstraintLayout params, then adds its own constraints. Setters only
 * store values, except setEnabled, which also updates a view already built. Clicks are logged
 * through ClickTracker before the listener receives the hosting dialog.
 */
package com.brilaria.xtrendlite.moudle.dialog.v3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

public class DialogIcon {

    /**
     * Latest view from buildImageView; null before the first call and replaced on each later one.
     * The click handler checks this field's enabled state, not the clicked view's.
     */
    private AppCompatImageView imageView;
    private Drawable drawable;
    private int iconRes;
    private IconClickListener listener;
    private boolean enabled = true;
    /**
     * A pixel size or a LayoutParams constant such as WRAP_CONTENT; DialogBuilder halves a top
     * image's height to offset the card.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;

    public DialogIcon(int iconRes) {
        this(iconRes, null);
    }

    public DialogIcon(int iconRes, @Nullable IconClickListener onClickListener) {
        this.iconRes = iconRes;
        this.listener = onClickListener;
    }

    private AppCompatImageView createImageView(Context context, int iconId) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        // A drawable set with setDrawable takes precedence, and the resource id is used only when
        // it is null.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(iconId);
        }
        // 保证ImageView可以点击
        imageView.setClickable(true);
        imageView.setEnabled(enabled);
        return imageView;
    }

    @NonNull
    public DialogIcon setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (imageView != null) {
            imageView.setEnabled(enabled);
        }
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @NonNull
    public DialogIcon setListener(IconClickListener onClickListener) {
        this.listener = onClickListener;
        return this;
    }

    public DialogIcon setDrawable(Drawable mIconDrawable) {
        this.drawable = mIconDrawable;
        return this;
    }

    public DialogIcon setHeight(int lpHeight) {
        this.height = lpHeight;

        return this;
    }

    public DialogIcon setWidth(int lpWidth) {
        this.width = lpWidth;

        return this;
    }

    @NonNull
    public DialogIcon setMargins(int lpLeftMargin, int lpTopMargin, int lpRightMargin, int lpBottomMargin) {
        this.topMargin = lpTopMargin;
        this.bottomMargin = lpBottomMargin;
        this.leftMargin = lpLeftMargin;
        this.rightMargin = lpRightMargin;
        return this;
    }

    @NonNull
    public DialogIcon setBottomMargin(int lpBottomMargin) {
        this.bottomMargin = lpBottomMargin;
        return this;
    }

    @NonNull
    public DialogIcon setLeftMargin(int lpLeftMargin) {
        this.leftMargin = lpLeftMargin;
        return this;
    }

    @NonNull
    public DialogIcon setRightMargin(int lpRightMargin) {
        this.rightMargin = lpRightMargin;
        return this;
    }

    public DialogIcon setTopMargin(int lpTopMargin) {
        this.topMargin = lpTopMargin;

        return this;
    }

    public AppCompatImageView buildImageView(BaseDialog2 dialog) {
        // The dialog is captured, so the listener receives the same BaseDialog2 that hosts the
        // icon.
        imageView = createImageView(dialog.getContext(), iconRes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the listener check, so a click is recorded even when no
                // listener is set.
                ClickTracker.trackClick(v);
                if (listener != null && imageView.isEnabled()) {//注意这里判断是否在事件target上可用
                    listener.onClick(dialog);
                }
            }
        });
        return imageView;
    }

    /**
     * Width and height go in unchanged; e.g. setWidth(96) with the default height gives 96 px by
     * WRAP_CONTENT, and margins are raw pixels.
     */
    public ConstraintLayout.LayoutParams createLayoutParams() {
        ConstraintLayout.LayoutParams btnParams = new ConstraintLayout.LayoutParams(
                width, height
        );
        btnParams.leftMargin = leftMargin;
        btnParams.topMargin = topMargin;
        btnParams.rightMargin = rightMargin;
        btnParams.bottomMargin = bottomMargin;
        return btnParams;
    }

    public interface IconClickListener {
        /**
         * dialog 按钮点击事件
         *
         * @param dialog 对话框
         */
        void onClick(BaseDialog2 dialog);
    }

}
