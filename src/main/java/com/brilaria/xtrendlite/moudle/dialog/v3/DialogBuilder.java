/*
 * Abstract base that assembles a BaseDialog2 from an optional top image, a right and a bottom
 * close icon, content supplied by the subclass through createContent, and a row or column of
 * DialogAction buttons. Setters return T so subclass builders can chain, and they only record
 * state that create() reads all at once. create() builds a root ConstraintLayout holding an inner
 * card layout, then places the card's children with constraints that depend on which pieces exist.
 * It overlays the top image on the card and hangs the bottom icon below it. The dialog field,
 * assigned at the start of create(), is what action and icon clicks receive.
 */
package com.brilaria.xtrendlite.moudle.dialog.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class DialogBuilder<T extends DialogBuilder> {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    private static final String TAG = "b";
    /**
     * Set by each create() call; buttons built in createActionContainer capture it, so it must be
     * assigned before that method runs.
     */
    protected BaseDialog2 dialog;
    /**
     * List order is button order and also the position passed to each ActionClickListener.
     */
    protected List<DialogAction> actions = new ArrayList<>();

    private Context context;
    private Drawable background;
    private DialogIcon topImage;
    private DialogIcon rightDelete;
    private DialogIcon bottomDelete;
    /**
     * Theme passed by build(); stays 0 when the one-argument constructor is used and setStyle is
     * never called.
     */
    private int style;
    private int actionOrientation = ORIENTATION_HORIZONTAL;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Gap between buttons in raw pixels, not dp: createSpace uses it directly as both width and
     * height.
     */
    private int actionSpace = 50;
    private boolean night = false;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    /**
     * Scales by display density and truncates toward zero; e.g. 15 dp at density 2.75 is 41.25,
     * giving 41.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Only a view without an id gets one, so ids a subclass set in createContent are kept.
     * create() calls this before any constraint reads getId().
     */
    private void setViewId(@Nullable View view, int id) {
        if (view == null) {
            return;
        }

        if (view.getId() == View.NO_ID) {
            view.setId(id);
        }
    }

    @NonNull
    protected ConstraintLayout createRootLayout(@NonNull Context context) {
        ConstraintLayout root = new ConstraintLayout(context);
        return root;
    }

    protected ConstraintLayout.LayoutParams createRootParams(@NonNull Context context) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 is ConstraintLayout's PARENT_ID, so the card is pinned to the root's start, end and
        // top; constrainedHeight lets the WRAP_CONTENT height still be limited by its constraints.
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;
        params.constrainedHeight = true;
        return params;
    }

    @NonNull
    protected AppCompatImageView createTopImageView(@NonNull BaseDialog2 dialog, DialogIcon topImage) {
        // Returns null when no top image is set; create() checks the result before using it.
        AppCompatImageView imageView = null;
        if (topImage != null){
            imageView = topImage.buildImageView(dialog);
        }
        return imageView;
    }

    @NonNull
    protected ConstraintLayout.LayoutParams buildTopImageParams(@NonNull Context context, DialogIcon topImage) {
        // The icon's own params replace the default so its size and margins apply; then it is
        // centred horizontally and pinned to the top of the root.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (topImage != null){
            params = topImage.createLayoutParams();
        }
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;

        return params;
    }

    @Nullable
    protected View createImageView(@NonNull BaseDialog2 dialog, DialogIcon deleteIcon){
        View imageView = null;
        if (deleteIcon != null){
            imageView = deleteIcon.buildImageView(dialog);
        }

        return imageView;
    }

    @NonNull
    protected ConstraintLayout.LayoutParams buildRightDeleteParams(@NonNull Context context, DialogIcon rightDelete) {
        // Pins the icon to the card's top end corner; verticalChainStyle 2 is CHAIN_PACKED in
        // ConstraintLayout.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rightDelete != null){
            params = rightDelete.createLayoutParams();
        }

        params.endToEnd = 0;
        params.topToTop = 0;
        params.verticalChainStyle = 2;

        return params;
    }

    @NonNull
    protected ConstraintLayout.LayoutParams buildBottomDeleteParams(@NonNull Context context, DialogIcon rightDelete) {
        // Centres the icon horizontally; create() adds the top constraint to the card's bottom.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rightDelete != null){
            params = rightDelete.createLayoutParams();
        }

        params.startToStart = 0;
        params.endToEnd = 0;
        params.verticalChainStyle = 2;

        return params;
    }

    @NonNull
    protected ConstraintLayout createLayout(@NonNull Context context){
        ConstraintLayout constraintLayout = new ConstraintLayout(context);
        // Without a custom background, the night flag picks one of two rounded drawables from the
        // uikit library.
        if (background != null) {
            constraintLayout.setBackground(background);
        } else {
            constraintLayout.setBackgroundResource(isNight() ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp);
        }

        return constraintLayout;
    }

    protected ConstraintLayout.LayoutParams createContentParams(@NonNull Context context){
        // Only horizontal constraints are set here; create() adds the vertical ones depending on
        // which neighbours exist.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = 0;
        params.endToEnd = 0;
        params.constrainedHeight = true;
        params.verticalChainStyle = 2;

        return params;
    }

    @Nullable
    protected abstract View createContent(@NonNull BaseDialog2 dialog, @NonNull ConstraintLayout constraintLayout, @NonNull Context context);

    @Nullable
    protected View createActionContainer(@NonNull BaseDialog2 dialog, @NonNull ConstraintLayout constraintLayout, @NonNull Context context) {
        View viewContainer = null;
        int actionSize = actions.size();
        if (actionSize > 0) {
            LinearLayout buttonThreeLayout = new LinearLayout(context);
            buttonThreeLayout.setOrientation(actionOrientation == ORIENTATION_VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

            for (int i = 0; i < actionSize; i++) {
                if (i != 0) {
                    View space = createSpace(context);
                    buttonThreeLayout.addView(space);
                }
                DialogAction dialogAction = actions.get(i);
                LinearLayout.LayoutParams layoutParams = dialogAction.createLayoutParams();
                // buildButton reads the dialog field, which create() has already set when this
                // runs.
                buttonThreeLayout.addView(dialogAction.buildButton(this.dialog, i), layoutParams);
            }
            viewContainer = buttonThreeLayout;
        }

        return viewContainer;
    }

    @NonNull
    protected ConstraintLayout.LayoutParams createOperatorParams(@NonNull Context context){
        // Pinned to the card's bottom; create() adds the top constraint, to the content when it
        // exists or to the parent otherwise.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = 0;
        params.endToEnd = 0;
        params.bottomToBottom = 0;
        params.verticalChainStyle = 2;
        return params;
    }

    private View createSpace(Context context) {
        // A square space serves both a horizontal row and a vertical column of buttons; weight 0
        // keeps it from taking leftover space.
        Space space = new Space(context);
        LinearLayout.LayoutParams spacesParams = new LinearLayout.LayoutParams(actionSpace, actionSpace);
        spacesParams.weight = 0;
        space.setLayoutParams(spacesParams);
        return space;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;

        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;

        return (T) this;
    }

    /**
     * 设置为水平或垂直Orientation。
     *
     * @param mActionOrientation 水平或垂直Orientation
     * @return 接口回调建造者
     */
    public T setActionOrientation(int mActionOrientation) {
        this.actionOrientation = mActionOrientation;

        return (T) this;
    }

    public T setActionSpace(int actionSpace) {
        this.actionSpace = actionSpace;

        return (T) this;
    }

    public T setStyle(int mStyle) {
        this.style = mStyle;

        return (T) this;
    }

    public T setTopImage(DialogIcon topImage) {
        this.topImage = topImage;
        return (T) this;
    }

    public T setRightDelete(DialogIcon rightDelete) {
        this.rightDelete = rightDelete;
        return (T) this;
    }

    public T setBottomDelete(DialogIcon bottomDelete) {
        this.bottomDelete = bottomDelete;
        return (T) this;
    }

    public T setBackground(Drawable background) {
        this.background = background;
        return (T) this;
    }

    public boolean isNight() {
        return night;
    }

    public T setNight(boolean night) {
        this.night = night;
        return (T) this;
    }

    /**
     * A null action is ignored, so callers can pass an optional action without checking it.
     */
    public T addAction(@Nullable DialogAction dialogAction) {
        if (dialogAction != null) {
            actions.add(dialogAction);
        }
        return (T) this;
    }

    /**
     * Unlike the other overload, this one has no null check and always adds the new action.
     */
    public T addAction(CharSequence text, DialogAction.ActionClickListener listener) {
        DialogAction dialogAction = new DialogAction(text).setListener(listener);
        actions.add(dialogAction);
        return (T) this;
    }

    /**
     * Uses the stored style, so setStyle must come before build() or show().
     */
    public BaseDialog2 build() {
        return create(style);
    }

    @SuppressLint("InflateParams")
    public BaseDialog2 create(@StyleRes int mStyle) {
        // Each call makes a new BaseDialog2 and points the dialog field at it. All views are
        // created with the dialog's context.
        dialog = new BaseDialog2(context, mStyle, true);
        Context mContext = dialog.getContext();
        ConstraintLayout defaultLayout = createRootLayout(mContext);
        ConstraintLayout constraintLayout = createLayout(mContext);
        View topImageView = createTopImageView(dialog, topImage);
        View rightDeleteView = createImageView(dialog, rightDelete);
        View bottomDeleteView = createImageView(dialog, bottomDelete);
        // Actions are built before the content, and both are built before ids are set; the ids
        // come next, ahead of any constraint that reads getId().
        View actionContainer = createActionContainer(dialog, constraintLayout, mContext);
        View contentView = createContent(dialog, constraintLayout, mContext);

        setViewId(defaultLayout, R.id.z_dialog_root_layout);

        setViewId(constraintLayout, R.id.z_dialog_parent_layout);
        setViewId(rightDeleteView, R.id.z_dialog_right_delete);
        setViewId(bottomDeleteView, R.id.z_dialog_bottom_delete);
        setViewId(contentView, R.id.z_dialog_content_layout);
        setViewId(actionContainer, R.id.z_dialog_operator_layout);
        setViewId(topImageView, R.id.z_dialog_top_image);

        // The right close icon is added first; when content exists, the icon's top is also
        // constrained to the content's bottom.
        if (rightDeleteView != null) {
            ConstraintLayout.LayoutParams layoutParams = buildRightDeleteParams(mContext, rightDelete);
            if (contentView != null){
                layoutParams.topToBottom = contentView.getId();
            }
            constraintLayout.addView(rightDeleteView, layoutParams);
        }

        if (contentView != null) {
            ConstraintLayout.LayoutParams layoutParams = createContentParams(mContext);
            // With a top image, the content starts half the image's height below the card's top.
            // Otherwise it sits under the right close icon, or at the card's top when neither
            // exists.
            if (topImageView != null && topImage != null){
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topMargin = topImage.getHeight() / 2;
            } else if (rightDeleteView != null) {
                layoutParams.topToBottom = rightDeleteView.getId();
            } else {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            // Content and actions are constrained to each other, which forms the vertical chain
            // that the packed chain style keeps together.
            if (actionContainer != null){
                layoutParams.bottomToTop = actionContainer.getId();
            } else {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            constraintLayout.addView(contentView, layoutParams);
        }

        if (actionContainer != null){
            ConstraintLayout.LayoutParams layoutParams = createOperatorParams(mContext);
            if (contentView != null) {
                layoutParams.topToBottom = contentView.getId();
            } else {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            constraintLayout.addView(actionContainer, layoutParams);
        }

        // Built with the builder's context, not the dialog's. The base method never returns null,
        // but an override could, and then neither the card nor the icons are added.
        ConstraintLayout.LayoutParams layoutParams = createRootParams(context);
        if (layoutParams != null ) {
            if (topImageView != null && topImage != null){
                // E.g. a top image height of 160 px moves the card down 80 px, so the image added
                // later straddles the card's top edge; an icon left at WRAP_CONTENT gives -2 / 2 =
                // -1.
                layoutParams.topMargin = topImage.getHeight() / 2;
            }
            if (bottomDeleteView != null && bottomDelete != null) {
                layoutParams.bottomToTop = bottomDeleteView.getId();
            }
            // The card is added before the top image, so the image is drawn over it.
            defaultLayout.addView(constraintLayout, layoutParams);
            if (topImageView != null && topImage != null){
                defaultLayout.addView(topImageView, buildTopImageParams(context, topImage));
            }
            if (bottomDeleteView != null && bottomDelete != null){
                ConstraintLayout.LayoutParams params = buildBottomDeleteParams(context, bottomDelete);
                // The card's id was set earlier, so the bottom icon can hang directly under it.
                params.topToBottom = constraintLayout.getId();
                defaultLayout.addView(bottomDeleteView, params);
            }
        }

        // The root goes in at full width and wrapped height, and the cancel flags are applied
        // after the content is attached.
        dialog.addContentView(defaultLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * Each call builds and shows a new dialog instead of reusing an earlier one.
     */
    public BaseDialog2 show() {
        BaseDialog2 dialog = build();
        dialog.show();
        return dialog;
    }

    @IntDef({ORIENTATION_HORIZONTAL,
            ORIENTATION_VERTICAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    public Context getContext3() {
        return context;
    }

    public DialogIcon getTopImage() {
        return topImage;
    }


}
