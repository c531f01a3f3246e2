/*
 * Builds a configurable dialog card. Builder creates the DialogModule and its DialogContentBuilder
 * at once and writes most settings straight into that content builder. Other settings wait in
 * Builder fields until build(), which fills in defaults, calls the content builder's show() to lay
 * out, then adjusts the button views and the window. Content views and texts are added in call
 * order, and buttons take the upper slot and then the lower slot by call order. So build() must
 * come last. Some settings, such as the corner radius, must also come before the calls that read
 * them.
 */
package com.brilaria.xtrendlite.moudle.dialog.module;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;

/**
 * The app's standard dialog: a rounded card with an optional top icon and close icon, text and
 * custom views stacked in the middle, and up to two full-width buttons below. It is set up with
 * {@link Builder}, which fills a {@link DialogContentBuilder}; sizes are in sp and margins in dp.
 */
public class DialogModule extends AppCompatDialog {

    /**
     * The same content builder that Builder fills; the Builder constructor links it here.
     */
    DialogContentBuilder content;

    public DialogModule(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /** Called on clicks inside the dialog with the dialog and the clicked view. */
    public interface DialogClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    /**
     * These three subtypes add nothing, so any of them works wherever a DialogClickListener is
     * expected.
     */
    public interface ClickListener extends DialogClickListener {
    }

    public interface OnButtonClickListener extends DialogClickListener {
    }

    public interface OnDialogClickListener extends DialogClickListener {
    }

    /** Receives a view the builder made, before it is placed, to style it further. */
    public interface ViewCallback<T> {
        void configure(T view);

        /**
         * Only forwards to configure, so implementing configure alone covers both entry points.
         */
        default void onGetView(T view) {
            configure(view);
        }
    }

    /** Makes a custom view for the dialog's content area. */
    public interface DialogViewProvider<T extends View> {
        /**
         * Builder calls this right away with the dialog, before build(); a null result adds no
         * view.
         */
        T createView(DialogInterface dialog);
    }

    /** A text view that knows the dialog it sits in. */
    public static class WTextView extends AppCompatTextView {
        /**
         * Null until setDialog is called.
         */
        private DialogModule dialog;

        public WTextView(Context context) {
            super(context);
        }

        public WTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setDialog(DialogModule dialog) {
            this.dialog = dialog;
        }

        public DialogModule getDialog() {
            return dialog;
        }
    }

    /** An image view that knows its dialog and can load its picture from a URL. */
    public static class WImageView extends AppCompatImageView {
        private DialogModule dialog;

        public WImageView(Context context) {
            super(context);
        }

        public WImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setDialog(DialogModule dialog) {
            this.dialog = dialog;
        }

        public DialogModule getDialog() {
            return dialog;
        }

        public void setImageUrl(String url) {
            // Glide loads the picture asynchronously into this view, using the view's own context.
            Glide.with(getContext()).load(url).into(this);
        }
    }

    /** A frame whose clicks are reported with the dialog it sits in. */
    public static class WFrameLayout extends FrameLayout {
        private DialogModule dialog;

        public WFrameLayout(Context context) {
            super(context);
        }

        public WFrameLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setDialog(DialogModule dialog) {
            this.dialog = dialog;
        }

        public DialogModule getDialog() {
            return dialog;
        }

        public void setOnDialogViewClickListener(DialogClickListener l) {
            // The lambda reads the dialog field when the click happens, so setDialog may be called
            // after this. Passing null removes the click listener.
            setOnClickListener(l == null ? null : v -> l.onClick(dialog, v));
        }
    }

    /**
     * Sets the dialog up. Texts and custom views are stacked in call order. The first button call
     * makes the upper (main) button and the next one the lower button; their background may be a
     * drawable, a drawable resource or a colour (0 keeps the layout's).
     */
    public static class Builder {
        private final Context context;
        private final DialogModule dialog;
        private final DialogContentBuilder p;
        /**
         * Cancelable by default. It also decides outside-touch cancelling when that was never set.
         */
        private boolean cancelable = true;
        /**
         * Null means unset; build() then falls back to cancelable.
         */
        private Boolean cancelOnTouchOutside;
        private boolean dismissOnClick;
        private boolean topIconEnabled = true;
        /**
         * -1 marks values that build() leaves alone. Gravity flags and margins are non-negative,
         * so -1 can't clash with a real value.
         */
        private int dialogTopMargin = -1;
        /**
         * 0 means no fallback size for the buttons.
         */
        private int buttonTextSize;
        private int buttonGravity = -1;
        private int windowGravity = -1;
        /**
         * Offset in dp; build() converts it to px and applies it only together with windowGravity.
         */
        private int windowOffsetY;
        private boolean fullScreen;

        public Builder(Context context, int theme) {
            this.context = context;
            // The dialog exists from the start so view providers and close listeners can be handed
            // the real dialog before build().
            this.dialog = new DialogModule(context, theme);
            this.p = new DialogContentBuilder(context, dialog, dialog.getWindow());
            dialog.content = p;
        }

        /**
         * Converts dp to px for the few values that Builder itself converts.
         */
        private int dp(int value) {
            return DialogContentBuilder.dpToPx(context, value);
        }

        // ------------------------------------------------------------ window and behaviour

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * This and the next two methods are aliases of setCanceledOnTouchOutside.
         */
        public Builder setCancelableOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder setOutsideCancelable(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder setCancelOnOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        /** Whether a button click also closes the dialog. */
        public Builder setDismissOnClick(boolean dismiss) {
            // Button listeners read this at click time. build() also gives click-dismissal to
            // buttons added without a listener before it was turned on.
            this.dismissOnClick = dismiss;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            return setDismissOnClick(dismiss);
        }

        /** Window gravity and its vertical offset in dp. */
        public Builder setGravity(int gravity, int offsetY) {
            // Applied at build only when gravity is 0 or more. For example,
            // setGravity(Gravity.BOTTOM, 20) sets the window's y to dp(20).
            this.windowGravity = gravity;
            this.windowOffsetY = offsetY;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            // Stretches the window to match the parent in both directions at build.
            this.fullScreen = fullScreen;
            return this;
        }

        // ------------------------------------------------------------ background and spacing

        public Builder setBackgroundRes(int resId) {
            // Stored on the content builder; setBackgroundResource and setBackground are aliases.
            p.backgroundResource = resId;
            return this;
        }

        public Builder setBackgroundResource(int resId) {
            return setBackgroundRes(resId);
        }

        public Builder setBackground(int resId) {
            return setBackgroundRes(resId);
        }

        /** Space above the content and below the whole content, in dp. */
        public Builder setMargins(int top, int bottom) {
            // Stored in dp as given, not converted like setHorizontalMargin. This two-argument
            // setMargins differs from the four-argument overload, which sets the button margins.
            p.topSpaceHeight = top;
            p.bottomSpaceHeight = bottom;
            return this;
        }

        /**
         * From here to setIconSize, every method only sets these same two spaces through
         * setMargins.
         */
        public Builder setMargin(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setPadding(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setContentPadding(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setPaddingDp(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setSizeDp(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setSize(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setTopIconSize(int top, int bottom) {
            return setMargins(top, bottom);
        }

        public Builder setIconSize(int top, int bottom) {
            return setMargins(top, bottom);
        }

        /** Left and right margins of the content area, in dp. */
        public Builder setHorizontalMargin(int left, int right) {
            // Converted to px here, so the content builder gets px for these two fields.
            p.contentLeftMargin = dp(left);
            p.contentRightMargin = dp(right);
            return this;
        }

        /** Top margin of the card inside the window, in dp. */
        public Builder setTopSpace(int top) {
            // Applied after the content is laid out, and only when 0 or more, so 0 is a valid
            // margin.
            this.dialogTopMargin = top;
            return this;
        }

        public Builder setTopSpacing(int top) {
            return setTopSpace(top);
        }

        public Builder setTopMargin(int top) {
            return setTopSpace(top);
        }

        public Builder setPadding(int top) {
            return setTopSpace(top);
        }

        /** Space below the buttons, in dp. */
        public Builder setButtonSpacing(int bottom) {
            // The following four methods set this same value.
            p.bottomSpaceDefault = bottom;
            return this;
        }

        public Builder setButtonBottomMargin(int bottom) {
            return setButtonSpacing(bottom);
        }

        public Builder setBottomSpacing(int bottom) {
            return setButtonSpacing(bottom);
        }

        public Builder setBottomMargin(int bottom) {
            return setButtonSpacing(bottom);
        }

        public Builder setButtonMargin(int bottom) {
            return setButtonSpacing(bottom);
        }

        /** Corner radius of the buttons, in dp. */
        public Builder setCornerRadius(int radius) {
            // Read when a colour is turned into a button background, so set it before any button
            // call that passes a colour. For example, setCornerRadius(8) followed by
            // setPrimaryButton with a colour rounds it with dp(8).
            p.cornerRadius = radius;
            return this;
        }

        /** Space between the two buttons, in dp. */
        public Builder setSpacing(int space) {
            // Gap between the first and second button, kept in dp on the content builder.
            p.buttonMidSpaceHeight = space;
            return this;
        }

        /** Margins of the buttons, in dp. */
        public Builder setButtonMargins(int left, int top, int right, int bottom) {
            // Despite their names, the content builder's contentMargin fields hold the button
            // margins.
            p.contentMarginLeft = left;
            p.contentMarginTop = top;
            p.contentMarginRight = right;
            p.contentMarginBottom = bottom;
            return this;
        }

        /**
         * Aliases, including the four-argument setMargins overload.
         */
        public Builder setButtonMargin(int left, int top, int right, int bottom) {
            return setButtonMargins(left, top, right, bottom);
        }

        public Builder setButtonPadding(int left, int top, int right, int bottom) {
            return setButtonMargins(left, top, right, bottom);
        }

        public Builder setMargins(int left, int top, int right, int bottom) {
            return setButtonMargins(left, top, right, bottom);
        }

        /** Text size (sp) of buttons that were given none. */
        public Builder setButtonTextSize(int size) {
            // Used at build only for buttons whose size is 0 or less. For example, a fallback of
            // 16 with a first button of 0 and a second of 14 gives 16 and 14.
            this.buttonTextSize = size;
            return this;
        }

        public Builder setTextSize(int size) {
            return setButtonTextSize(size);
        }

        /**
         * Sets the button fallback size, like setTextSize.
         */
        public Builder setTitleSize(int size) {
            return setButtonTextSize(size);
        }

        public Builder setButtonGravity(int gravity) {
            // Set at build on both button views, found by id after layout, whether or not each
            // button was given.
            this.buttonGravity = gravity;
            return this;
        }

        // ------------------------------------------------------------ icons

        public Builder setTopIcon(Drawable drawable) {
            // setTopIconEnabled(false) drops this at build, whenever it was set.
            p.topIconDrawable = drawable;
            return this;
        }

        public Builder setHeaderImage(Drawable drawable) {
            return setTopIcon(drawable);
        }

        public Builder setIcon(Drawable drawable) {
            return setTopIcon(drawable);
        }

        public Builder setTopIconEnabled(boolean enabled) {
            this.topIconEnabled = enabled;
            return this;
        }

        /** The close icon at the top end, its margins in dp and what a tap on it does. */
        public Builder setCloseIcon(Drawable drawable, int left, int top, int right, int bottom, DialogClickListener listener) {
            // The margins are stored as given. This method, setCloseButton and addIcon replace
            // every earlier close icon setting.
            p.imgDeleteClose = drawable;
            p.deleteLeftMargin = left;
            p.deleteTopMargin = top;
            p.deleteRightMargin = right;
            p.deleteBottomMargin = bottom;
            p.deleteCloseListener = listener;
            return this;
        }

        public Builder setCloseButton(Drawable drawable, int left, int top, int right, int bottom, DialogClickListener listener) {
            return setCloseIcon(drawable, left, top, right, bottom, listener);
        }

        public Builder addIcon(Drawable drawable, int left, int top, int right, int bottom, DialogClickListener listener) {
            return setCloseIcon(drawable, left, top, right, bottom, listener);
        }

        /** Shows the close icon (a tap closes the dialog unless a listener was set) or removes it. */
        public Builder setCloseVisible(boolean visible) {
            // true sets no drawable; it only adds a dismissing listener when none exists, so an
            // icon must come from setCloseIcon. false clears both, and a later setCloseIcon brings
            // them back.
            if (visible) {
                if (p.deleteCloseListener == null) {
                    p.deleteCloseListener = (d, v) -> d.dismiss();
                }
            } else {
                p.imgDeleteClose = null;
                p.deleteCloseListener = null;
            }
            return this;
        }

        public Builder setCloseable(boolean visible) {
            return setCloseVisible(visible);
        }

        public Builder setShowClose(boolean visible) {
            return setCloseVisible(visible);
        }

        public Builder setShowCloseIcon(boolean visible) {
            return setCloseVisible(visible);
        }

        /** The close icon below the card and what a tap on it does. */
        public Builder setBottomCloseIcon(Drawable drawable, DialogClickListener listener) {
            // A separate icon and listener from the top close icon.
            p.imgCloseBottom = drawable;
            p.closeBottomListener = listener;
            return this;
        }

        // ------------------------------------------------------------ texts

        private Builder text(String text, int size, int color, int gravity, int left, int top, int right,
                             int bottom, ViewCallback<WTextView> callback) {
            // Every text method ends here, and each call adds one more text view below the earlier
            // ones.
            p.addTextView(text, size, color, gravity, left, top, right, bottom, callback);
            return this;
        }

        public Builder addTextView(String text, int size, int color, int left, int top, int right, int bottom,
                                   ViewCallback<WTextView> callback) {
            // Text is centred; use setContent with a gravity argument for other alignments.
            return text(text, size, color, Gravity.CENTER, left, top, right, bottom, callback);
        }

        public Builder addContentView(String text, int size, int color, int left, int top, int right, int bottom) {
            return text(text, size, color, Gravity.CENTER, left, top, right, bottom, null);
        }

        public Builder addGravityContentView(String text, int size, int color, int gravity, int left, int top,
                                             int right, int bottom) {
            return text(text, size, color, gravity, left, top, right, bottom, null);
        }

        /**
         * setTitle, setContent, setMessage, addText, addTitle and the other text methods below
         * never replace an earlier text; each call appends another view.
         */
        public Builder setTitle(String text, int size, int color, int left, int top, int right, int bottom,
                                ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder setContent(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder setContent(String text, int size, int color, int left, int top, int right, int bottom,
                                  ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder setContent(String text, int size, int color, int gravity, int left, int top, int right,
                                  int bottom, ViewCallback<WTextView> callback) {
            return text(text, size, color, gravity, left, top, right, bottom, callback);
        }

        public Builder setContentText(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder setContentText(String text, int size, int color, int left, int top, int right, int bottom,
                                      ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder setMessage(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder addText(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder addTitle(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder addTitle(String text, int size, int color, int left, int top, int right, int bottom,
                                ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder addContent(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder addContent(String text, int size, int color, int left, int top, int right, int bottom,
                                  ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder addStyledText(String text, int size, int color, int left, int top, int right, int bottom) {
            return addContentView(text, size, color, left, top, right, bottom);
        }

        public Builder addStyledText(String text, int size, int color, int left, int top, int right, int bottom,
                                     ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        public Builder addClickableText(String text, int size, int color, int left, int top, int right, int bottom,
                                        ViewCallback<WTextView> callback) {
            return addTextView(text, size, color, left, top, right, bottom, callback);
        }

        // ------------------------------------------------------------ other content

        public Builder addDivider(int color, int height, int left, int top, int right, int bottom) {
            // Added in call order among the texts and custom views.
            p.addDivider(color, height, left, top, right, bottom);
            return this;
        }

        /** A custom view with its gravity and margins (dp). */
        public Builder addCustomView(View view, int gravity, int left, int top, int right, int bottom) {
            // Added with no callback, in call order among the other content.
            p.addView(view, gravity, left, top, right, bottom, null);
            return this;
        }

        public Builder setContentView(View view, int gravity, int left, int top, int right, int bottom) {
            return addCustomView(view, gravity, left, top, right, bottom);
        }

        /** A custom view made now by the provider for this dialog. */
        public Builder addViewProvider(DialogViewProvider<? extends View> provider) {
            // The provider runs now, before build(), and gets this dialog.
            View view = provider.createView(dialog);
            if (view != null) {
                // Centred horizontally with no margins; use the overload below for margins.
                p.addView(view, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0, null);
            }
            return this;
        }

        /** The same, with the view's margins in dp. */
        public Builder addViewProvider(DialogViewProvider<? extends View> provider, int left, int top, int right, int bottom) {
            View view = provider.createView(dialog);
            if (view != null) {
                p.addView(view, Gravity.CENTER_HORIZONTAL, left, top, right, bottom, null);
            }
            return this;
        }

        // ------------------------------------------------------------ buttons

        @Nullable
        private Drawable background(int value) {
            // 0 gives null, and button() then keeps the existing background.
            if (value == 0) {
                return null;
            }
            try {
                // Only ids of drawable resources are loaded. Any other value, including ids of
                // other resource types, continues to createAllRound as a colour.
                if ("drawable".equals(context.getResources().getResourceTypeName(value))) {
                    return ContextCompat.getDrawable(context, value);
                }
            } catch (Resources.NotFoundException e) {
                // not a resource id: a colour
            }
            // The colour becomes a drawable rounded on every corner, with the current corner
            // radius converted to px.
            return DialogContentBuilder.createAllRound(value, dp(p.cornerRadius));
        }

        private DialogClickListener clicked(DialogClickListener listener) {
            // Null only when there is no listener and click-dismissal is off at this moment. The
            // wrapper reads dismissOnClick when clicked, so turning it on later still closes the
            // dialog.
            if (listener == null && !dismissOnClick) {
                return null;
            }
            return (d, v) -> {
                if (listener != null) {
                    listener.onClick(d, v);
                }
                if (dismissOnClick) {
                    d.dismiss();
                }
            };
        }

        private Builder button(CharSequence text, int size, int color, @Nullable Drawable bg, DialogClickListener listener) {
            // The slot depends on whether a first text exists, not on the method name. A null text
            // leaves the first slot free, and a third call overwrites the second button.
            if (p.firstText == null) {
                p.firstText = text;
                p.firstTextSize = size;
                p.firstTextColor = color;
                // A null background keeps whatever was set before, or the layout's own background.
                if (bg != null) {
                    p.firstBackground = bg;
                }
                p.firstClickListener = clicked(listener);
            } else {
                p.secondText = text;
                p.secondTextSize = size;
                p.secondTextColor = color;
                if (bg != null) {
                    p.secondBackground = bg;
                }
                p.secondClickListener = clicked(listener);
            }
            return this;
        }

        /**
         * Every public button method below goes through button(). For example, calling
         * setNegativeButton before setPositiveButton makes the negative one the upper button.
         */
        public Builder setPrimaryButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setPrimaryButtonWithBackground(CharSequence text, int size, int color, Drawable background, DialogClickListener listener) {
            return button(text, size, color, background, listener);
        }

        public Builder setSecondaryButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setSecondaryButtonWithBackground(CharSequence text, int size, int color, Drawable background, DialogClickListener listener) {
            return button(text, size, color, background, listener);
        }

        public Builder setDrawableButton(CharSequence text, int size, int color, Drawable background, DialogClickListener listener) {
            return button(text, size, color, background, listener);
        }

        public Builder setPositiveButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setNegativeButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setButton(CharSequence text, int size, int color, Drawable background, DialogClickListener listener) {
            return button(text, size, color, background, listener);
        }

        public Builder setSingleButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder setConfirmButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder addPositiveButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder addNegativeButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder addConfirmButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder addCancelButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        public Builder addButton(CharSequence text, int size, int color, int background, DialogClickListener listener) {
            return button(text, size, color, background(background), listener);
        }

        // ------------------------------------------------------------ result

        /** Lays the content out and returns the dialog, ready to be shown. */
        public DialogModule build() {
            // Applied here so the switch wins over setTopIcon, whatever the call order.
            if (!topIconEnabled) {
                p.topIconDrawable = null;
            }
            if (dismissOnClick) {
                // Covers buttons added with a null listener before setDismissOnClick(true), for
                // which clicked() returned null.
                if (p.firstText != null && p.firstClickListener == null) {
                    p.firstClickListener = clicked(null);
                }
                if (p.secondText != null && p.secondClickListener == null) {
                    p.secondClickListener = clicked(null);
                }
            }
            // Only sizes still 0 or less take the fallback; a size given explicitly is kept.
            if (buttonTextSize > 0) {
                if (p.firstTextSize <= 0) {
                    p.firstTextSize = buttonTextSize;
                }
                if (p.secondTextSize <= 0) {
                    p.secondTextSize = buttonTextSize;
                }
            }
            // Lays the content out before the steps below, which need the views it places: the top
            // margin and the button lookups by id.
            p.show();
            if (dialogTopMargin >= 0) {
                p.setDialogTopMargin(dialogTopMargin);
            }
            if (buttonGravity >= 0) {
                // The ids of the upper and lower button views; a button that is missing or not a
                // TextView is skipped.
                for (int id : new int[]{R.id.tv_dlg_btn_first, R.id.tv_dlg_btn_second}) {
                    View v = dialog.findViewById(id);
                    if (v instanceof TextView) {
                        ((TextView) v).setGravity(buttonGravity);
                    }
                }
            }
            dialog.setCancelable(cancelable);
            // Without an explicit setting, outside taps follow cancelable, so setCancelable(false)
            // alone also blocks them.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside != null ? cancelOnTouchOutside : cancelable);
            if (p.onCancelListener != null) {
                dialog.setOnCancelListener(p.onCancelListener);
            }
            if (p.onDismissListener != null) {
                dialog.setOnDismissListener(p.onDismissListener);
            }
            // Asks the content builder to schedule its dismissal each time the dialog is shown.
            dialog.setOnShowListener(d -> p.scheduleDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                if (windowGravity >= 0) {
                    window.setGravity(windowGravity);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The offset is converted from dp to px and applied only together with the
                    // gravity.
                    lp.y = dp(windowOffsetY);
                    window.setAttributes(lp);
                }
                if (fullScreen) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            return dialog;
        }

        /**
         * Alias of build(); the dialog is returned, not shown.
         */
        public DialogModule create() {
            return build();
        }
    }
}
