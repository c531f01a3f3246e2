/*
 * Builds and configures the body of an AppCompatDialog from dialog_conteroller_layout. Callers
 * first set the package-private fields (button texts and colors, margins, close icon, space
 * heights) and queue content through the add methods, which only create views, give them
 * LinearLayout params and append them to customViews. installContentView then inflates the layout,
 * binds the view fields, applies the settings and attaches the queued views in insertion order.
 * Settings changed after that are not reapplied, and the setters that touch views find them null
 * before it. Dismissal is posted through a DismissHandler bound to the constructing thread's
 * Looper.
 */
package com.brilaria.xtrendlite.tools.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper.ButtonCallback;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper.ContentCallback;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper.WFrameLayout;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper.WImageView;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper.WTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogController {



    final AppCompatDialog dialog;
    private final Window window;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public boolean cancelable;

    /**
     * Content views queued by the add methods; createView attaches them to contentLayout in the
     * order they were added.
     */
    private List<View> customViews;

    /**
     * Bound by createView from the inflated layout; null until installContentView runs.
     */
    FrameLayout dialogLayoutBg;
    LinearLayout contentLayoutBg;
    AppCompatImageView closeImage;
    Space topSpace;
    LinearLayout contentLayout;
    Space bottomSpace;
    private ConstraintLayout buttonLayout;
    private Button leftButton;
    private Button rightButton;
    private View topDivider;
    private View middleDivider;

    private final Context context;

    private Handler handler;

    public DialogController(Context context, final AppCompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        customViews = new ArrayList<View>();
        // Handler() with no Looper argument binds to the current thread's Looper, so this
        // constructor must run on a thread that has one, such as the main thread; dismiss messages
        // are handled there.
        handler = new DismissHandler(dialog);
        // Window features must be requested before setContentView, which only happens later in
        // installContentView.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Color resource id for the outer background; 0 keeps the background from the layout XML.
     */
    @ColorRes
    int backgroundColor;


    /**
     * 创建dialogview
     */
    private View createView() {
        // Called from installContentView; every stored setting is applied to the freshly bound
        // views before the queued content is attached.
        View  view = LayoutInflater.from(context).inflate(R.layout.dialog_conteroller_layout, null);

        dialogLayoutBg = view.findViewById(R.id.dialog_layout_bg);
        contentLayoutBg = view.findViewById(R.id.content_layout_bg);
        closeImage = view.findViewById(R.id.dilog_img_close);
        topSpace = view.findViewById(R.id.dialog_space_top);
        contentLayout = view.findViewById(R.id.dialog_content_layout);
        bottomSpace = view.findViewById(R.id.dialog_space_bottom);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        buttonLayout = view.findViewById(R.id.btn_layout);
        topDivider = view.findViewById(R.id.space_top);
        middleDivider = view.findViewById(R.id.space_middle);
        if (backgroundColor != 0) {
            dialogLayoutBg.setBackground(DrawableUtils.tintDrawableResWithColorRes(context, backgroundColor, com.netease.nim.uikit.R.color.color_FFFFFF_or_25282F));
        }

        setupCloseButton(closeDrawable,closeMarginLeft,closeMarginTop,closeMarginRight,closeMarginBottom,closeClickListener);
        // Without a close icon or close listener, or with topSpaceDisabled, the top space is
        // exactly topSpaceHeight dp; otherwise defaultTopSpace is added, e.g. topSpaceHeight 10
        // with a close drawable gives 10 + 40 = 50 dp.
        if (topSpaceDisabled || (closeDrawable == null && closeClickListener == null)) {
            setTopSpaceHeight(topSpaceHeight);
        } else {
            setTopSpaceHeight(topSpaceHeight + defaultTopSpace);
        }
        setBottomSpaceHeight(bottomSpaceHeight);


        // Margins apply only when both sides are non-zero, and they are passed as raw pixels, not
        // through dpToPx; e.g. left 16 with right 0 keeps the XML margins.
        if (contentMarginLeft !=  0 && contentMarginRight !=  0) {
            LinearLayout.LayoutParams contentParams =  (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.setMargins(contentMarginLeft,0,contentMarginRight,0);
            contentLayout.setLayoutParams(contentParams);
        }

        setupButtons(leftText, rightText);

        // Each queued view keeps the LayoutParams it was given when it was added.
        for (View customView : customViews) {
            contentLayout.addView(customView, customView.getLayoutParams());
        }

        return view;
    }

    /**
     * create gradient drawable with solid color and corner radius
     * @param backgroundColor background color
     * @param radius float array must be length of 8
     * @return gradient drawable
     */
    public static GradientDrawable createGradientDrawable(
            @ColorInt int backgroundColor,
            float[] radius) {
        // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left in
        // that order, as GradientDrawable.setCornerRadii expects; the create*RoundDrawable helpers
        // fill only the pairs for the corners they round.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    public void setupLeftButton() {
        // Null or empty text sets nothing on the button; a size of 0 or less keeps the XML text
        // size, but the color is always set, and its default 0 is fully transparent.
        if (leftText != null && leftText.length() > 0) {
            leftButton.setText(leftText);
            if (leftTextSize > 0) {
                leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
            }
            leftButton.setTextColor(leftTextColor);
            if (leftClickListener != null) {
                // The click is forwarded with the controller's dialog; without a listener the
                // button gets no click handling here.
                leftButton.setOnClickListener(v-> onPositiveClick(v));
            }
        }
    }

    public void setupRightButton() {
        // Same rules as the left button, using rightTextSize, rightTextColor and
        // rightClickListener.
        if (rightText!=null && rightText.length() > 0) {
            rightButton.setText(rightText);
            if (rightTextSize > 0) {
                rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
            }
            rightButton.setTextColor(rightTextColor);
            if (rightClickListener != null) {
                rightButton.setOnClickListener(v->onNegativeClick(v));
            }
        }
    }


    public void setupCloseButton ( Drawable delImg,int marginLeft, int marginTop,  int marginRight, int marginBottom, final DialogWrapper.ButtonCallback deleteClick ) {
        // Either a drawable or a listener alone makes the icon visible; with only a listener the
        // image comes from the layout.
        if (delImg != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setImageDrawable(delImg);
        }

        if(closeImage != null){
            // Layout params are always replaced: the icon wraps its content, sits at the top end
            // of its FrameLayout parent, and the margins are dp values.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dpToPx(context,marginLeft), dpToPx(context,marginTop),dpToPx(context,marginRight), dpToPx(context,marginBottom));
            layoutParams.gravity = Gravity.END| Gravity.TOP;
            closeImage.setLayoutParams(layoutParams);
        }
        if (deleteClick != null) {

            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(view -> onCloseClick(deleteClick,view));
        }
    }

    public void setBottomSpaceHeight(int spaceMarginBottom) {
        // Height is in dp and 0 collapses the space; this only works after installContentView has
        // bound bottomSpace.
        LinearLayout.LayoutParams bottomSpaceParams = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
        bottomSpaceParams.height = dpToPx(context,spaceMarginBottom);
        bottomSpace.setLayoutParams(bottomSpaceParams);
    }

    public void setTopSpaceHeight(int spaceMarginTop) {
        LinearLayout.LayoutParams topSpaceParams = (LinearLayout.LayoutParams)topSpace.getLayoutParams();
        topSpaceParams.height = dpToPx(context, spaceMarginTop);
        topSpace.setLayoutParams(topSpaceParams);
    }

    public void scheduleAutoDismiss() {
        // The delay is in milliseconds and 0 or less schedules nothing; each call queues a
        // separate dismiss message carrying the dialog as its obj.
        if (autoDismissDelay > 0) {
            Message message = handler.obtainMessage(DismissHandler.MSG_DISMISS, dialog);
            handler.sendMessageDelayed(message, autoDismissDelay);
        }
    }


    public void addCustomView( @NonNull View view, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ContentCallback<View> getViewListener) {
        if (view == null) {
            return;
        }
        // Existing params must be LinearLayout.LayoutParams or the cast throws; when present they
        // are kept unchanged, so the gravity and margin arguments are ignored.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams);
        } else {
            // Otherwise the view spans the width, wraps its height, and gets the dp margins and
            // the gravity.
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dpToPx(context,marginLeft), dpToPx(context,marginTop),dpToPx(context,marginRight), dpToPx(context,marginBottom));
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
        }
        // The tag carries the dialog, so code holding only the view can reach it.
        view.setTag(dialog);
        // The callback sees the view with its params set, but before it is attached to any parent.
        if(getViewListener!=null){
            getViewListener.onGetView(view);
        }
        customViews.add(view);
    }

    public void addCustomView(@NonNull View view, int marginLeft, int marginTop, int marginRight, int marginBottom ) {
        addCustomView(view, Gravity.CENTER_HORIZONTAL, marginLeft,marginTop,marginRight,marginBottom,null);
    }

    public void addCustomView(@NonNull View view, ContentCallback<View> getViewListener) {
        addCustomView(view, Gravity.CENTER_HORIZONTAL, 0,0, 0, 0,getViewListener);
    }


    /**
     * 添加分割线
     */
    public void addLine( @ColorInt int bgColor, int height,int marginLeft, int marginTop,  int marginRight, int marginBootm ) {

        if (height > 0) {
            View line = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(dpToPx(context, marginLeft),dpToPx(context, marginTop), dpToPx(context, marginRight),dpToPx(context, marginBootm));
            line.setLayoutParams(layoutParams);
            if (bgColor != 0) {
                line.setBackgroundColor(bgColor);
            }
            customViews.add(line);
        }
    }

    /**
     * 自定义viewFrameLayout
     *
     * @param view               {WFrameLayout}
     * @param gravity            设置frameLayout的方位
     */
    public void addFrameView(@NonNull WFrameLayout view, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ButtonCallback onDialogViewClickListener) {
        if (view == null) {
            return;
        }
        // Params are always replaced here, unlike addCustomView, which keeps existing ones.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(context,marginLeft), dpToPx(context, marginTop),dpToPx(context, marginRight), dpToPx(context, marginBottom));
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);

        // The dialog is cast to DialogWrapper, so this controller must wrap a DialogWrapper or the
        // cast throws.
        view.setDialog((DialogWrapper) dialog);
        // View clicks go through onDialogViewClick, which reports this controller's dialog to the
        // callback.
        view.setOnDialogViewClickListener((di,v)->onDialogViewClick(onDialogViewClickListener, di, v));
        customViews.add(view);
    }

    public void addFrameView(@NonNull WFrameLayout view) {
        // Delegates through the six-argument overload, which passes a null callback, so frame
        // clicks do nothing.
        addFrameView(view, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
    }

    public void addFrameView(@NonNull WFrameLayout view, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        addFrameView(view, gravity, marginLeft, marginTop, marginRight, marginBottom, null);
    }

    private void onDialogViewClick(ButtonCallback onDialogViewClickListener, DialogInterface dialog, View v) {
        // A null callback makes clicks a no-op, and the DialogInterface argument is not passed on.
        if (onDialogViewClickListener!=null) {

            onDialogViewClickListener.onClick(this.dialog, v);
        }
    }

    /**
     * 添加imageview到dialog布局中
     * 图片支持url加载和drawable直接加载
     * 默认加载条件，既是需将放入 url和drawable的其中之一。
     * @param imgDrawable  Drawable加载入imageview
     * @param imgUrl       Url加载入imageview
     * @param scaleType     设置imageview的ScaleType
     * @param gravity       dialog中布局gravity

     **/
    public void addImage(Drawable imgDrawable, String imgUrl,  ImageView.ScaleType scaleType, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ContentCallback<DialogWrapper.WImageView> getViewListener) {

        // With neither source nothing is added; if both are given, the drawable is used and the
        // URL ignored.
        if (imgDrawable == null && imgUrl==null) {
            return;
        }
        WImageView view = new WImageView(context);
        if (imgDrawable != null) {
            view.setImageDrawable(imgDrawable);
        } else if (imgUrl != null) {
            view.setImageUrl(imgUrl);
        }
        view.setScaleType(scaleType);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(context,marginLeft), dpToPx(context,marginTop), dpToPx(context,marginRight), dpToPx(context,marginBottom));
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
        // setDialog has not yet been called on the view when this callback runs.
        if (getViewListener!=null) {
            getViewListener.onGetView(view);
        }
        view.setDialog((DialogWrapper)dialog);
        customViews.add(view);
    }

    public void addImage(Drawable img,  ImageView.ScaleType scaleType, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ContentCallback<WImageView> getViewListener) {
        addImage(img, null, scaleType, gravity, marginLeft, marginTop, marginRight, marginBottom, getViewListener);
    }


    public void addImage(Drawable img, ContentCallback<DialogWrapper.WImageView> getViewListener) {
        addImage(img, ImageView.ScaleType.FIT_CENTER, Gravity.CENTER, 0, 0, 0, 0,getViewListener);
    }


    /**
     * 通过url加载图片时用此方法
     * @param imgUrl
     * @param scaleType
     * @param gravity
     */
    public void addImage(String imgUrl,  ImageView.ScaleType scaleType, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ContentCallback<WImageView> getViewListener) {
        addImage(null, imgUrl, scaleType, gravity, marginLeft, marginTop, marginRight, marginBottom,getViewListener);
    }

    public void addImage(@NonNull String imgUrl, ContentCallback<DialogWrapper.WImageView> getViewListener) {
        addImage(imgUrl, ImageView.ScaleType.FIT_CENTER, Gravity.CENTER, 0, 0, 0, 0, getViewListener);
    }

    /**
     * 添加文本，文本支持简单的HTML tags
     * @param textContent  dialog文本
     * @param textSize  文本字体大小
     * @param textColor 文本字体颜色
     * @param gravity   布局方向
     * @param getViewListener
     */
    public void addText(@NonNull String textContent, int textSize, @ColorInt int textColor, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, ContentCallback<WTextView> getViewListener) {
        if (textContent == null || textContent.isEmpty()) {
            return;
        }
        WTextView view = new WTextView(context);
        view.setVisibility(View.VISIBLE);
        // The text is parsed as HTML, so tags such as <b> are rendered and a literal < or & in
        // plain text may be read as markup.
        view.setText(Html.fromHtml(textContent));
        // A size of 0 or less keeps the default text size, while the color is always applied.
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        view.setTextColor(textColor);
        // Gravity here aligns the text inside the view; unlike addImage, the layout params get no
        // gravity.
        view.setGravity(gravity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(context,marginLeft), dpToPx(context,marginTop), dpToPx(context,marginRight), dpToPx(context,marginBottom));
        view.setLayoutParams(layoutParams);
        if (getViewListener!=null) {
            getViewListener.onGetView(view);
        }
        view.setDialog((DialogWrapper) dialog);
        customViews.add(view);

    }
    // 添加文本，默认居中
    public void addText(@NonNull String textContent, int textSize, @ColorInt int textColor,  ContentCallback<WTextView> getViewListener) {
        addText(textContent, textSize, textColor,  Gravity.CENTER, 0, 0, 0, 0, getViewListener);
    }

    public void setupButtons(CharSequence mButtonLeftText, CharSequence mButtonRightText) {
        // If both texts are null, buttonLayout keeps its XML visibility; a non-null text makes it
        // visible even when empty, and a button is made visible only for non-empty text.
        if (mButtonLeftText != null || mButtonRightText != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            // With both buttons, the middle divider is shown and each button rounds only its outer
            // bottom corner, using buttonCornerRadius converted from dp, e.g. 8 dp at density 3
            // gives 24 px.
            if (mButtonLeftText != null && mButtonLeftText.length() > 0 && mButtonRightText != null && mButtonRightText.length() > 0) {
                middleDivider.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setBackground(createBottomLeftRoundDrawable(leftBackgroundColor, dpToPx(context,buttonCornerRadius)));
                rightButton.setBackground(createBottomRightRoundDrawable(rightBackgroundColor, dpToPx(context, buttonCornerRadius)));
                setupLeftButton();
                setupRightButton();
            } else if (mButtonLeftText!=null && mButtonLeftText.length() > 0) {
                middleDivider.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setBackground(createBottomRoundDrawable(leftBackgroundColor, dpToPx(context, buttonCornerRadius)));
                setupLeftButton();
            } else if (mButtonRightText!=null && mButtonRightText.length() > 0) {
                middleDivider.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);

                // With hideTopDivider, the lone right button loses the top divider and is rounded
                // on all four corners, and matchRightButtonWidth then makes its width wrap
                // content.
                if (hideTopDivider) {
                    topDivider.setVisibility(View.GONE);
                    if (matchRightButtonWidth) {
                        ViewGroup.LayoutParams rbParams =  rightButton.getLayoutParams();
                        rbParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    rightButton.setBackground(createAllRoundDrawable(rightBackgroundColor, dpToPx(context,buttonCornerRadius)));
                } else {
                    rightButton.setBackground(createBottomRoundDrawable(rightBackgroundColor, dpToPx(context, buttonCornerRadius)));
                }
                setupRightButton();
            }

            // buttonHeight is in dp; 0 or less keeps the layout's height.
            if (buttonHeight > 0) {
                ViewGroup.LayoutParams buttonLayoutParams = buttonLayout.getLayoutParams();
                buttonLayoutParams.height = dpToPx(context, buttonHeight);
            }

            // Margins are dp and are applied only if at least one is non-zero; the cast needs
            // buttonLayout's parent to be a LinearLayout.
            if (buttonMarginLeft!=0 || buttonMarginTop!=0 || buttonMarginRight!=0 || buttonMarginBottom!=0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
                layoutParams.setMargins(dpToPx(context, buttonMarginLeft), dpToPx(context,buttonMarginTop), dpToPx(context,buttonMarginRight), dpToPx(context, buttonMarginBottom));
                buttonLayout.setLayoutParams(layoutParams);
            }

        }

    }


    /**
     * When invoked, records the click, sends a copy of the matching button's preset Message if one
     * exists, then posts a dismiss for the dialog; Message.obtain copies the preset, so it can be
     * sent again on later clicks.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            Message m = null;
            if (v == rightButton && rightMessage != null) {
                m = Message.obtain(rightMessage);
            } else if (v == leftButton && leftMessage != null) {
                m = Message.obtain(leftMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // Posted for every click, whether or not a Message was sent.
            handler.obtainMessage(DismissHandler.MSG_DISMISS, dialog).sendToTarget();
        }
    };

    /**
     * Dismisses the DialogInterface carried in msg.obj when it receives MSG_DISMISS; other what
     * values and objects that are not dialogs are ignored.
     */
    private static final class DismissHandler extends Handler {
        private static final int MSG_DISMISS = 1;
        private static final int NO_VALUE = -1;
        private static final int INVALID_VALUE = -2;
        private WeakReference<DialogInterface> dialogRef;

        public DismissHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    if (msg.obj instanceof DialogInterface) {
                        ((DialogInterface) msg.obj).dismiss();
                    }
                    break;
            }
        }
    }

    private void onPositiveClick(View v) {
        // Only reached through the listener that setupLeftButton installs after checking that
        // leftClickListener is not null.
        leftClickListener.onClick(dialog, v);
    }

    private void onNegativeClick(View v) {
        rightClickListener.onClick(dialog,v);
    }

    private void onCloseClick(DialogWrapper.ButtonCallback deleteClick, View v) {
        deleteClick.onClick(dialog,v);
    }

    /**
     * 将sp值转为px
     */
    public static int spToPx(Context context, float spValue) {
        // applyDimension scales by the display's sp factor, which includes the user's font scale,
        // and the cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * dp转化为px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Multiplies by screen density and truncates toward zero, e.g. 8 dp at density 2.75 is
        // 22.0 px, and 1.5 dp is 4.125, giving 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public static GradientDrawable createBottomLeftRoundDrawable(@ColorInt int backgroundColor, float radius) {
        // Only the last pair, the bottom-left corner, is rounded.
        return createGradientDrawable(backgroundColor,new float[] {0,0,0,0,0,0,radius,radius});
    }

    public static GradientDrawable createBottomRightRoundDrawable(@ColorInt int backgroundColor, float radius) {
        // Only the third pair, the bottom-right corner, is rounded.
        return createGradientDrawable(backgroundColor,new float[] {0,0,0,0,radius,radius,0,0});
    }

    public static GradientDrawable createBottomRoundDrawable(@ColorInt int backgroundColor, float radius) {
        return createGradientDrawable(backgroundColor,new float[] {0,0,0,0,radius,radius,radius,radius});
    }

    public static GradientDrawable createAllRoundDrawable(@ColorInt int backgroundColor, float radius) {
        return createGradientDrawable(backgroundColor,new float[] {radius,radius,radius,radius,radius,radius,radius,radius});
    }

    public void installContentView() {
        // Call after all configuration and add calls; every call inflates a new layout and re-adds
        // the same queued views, which ViewGroup.addView rejects once they already have a parent.
        dialog.setContentView(createView());
    }



    public Context getContext() {
        return context;
    }

    /**
     * 以下为部分变量
     */
    Message leftMessage;
    /**
     * Left button label; null or empty means setupLeftButton sets nothing on the button.
     */
    CharSequence leftText;
    @ColorInt
    int leftTextColor;
    int leftTextSize;
    ButtonCallback leftClickListener;
    @ColorInt
    int leftBackgroundColor;

    /**
     * Message copied and sent when buttonClickListener handles a right-button click; null sends
     * nothing.
     */
    Message rightMessage;
    CharSequence rightText;
    @ColorInt
    int rightTextColor;
    int rightTextSize;
    ButtonCallback rightClickListener;
    @ColorInt
    int rightBackgroundColor;


    int contentMarginLeft;
    int contentMarginRight;

    int buttonHeight;
    int buttonMarginLeft;
    int buttonMarginRight;
    int buttonMarginTop;
    int buttonMarginBottom;

    // extra top space (dp) added when the close button is shown
    int defaultTopSpace = 40;

    /**
     * Milliseconds before the message posted by scheduleAutoDismiss dismisses the dialog.
     */
    long autoDismissDelay;
    int topInset = 0;
    int bottomInset = 0;
    int buttonCornerRadius = 8;

    /**
     * Both flags are read only in the case where setupButtons shows the right button alone.
     */
    boolean hideTopDivider = false;
    boolean matchRightButtonWidth = false;

    /**
     * When true, defaultTopSpace is never added, even with a close icon.
     */
    boolean topSpaceDisabled = false;


    /**
     * Close icon settings are applied once, by setupCloseButton inside createView; the margins are
     * dp.
     */
    Drawable closeDrawable;
    int closeMarginLeft;
    int closeMarginRight;
    int closeMarginTop;
    int closeMarginBottom;
    /**
     * Base heights in dp for the top and bottom spaces; topSpaceHeight may get defaultTopSpace
     * added.
     */
    int topSpaceHeight;
    int bottomSpaceHeight;
    DialogWrapper.ButtonCallback closeClickListener;

}
