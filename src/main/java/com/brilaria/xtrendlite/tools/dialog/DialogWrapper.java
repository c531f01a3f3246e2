package com.brilaria.xtrendlite.tools.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

/**
 * A card dialog laid out by {@link DialogController}: optional icon and close button, stacked texts
 * and views, and a left and/or right button at the bottom. Set up with {@link Builder}; sizes are
 * in sp, margins and heights in dp.
 */
public class DialogWrapper extends AppCompatDialog {

    public DialogWrapper(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /** Told about a click in the dialog, with the dialog and the clicked view. */
    public interface ButtonCallback {
        void onClick(DialogInterface dialog, View view);
    }

    /** Receives a view the builder made, to style it before it is placed. */
    public interface ContentCallback<T> {
        void onGetView(T view);
    }

    public static class WTextView extends AppCompatTextView {
        private DialogWrapper dialog;

        public WTextView(Context context) {
            super(context);
        }

        public void setDialog(DialogWrapper dialog) {
            this.dialog = dialog;
        }
    }

    public static class WImageView extends AppCompatImageView {
        private DialogWrapper dialog;

        public WImageView(Context context) {
            super(context);
        }

        public void setDialog(DialogWrapper dialog) {
            this.dialog = dialog;
        }

        public void setImageUrl(String url) {
            Glide.with(getContext()).load(url).into(this);
        }
    }

    public static class WFrameLayout extends FrameLayout {
        private DialogWrapper dialog;

        public WFrameLayout(Context context) {
            super(context);
        }

        public void setDialog(DialogWrapper dialog) {
            this.dialog = dialog;
        }

        public void setOnDialogViewClickListener(ButtonCallback listener) {
            setOnClickListener(listener == null ? null : v -> listener.onClick(dialog, v));
        }
    }

    /** Fills a {@link DialogController}; content is stacked in call order. */
    public static class Builder {
        private final Context context;
        private final DialogWrapper dialog;
        private final DialogController c;

        public Builder(Context context, int theme) {
            this.context = context;
            this.dialog = new DialogWrapper(context, theme);
            this.c = new DialogController(context, dialog, dialog.getWindow());
            this.c.cancelable = true;
        }

        public Builder setBackgroundRes(int drawableRes) {
            c.backgroundColor = drawableRes;
            return this;
        }

        public Builder setBackgroundResource(int drawableRes) {
            return setBackgroundRes(drawableRes);
        }

        /** Space above and below the content, in dp. */
        public Builder setWindowOffset(int top, int bottom) {
            c.topSpaceHeight = top;
            c.bottomSpaceHeight = bottom;
            return this;
        }

        public Builder setWindowMargins(int top, int bottom) {
            return setWindowOffset(top, bottom);
        }

        /** Left and right margins of the content, in dp. */
        public Builder setContentPadding(int left, int right) {
            c.contentMarginLeft = DialogController.dpToPx(context, left);
            c.contentMarginRight = DialogController.dpToPx(context, right);
            return this;
        }

        public Builder setCloseIcon(Drawable drawable, int left, int top, int right, int bottom, ButtonCallback listener) {
            c.closeDrawable = drawable;
            c.closeMarginLeft = left;
            c.closeMarginTop = top;
            c.closeMarginRight = right;
            c.closeMarginBottom = bottom;
            c.closeClickListener = listener;
            return this;
        }

        public Builder setCloseButton(Drawable drawable, int left, int top, int right, int bottom, ButtonCallback listener) {
            return setCloseIcon(drawable, left, top, right, bottom, listener);
        }

        /** An icon centred at the top of the content. */
        public Builder setIcon(@Nullable Drawable drawable) {
            if (drawable != null) {
                c.addImage(drawable, null);
            }
            return this;
        }

        public Builder setTopIcon(@Nullable Drawable drawable) {
            return setIcon(drawable);
        }

        /** An icon centred at the top with space above and below it, in dp. */
        public Builder setHeaderIcon(@Nullable Drawable drawable, int top, int bottom) {
            if (drawable != null) {
                c.addImage(drawable, ImageView.ScaleType.FIT_CENTER, Gravity.CENTER, 0, top, 0, bottom, null);
            }
            return this;
        }

        public Builder addTextView(String text, int size, int color, int left, int top, int right, int bottom,
                                   ContentCallback<WTextView> callback) {
            c.addText(text, size, color, Gravity.CENTER, left, top, right, bottom, callback);
            return this;
        }

        public Builder setTitle(String text, int size, int color, int left, int top, int right, int bottom,
                                ContentCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder addContentText(String text, int size, int color, int left, int top, int right, int bottom) {
            return addTextView(text, size, color, left, top, right, bottom, null);
        }

        public Builder setMessage(String text, int size, int color, int left, int top, int right, int bottom) {
            return addTextView(text, size, color, left, top, right, bottom, null);
        }

        /** A centred text with space above and below it, in dp. */
        public Builder setHeadline(String text, int size, int color, int top, int bottom,
                                   ContentCallback<WTextView> callback) {
            return addTextView(text, size, color, 0, top, 0, bottom, callback);
        }

        public Builder setSubMessage(String text, int size, int color, int top, int bottom) {
            return addTextView(text, size, color, 0, top, 0, bottom, null);
        }

        /** The left bottom button: text, size (sp), text colour, background colour, click. */
        public Builder addLeftButton(CharSequence text, int size, int textColor, int backgroundColor, ButtonCallback listener) {
            c.leftText = text;
            c.leftTextSize = size;
            c.leftTextColor = textColor;
            c.leftBackgroundColor = backgroundColor;
            c.leftClickListener = listener;
            return this;
        }

        /** The right bottom button: text, size (sp), text colour, background colour, click. */
        public Builder addRightButton(CharSequence text, int size, int textColor, int backgroundColor, ButtonCallback listener) {
            c.rightText = text;
            c.rightTextSize = size;
            c.rightTextColor = textColor;
            c.rightBackgroundColor = backgroundColor;
            c.rightClickListener = listener;
            return this;
        }

        /** One free-standing button, rounded on all corners with the given radius (dp). */
        public Builder addSingleButton(CharSequence text, int size, int textColor, int backgroundColor, int radius,
                                       ButtonCallback listener) {
            c.hideTopDivider = true;
            c.buttonCornerRadius = radius;
            return addRightButton(text, size, textColor, backgroundColor, listener);
        }

        public Builder setConfirmButton(CharSequence text, int size, int textColor, int backgroundColor, int radius,
                                        ButtonCallback listener) {
            return addSingleButton(text, size, textColor, backgroundColor, radius, listener);
        }

        /** Margins around the buttons, in dp. */
        public Builder setButtonPadding(int left, int top, int right, int bottom) {
            c.buttonMarginLeft = left;
            c.buttonMarginTop = top;
            c.buttonMarginRight = right;
            c.buttonMarginBottom = bottom;
            return this;
        }

        public Builder setButtonMargins(int left, int top, int right, int bottom) {
            return setButtonPadding(left, top, right, bottom);
        }

        public Builder setButtonHeight(int height) {
            c.buttonHeight = height;
            return this;
        }

        /** Corner radius of the buttons, in dp. */
        public Builder setButtonSpacing(int radius) {
            c.buttonCornerRadius = radius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            c.cancelable = cancelable;
            return this;
        }

        /** Closes the dialog by itself this long after it is shown. */
        public Builder setAutoDismissDelay(long delayMillis) {
            c.autoDismissDelay = delayMillis;
            return this;
        }

        public DialogWrapper create() {
            c.installContentView();
            dialog.setCancelable(c.cancelable);
            dialog.setCanceledOnTouchOutside(c.cancelable);
            if (c.onCancelListener != null) {
                dialog.setOnCancelListener(c.onCancelListener);
            }
            if (c.onDismissListener != null) {
                dialog.setOnDismissListener(c.onDismissListener);
            }
            dialog.setOnShowListener(d -> c.scheduleAutoDismiss());
            return dialog;
        }

        public DialogWrapper build() {
            return create();
        }
    }
}
