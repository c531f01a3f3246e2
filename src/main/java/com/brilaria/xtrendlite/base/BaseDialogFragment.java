package com.brilaria.xtrendlite.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog fragment whose window size (share of the screen width and height), gravity, dim,
 * animation and cancel behaviour are set before it is shown and applied when it starts. A scale of
 * 0 or less keeps the content size. Shown dialogs are counted by the shared base.
 */
public class BaseDialogFragment extends com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment {

    /** No animation. */
    public static final int ANIM_NONE = 0;
    /** Slides in from the bottom. */
    public static final int ANIM_BOTTOM = 1;
    /** Fades in. */
    public static final int ANIM_FADE = 2;

    private float widthScale = 0f;
    private float heightScale = 0f;
    private int gravityValue = Gravity.CENTER;
    private float dimAmount = -1f;
    private boolean dimAfter = false;
    private int animType = ANIM_NONE;
    private boolean cancelableFlag = true;
    private boolean outsideCancelable = true;
    private boolean fullScreen = false;
    private boolean immersive = false;
    private boolean landscape = false;
    private DialogInterface.OnDismissListener dismissListener;
    private int windowStyle = 0;
    private float alphaValue = -1f;
    private boolean removeDecor = false;
    private boolean canDrag = false;

    // ---------------------------------------------------------------- size

    public float getWidthScale() {
        return widthScale;
    }

    public void setWidthScale(float scale) {
        this.widthScale = scale;
    }

    public void setWidthRatio(float ratio) {
        setWidthScale(ratio);
    }

    public float getHeightScale() {
        return heightScale;
    }

    public void setHeightScale(float scale) {
        this.heightScale = scale;
    }

    public void setHeightRatio(float ratio) {
        setHeightScale(ratio);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Fills the whole screen and hides the system bars. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isImmersive() {
        return immersive;
    }

    /** Shows over an immersive screen without bringing the system bars back. */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /** Marks the dialog as opened for a landscape screen, for subclasses that lay out differently there. */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Told when the dialog goes away; null for none. */
    public void setListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    // ---------------------------------------------------------------- position and look

    public int getGravityValue() {
        return gravityValue;
    }

    public void setGravityValue(int gravity) {
        this.gravityValue = gravity;
    }

    public void setGravity(int gravity) {
        setGravityValue(gravity);
    }

    public void setGravityType(int gravity) {
        setGravityValue(gravity);
    }

    public float getDimAmount() {
        return dimAmount;
    }

    /** Dim behind the window, 0 to 1; a negative value keeps the theme's. */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /** Whether the dim behind the window is switched on only once the dialog shows. */
    public void setDimAfter(boolean dimAfter) {
        this.dimAfter = dimAfter;
    }

    /** {@link #ANIM_NONE}, {@link #ANIM_BOTTOM} or {@link #ANIM_FADE}. */
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public int getWindowStyle() {
        return windowStyle;
    }

    /** Window animation style resource (0 keeps the animation type's). */
    public void setWindowStyle(int windowStyle) {
        this.windowStyle = windowStyle;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    /** Opacity of the window, 0 to 1; a negative value keeps the theme's. */
    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    /** With true the dialog sits at the bottom of the screen and slides in from there. */
    public void setShowBottom(boolean showBottom) {
        if (showBottom) {
            setGravityValue(Gravity.BOTTOM);
            setAnimType(ANIM_BOTTOM);
        }
    }

    /** With true the window keeps no padding and no background of its own around the content. */
    public void setRemoveDecor(boolean removeDecor) {
        this.removeDecor = removeDecor;
    }

    /**
     * With true the dialog can be dragged down by the parts of it that don't handle touches
     * themselves; let go past a quarter of its height, it closes, otherwise it springs back.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /** DialogFragment style (such as STYLE_NO_TITLE = 1) with the current theme. */
    public void setStyleType(int style) {
        setStyle(style, getTheme());
    }

    // ---------------------------------------------------------------- cancel

    public boolean getCancelableFlag() {
        return cancelableFlag;
    }

    /** Whether back closes the dialog. */
    public void setCancelableFlag(boolean cancelable) {
        this.cancelableFlag = cancelable;
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelableFlag(cancelable);
    }

    public void setCancelableOnBackPress(boolean cancelable) {
        setCancelableFlag(cancelable);
    }

    public boolean getOutsideCancelable() {
        return outsideCancelable;
    }

    /** Whether a tap outside closes the dialog. */
    public void setOutsideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setCancelOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setDialogCanceledOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    // ---------------------------------------------------------------- apply

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        setCancelable(cancelableFlag);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = requireContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (fullScreen) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
        } else {
            lp.width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (widthScale >= 1f) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
        }
        lp.gravity = gravityValue;
        if (alphaValue >= 0) {
            lp.alpha = alphaValue;
        }
        if (dimAmount >= 0 && !dimAfter) {
            lp.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
        if (fullScreen || widthScale >= 1f) {
            // A full-width sheet draws its own card; the theme's inset white background would show behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (windowStyle != 0) {
            window.setWindowAnimations(windowStyle);
        } else if (animType == ANIM_BOTTOM) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        } else if (animType == ANIM_FADE) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        if (removeDecor) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (canDrag) {
            attachDragToDismiss(window.getDecorView());
        }
        if (fullScreen || immersive) {
            com.brilaria.xtrendlite.tools.WindowUtils.hideSystemUi(window);
        }
        if (dimAfter) {
            window.getDecorView().post(() -> {
                WindowManager.LayoutParams after = window.getAttributes();
                after.dimAmount = dimAmount >= 0 ? dimAmount : 0.5f;
                window.setAttributes(after);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            });
        }
    }

    private void attachDragToDismiss(View decor) {
        final float[] downY = new float[1];
        decor.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY[0] = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationY(Math.max(0f, event.getRawY() - downY[0]));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getTranslationY() > v.getHeight() / 4f) {
                        dismissAllowingStateLoss();
                    } else {
                        v.animate().translationY(0f).setDuration(150).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }
}
