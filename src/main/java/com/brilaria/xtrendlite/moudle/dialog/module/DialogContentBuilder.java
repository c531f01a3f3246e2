/*
 * Assembles the content view of an AppCompatDialog from settings held in this object's fields: a
 * background, a corner close icon, a top icon, two optional text rows, a one- or two-button bar, a
 * bottom close icon and any number of extra views queued by the add methods. Callers fill the
 * fields and queue views first, then call show() or getContentView(). These inflate a fresh
 * layout, apply the fields through the bind and set helpers, and append the queued views to the
 * content area in the order they were queued. Most sizes and margins are given in dp and converted
 * with dpToPx, while text sizes are in sp and applied only when positive. Clicks reach
 * DialogClickListener callbacks together with the dialog, and a Handler subclass performs delayed
 * dismissal.
 */
package com.brilaria.xtrendlite.moudle.dialog.module;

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
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogContentBuilder {
    private final Context context;
    /**
     * Passed to every click callback and used as the tag of added views; several add methods cast
     * it to DialogModule, so frame, image and text views can only be added when it is one.
     */
    final AppCompatDialog dialog;
    private final Window window;
    /**
     * Created in the constructor with the no-argument Handler constructor, so the constructor must
     * run on a thread with a Looper, and delayed dismiss messages are delivered on that thread.
     */
    private Handler handler;
    private Button leftButton;
    private Button rightButton;
    private TextView firstTextView;
    private View buttonMidSpace;
    private TextView secondTextView;

    private View topSpace, middleDivider, headTopSpace;
    private ConstraintLayout buttonLayout;

    FrameLayout dialogBackground;
    LinearLayout contentBackground;
    AppCompatImageView closeImage;
    Space dialogTopSpace, dialogBottomSpace, bottomSpace;
    ImageView topIcon;
    private ImageView closeBottomView;
    /**
     * Colors default to 0, which is fully transparent; text and button colors are applied
     * unconditionally whenever their text is shown.
     */
    @ColorInt int titleBgColor, leftButtonBgColor,
            rightButtonBgColor, secondTextColor, firstTextColor, leftTextColor, rightTextColor, firstBgColor;
    /**
     * Applied to the outer frame only when nonzero, so 0 keeps the layout's own background.
     */
    @DrawableRes int backgroundResource;
    /**
     * Margins in dp for the two text rows; any positive value also fixes that row's height at
     * 40dp, and the second row uses only the left and right values.
     */
    public int contentMarginLeft, contentMarginRight, contentMarginTop, contentMarginBottom;
    /**
     * cornerRadius is in dp and rounds the button backgrounds; for example 8dp at density 2.0
     * becomes 16px.
     */
    int spaceTopMarginDefault = 0, spaceLeftDefault = 0, cornerRadius = 8;

    /**
     * topSpaceBase is added to the top space when a close icon or its listener exists, leaving
     * room for the icon above the content; bottomSpaceDefault sets the space under the text rows
     * and buttonMidSpaceHeight the gap between the rows, all in dp.
     */
    int topSpaceBase = 40, defaultButtonHeight = 40, bottomSpaceDefault = 32, buttonMidSpaceHeight = 8;
    /**
     * Text sizes are in sp and applied only when positive; topSpaceHeight and bottomSpaceHeight
     * are dp heights of the spaces above and below the content.
     */
    int firstTextSize, leftTextSize, rightTextSize, secondTextSize, topSpaceHeight,
            bottomSpaceHeight, bottomCloseOffset;
    /**
     * buttonLayoutHeight applies only when positive; the four margins are applied together, in dp,
     * as soon as any of them is nonzero.
     */
    int buttonLayoutHeight, buttonLayoutMarginLeft, buttonLayoutMarginRight, buttonLayoutMarginTop, buttonLayoutMarginBottom;
    /**
     * Consulted only when the right button is the sole button: vertical rounds all four of its
     * corners and hides the top space, and wrap additionally sizes its width to its content.
     */
    boolean rightButtonVertical = false, rightButtonWrap = false;
    private ViewStub closeBottomStub;
    /**
     * Receives the queued views on every build; the field is reassigned each time a new layout is
     * inflated.
     */
    LinearLayout contentLayout;
    DialogModule.DialogClickListener firstClickListener, leftClickListener, rightClickListener, secondClickListener, deleteCloseListener, closeBottomListener;
    /**
     * When true, the top space uses topSpaceHeight alone even if a close icon is present.
     */
    boolean hasTopSpaceAdjust = false;
    Drawable topIconDrawable, imgDeleteClose, imgCloseBottom;
    public Drawable firstBackground, secondBackground;
    CharSequence firstText, secondText, leftText, rightText;
    /**
     * The delete margins are dp offsets of the corner close icon; contentLeftMargin and
     * contentRightMargin are set on the content area as raw pixels, without dp conversion, and
     * only when both are nonzero.
     */
    int deleteLeftMargin, deleteTopMargin, deleteRightMargin, deleteBottomMargin, contentLeftMargin, contentRightMargin;
    public boolean dismissOnTouch = false;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Milliseconds before scheduleDismiss closes the dialog; zero or less disables it.
     */
    long dismissDelay;
    Message firstMessage, leftMessage, rightMessage;
    /**
     * Views waiting to be placed in contentLayout; the list is kept after a build, so a second
     * build moves the same views into the new layout.
     */
    private List<View> addedViews;

    public DialogContentBuilder(Context mContext, AppCompatDialog mDialog, Window mWindow) {
        this.context = mContext;
        this.dialog = mDialog;
        this.window = mWindow;
        this.addedViews = new ArrayList<>();
        this.handler = new DialogContentBuilder.DismissHandler(mDialog);
        // Requests window feature 1, Window.FEATURE_NO_TITLE, here because window features must be
        // requested before a content view is set, which show() does later.
        mDialog.supportRequestWindowFeature(1);
    }

    /**
     * 构建圆角的GradientDrawable
     *
     * @param color  背景颜色
     * @param radius 圆角数组 参照 {@link GradientDrawable#setCornerRadii(float[])}
     */
    public static GradientDrawable buildRoundDrawable(@ColorInt int color, float[] radius) {
        // The radii array holds eight values, an x/y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left, so the create helpers below pick corners by
        // position.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        gd.setCornerRadii(radius);
        return gd;
    }

    private View inflateDialogView() {
        // Inflates a new copy of the layout on each call, so field changes between calls take
        // effect on the next build; views found by id are cached in fields that the later bind and
        // set calls touch.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_news_controller_layout,
                        null);
        dialogBackground = view.findViewById(R.id.dialog_layout_bg);
        contentBackground = (LinearLayout) view.findViewById(R.id.content_layout_bg);
        closeImage = view.findViewById(R.id.dilog_img_close);
        dialogTopSpace = (Space) view.findViewById(R.id.dialog_space_top);
        contentLayout = (LinearLayout) view.findViewById(R.id.dialog_content_layout);
        dialogBottomSpace = (Space) view.findViewById(R.id.dialog_space_bottom);
        leftButton = (Button) view.findViewById(R.id.btn_left);
        rightButton = (Button) view.findViewById(R.id.btn_right);
        buttonLayout = view.findViewById(R.id.btn_layout);
        topSpace = view.findViewById(R.id.space_top);
        middleDivider = view.findViewById(R.id.space_middle);
        firstTextView = (TextView) view.findViewById(R.id.tv_dlg_btn_first);
        headTopSpace = view.findViewById(R.id.dialog_space_head_top);
        topIcon = (ImageView) view.findViewById(R.id.iv_ic_top);
        buttonMidSpace = view.findViewById(R.id.dialog_space_btn_mid);
        secondTextView = (TextView) view.findViewById(R.id.tv_dlg_btn_second);
        bottomSpace = (Space) view.findViewById(R.id.dialog_space_btn_bottom);
        closeBottomStub = (ViewStub) view.findViewById(R.id.vs_ic_close_bottom);

        if (backgroundResource != 0) dialogBackground.setBackgroundResource(backgroundResource);

        // The close icon is bound before the top space height is chosen, because the height
        // depends on whether that icon exists.
        bindCloseButton(imgDeleteClose, deleteLeftMargin, deleteTopMargin, deleteRightMargin, deleteBottomMargin, deleteCloseListener);
        // && binds tighter than ||, so the short height is used when the flag is set or when both
        // drawable and listener are missing; e.g. with a close drawable, topSpaceHeight 10 and no
        // flag the space becomes 40 + 10 = 50dp, without any close drawable or listener it stays
        // 10dp.
        if (hasTopSpaceAdjust || imgDeleteClose == null && deleteCloseListener == null) {
            setTopSpaceHeight(topSpaceHeight);
        } else {
            setTopSpaceHeight(topSpaceBase + topSpaceHeight);
        }
        // The top icon view is made visible even for a null drawable, but the head space above it
        // is shown only when a drawable exists.
        setTopImage(topIconDrawable);
        if (topIconDrawable != null) {
            setHeadTopVisible(true);
        }
        setBottomSpaceHeight(bottomSpaceHeight);

        if (contentLeftMargin != 0 && contentRightMargin != 0) {
            // The cast requires the content area to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(contentLeftMargin, 0, contentRightMargin, 0);
            contentLayout.setLayoutParams(layoutParams);
        }
        // Buttons and text rows are bound from the fields; each bind method reads the matching
        // fields again for sizes, colors and listeners.
        bindButtons(leftText, rightText);
        updateTextVisibility(firstText, secondText);
        // The bottom close stub is inflated on every build; a ViewStub can inflate only once,
        // which holds here because each build has a new stub.
        bindCloseBottom(view, imgCloseBottom, closeBottomListener);

        //add alertView
        for (View addedView : addedViews) {
            // A view queued earlier may still sit in the layout of a previous build; it must be
            // detached first, since adding a view that already has a parent throws
            // IllegalStateException.
            if (addedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) addedView.getParent()).removeView(addedView);
            }
            // Passing the view's own params keeps the margins and gravity set when it was queued.
            contentLayout.addView(addedView, addedView.getLayoutParams());
        }
        return view;
    }

    public void bindCloseBottom(View view, Drawable drawable, DialogModule.DialogClickListener listener) {
        // Must run once per build on the view of that build, since the stub cannot inflate twice;
        // the icon is shown even with a null drawable, and each tap is reported to ClickTracker
        // before the optional listener receives the dialog.
        closeBottomStub.inflate();
        closeBottomView = (ImageView) view.findViewById(R.id.iv_ic_close_bottom);
        closeBottomView.setVisibility(View.VISIBLE);
        closeBottomView.setImageDrawable(drawable);
        closeBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (listener != null) {
                    listener.onClick(dialog, view);
                }
            }
        });
    }

    public void setTopImage(Drawable topIconDrawable) {
        topIcon.setVisibility(View.VISIBLE);
        topIcon.setImageDrawable(topIconDrawable);
    }

    public void bindFirstText() {
        // Does nothing for null or empty text, so the row keeps the GONE state set by
        // updateTextVisibility.
        if (firstText != null && firstText.length() > 0) {
            firstTextView.setVisibility(View.VISIBLE);
            firstTextView.setText(firstText);
            if (firstTextSize > 0) {
                firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstTextSize);
            }
            firstTextView.setTextColor(firstTextColor);
            if (firstBackground != null) {
                firstTextView.setBackground(firstBackground);
            }
            // Any positive margin replaces the row's layout params with a full-width, 40dp-high
            // one, so a height from the layout XML is lost; the margins are dp.
            if (contentMarginLeft > 0 || contentMarginTop > 0 || contentMarginRight > 0 || contentMarginBottom > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 40));
                lp.setMargins(dpToPx(context, contentMarginLeft), dpToPx(context, contentMarginTop),
                        dpToPx(context, contentMarginRight), dpToPx(context, contentMarginBottom));
                firstTextView.setLayoutParams(lp);
            }
            // The listener is attached only when present at bind time, which is why onFirstClick
            // can call it without a null check.
            if (firstClickListener != null) {
                firstTextView.setOnClickListener(view -> onFirstClick(view));
            }
        }
    }

    public void bindLeftButton() {
        // Sets only text, size, color and listener; visibility and background are decided by
        // bindButtons.
        if (leftText != null && leftText.length() > 0) {
            leftButton.setText(leftText);
            if (leftTextSize > 0) {
                leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
            }
            leftButton.setTextColor(leftTextColor);
            if (leftClickListener != null) {
                leftButton.setOnClickListener(view -> onLeftClick(view));
            }
        }
    }

    public void bindRightButton() {
        // Same rules as bindLeftButton, using the right-side fields.
        if (rightText != null && rightText.length() > 0) {
            rightButton.setText(rightText);
            if (rightTextSize > 0) {
                rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
            }
            rightButton.setTextColor(rightTextColor);
            if (rightClickListener != null) {
                rightButton.setOnClickListener(view -> onRightClick(view));
            }
        }
    }

    public void bindCloseButton(Drawable imgDelete, int left, int top, int right, int bottom, DialogModule.DialogClickListener deleteClick) {
        // The icon is shown when a drawable or a listener is given; its params are always replaced
        // with FrameLayout.LayoutParams at top-end gravity, which assumes the icon sits in a
        // FrameLayout.
        if (imgDelete != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setImageDrawable(imgDelete);
        }
        if (closeImage != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are dp; e.g. top 12 at density 3.0 gives a 36px margin.
            lp.setMargins(dpToPx(context, left),
                    dpToPx(context, top),
                    dpToPx(context, right),
                    dpToPx(context, bottom));
            lp.gravity = Gravity.TOP | Gravity.END;
            closeImage.setLayoutParams(lp);
        }
        if (deleteClick != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(view -> onCloseClick(deleteClick, view));
        }
    }

    public void bindSecondText() {
        // Like bindFirstText, but only the left and right margins matter, and a positive one sets
        // a 40dp height with no vertical margins.
        if (secondText != null && secondText.length() > 0) {
            secondTextView.setVisibility(View.VISIBLE);
            secondTextView.setText(secondText);
            if (secondTextSize > 0) {
                secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondTextSize);
            }
            if (contentMarginLeft > 0 || contentMarginRight > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 40));
                lp.setMargins(dpToPx(context, contentMarginLeft), 0,
                        dpToPx(context, contentMarginRight), 0);
                secondTextView.setLayoutParams(lp);
            }
            secondTextView.setTextColor(secondTextColor);
            if (secondBackground != null) {
                secondTextView.setBackground(secondBackground);
            }
            if (secondClickListener != null) {
                secondTextView.setOnClickListener(view -> onSecondClick(view));
            }
        }
    }

    public void setDialogTopMargin(int spaceMarginTop) {
        // The value is in dp; the cast requires the outer background to have margin-capable layout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogBackground.getLayoutParams();
        layoutParams.topMargin = dpToPx(context, spaceMarginTop);
        dialogBackground.setLayoutParams(layoutParams);
    }

    public void setBottomSpaceHeight(int spaceMarginBottom) {
        // Height in dp; the cast requires the space to sit in a LinearLayout, as in
        // setTopSpaceHeight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogBottomSpace.getLayoutParams();
        layoutParams.height = dpToPx(context, spaceMarginBottom);
        dialogBottomSpace.setLayoutParams(layoutParams);
    }

    public void setTopSpaceHeight(int spaceMarginTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogTopSpace.getLayoutParams();
        layoutParams.height = dpToPx(context, spaceMarginTop);
        dialogTopSpace.setLayoutParams(layoutParams);
    }

    public void scheduleDismiss() {
        // The message carries the dialog as its object, so DismissHandler dismisses that dialog
        // after dismissDelay milliseconds; show() does not call this, so callers schedule it
        // themselves.
        if (dismissDelay > 0) {
            Message message = handler.obtainMessage(DismissHandler.MSG_DISMISS, dialog);
            handler.sendMessageDelayed(message, dismissDelay);
        }
    }

    public void addViewWithMargins(@NonNull View view, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // The margins take effect only when the view has no layout params yet, as addView
        // explains.
        addView(view, Gravity.CENTER_HORIZONTAL, marginLeft, marginTop, marginRight, marginBottom, null);
    }

    public void addViewWithListener(@NonNull View view, DialogModule.ViewCallback<View> viewListener) {
        addView(view, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0, viewListener);
    }

    public void addView(@NonNull View view, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom, DialogModule.ViewCallback<View> viewListener) {
        // Existing params are kept and must be LinearLayout.LayoutParams or the cast fails; the
        // margin and gravity arguments are used only for a view without params, which gets full
        // width and wrap-content height.
        if (view == null) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp != null) {
            view.setLayoutParams(lp);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dpToPx(context, marginLeft),
                    dpToPx(context, marginTop), dpToPx(context, marginRight), dpToPx(context, marginBottom));
            lp.gravity = gravity;
            view.setLayoutParams(lp);
        }
        // Tagging lets code holding only the view reach the dialog through getTag(); the callback
        // then sees the finished view before it is queued for the next build.
        view.setTag(dialog);
        if (viewListener != null) {
            viewListener.onGetView(view);
        }
        addedViews.add(view);
    }

    public void addDivider(@ColorInt int color, int dividerHeight, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // A divider of zero or negative height is skipped; color 0 leaves it without a background;
        // height and margins are dp.
        if (dividerHeight > 0) {
            View view = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, dividerHeight));
            lp.setMargins(dpToPx(context, marginLeft),
                    dpToPx(context, marginTop),
                    dpToPx(context, marginRight),
                    dpToPx(context, marginBottom));
            view.setLayoutParams(lp);
            if (color != 0)
                view.setBackgroundColor(color);
            addedViews.add(view);
        }
    }

    /**
     * @see #addFrameViewWithListener(WFrameLayout, int, int, int, int, int, DialogModule.DialogClickListener)
     */
    public void addFrameViewWithMargins(@NonNull DialogModule.WFrameLayout view, int gravity, int marginLeft,
                                        int marginTop,
                                        int marginRight,
                                        int marginBottom) {
        addFrameViewWithListener(view, gravity, marginLeft, marginTop, marginRight, marginBottom, null);
    }

    /**
     * @see #addFrameView(WFrameLayout)
     * @see #addFrameViewWithMargins(WFrameLayout, int, int, int, int, int)
     */
    public void addFrameViewWithListener(@NonNull DialogModule.WFrameLayout view,
                                         int gravity,
                                         int marginLeft,
                                         int marginTop,
                                         int marginRight,
                                         int marginBottom,
                                         DialogModule.DialogClickListener onDialogViewClickListener) {
        if (view == null) return;
        // Unlike addView, any existing layout params are replaced here, so the margins and gravity
        // always apply.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dpToPx(context, marginLeft), dpToPx(context, marginTop),
                dpToPx(context, marginRight), dpToPx(context, marginBottom));
        lp.gravity = gravity;
        view.setLayoutParams(lp);
        // The cast requires the builder's dialog to be a DialogModule; otherwise a
        // ClassCastException is thrown.
        view.setDialog((DialogModule) dialog);
        // Clicks inside the frame reach the listener with the builder's dialog, and a null
        // listener makes them no-ops.
        view.setOnDialogViewClickListener((dialog1, view1) ->
                dispatchDialogClick(onDialogViewClickListener, dialog1, view1));
        addedViews.add(view);
    }

    public void updateTextVisibility(CharSequence mBtnFirstText, CharSequence mBtnSecondText) {
        // Both rows start hidden, so only rows with text end up visible; e.g. first "OK" and
        // second null shows one row without a gap, while both texts set show two rows split by the
        // 8dp gap.
        firstTextView.setVisibility(View.GONE);
        secondTextView.setVisibility(View.GONE);
        if (mBtnFirstText != null && mBtnSecondText == null) {
            // An empty first text with no second text leaves both rows hidden.
            if (mBtnFirstText.length() > 0) {
                bindFirstText();
                secondTextView.setVisibility(View.GONE);
                buttonMidSpace.setVisibility(View.GONE);
            }
        } else if (mBtnFirstText != null && secondText != null) {
            bindFirstText();
            bindSecondText();
            buttonMidSpace.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonMidSpace.getLayoutParams();
            layoutParams.height = dpToPx(context, buttonMidSpaceHeight);
            buttonMidSpace.setLayoutParams(layoutParams);
        } else if (mBtnFirstText == null && secondText != null) {
            firstTextView.setVisibility(View.GONE);
            buttonMidSpace.setVisibility(View.GONE);
            bindSecondText();
        }
        // The space under the rows is reset to bottomSpaceDefault in every case, even when both
        // rows are hidden.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
        layoutParams1.height = dpToPx(context, bottomSpaceDefault);
        bottomSpace.setLayoutParams(layoutParams1);
    }

    public void bindButtons(CharSequence mButtonLeftText, CharSequence mButtonRightText) {
        // When both texts are null the bar keeps its layout state; a non-null but empty text still
        // shows the bar but binds no button on that side.
        if (mButtonLeftText != null || mButtonRightText != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            // With two buttons the divider shows and each button rounds only its outer bottom
            // corner, so together they follow the dialog's rounded bottom.
            if (mButtonLeftText != null && mButtonLeftText.length() > 0
                    && mButtonRightText != null && mButtonRightText.length() > 0) {
                middleDivider.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setBackground(createBottomLeftRound(leftButtonBgColor,
                        dpToPx(context, cornerRadius)));
                rightButton.setBackground(createBottomRightRound(rightButtonBgColor,
                        dpToPx(context, cornerRadius)));
                bindLeftButton();
                bindRightButton();
            } else {
                // A single button takes both bottom corners; e.g. only a left text gives a left
                // button rounded at bottom-left and bottom-right.
                if (mButtonLeftText != null && mButtonLeftText.length() > 0) {
                    middleDivider.setVisibility(View.GONE);
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setBackground(createBottomRound(leftButtonBgColor,
                            dpToPx(context, cornerRadius)));
                    bindLeftButton();
                }
                if (mButtonRightText != null && mButtonRightText.length() > 0) {
                    middleDivider.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    if (rightButtonVertical) {
                        topSpace.setVisibility(View.GONE);
                        if (rightButtonWrap)
                            rightButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rightButton.setBackground(createAllRound(rightButtonBgColor,
                                dpToPx(context, cornerRadius)));
                    } else {
                        rightButton.setBackground(createBottomRound(rightButtonBgColor,
                                dpToPx(context, cornerRadius)));
                    }
                    bindRightButton();
                }
            }
            if (buttonLayoutHeight > 0) {
                buttonLayout.getLayoutParams().height = dpToPx(context, buttonLayoutHeight);
            }
            if (buttonLayoutMarginLeft != 0 || buttonLayoutMarginTop != 0 || buttonLayoutMarginRight != 0 || buttonLayoutMarginBottom != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
                layoutParams.setMargins(dpToPx(context, buttonLayoutMarginLeft), dpToPx(context, buttonLayoutMarginTop),
                        dpToPx(context, buttonLayoutMarginRight), dpToPx(context, buttonLayoutMarginBottom));
                buttonLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public static GradientDrawable createBottomLeftRound(@ColorInt int color, float radius) {
        // Only the last pair, the bottom-left corner, is rounded.
        return buildRoundDrawable(color, new float[]{0, 0, 0, 0, 0, 0, radius, radius});
    }

    public static GradientDrawable createBottomRound(@ColorInt int color, float radius) {
        // The last two pairs are set, rounding both bottom corners.
        return buildRoundDrawable(color, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
    }

    public static GradientDrawable createBottomRightRound(@ColorInt int color, float radius) {
        // Only the third pair, the bottom-right corner, is rounded.
        return buildRoundDrawable(color, new float[]{0, 0, 0, 0, radius, radius, 0, 0});
    }

    public static GradientDrawable createAllRound(@ColorInt int color, float radius) {
        // Every pair is set, rounding all four corners.
        return buildRoundDrawable(color, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

    }

    public void addImage(Drawable drawable, ImageView.ScaleType scaleType, int gravity, int marginLeft,
                         int marginTop,
                         int marginRight,
                         int marginBottom, DialogModule.ViewCallback<DialogModule.WImageView> imageListener) {
        // Passes no URL, so the drawable path of addImageView is taken.
        addImageView(drawable, null, scaleType, gravity, marginLeft, marginTop, marginRight, marginBottom, imageListener);
    }

    public void addCenteredImage(Drawable drawable, DialogModule.ViewCallback<DialogModule.WImageView> imageListener) {
        // Centered with fit-center scaling and no margins.
        addImage(drawable, ImageView.ScaleType.FIT_CENTER, Gravity.CENTER, 0, 0, 0, 0, imageListener);
    }

    public void addImageUrl(String url, ImageView.ScaleType scaleType, int gravity, int marginLeft,
                            int marginTop,
                            int marginRight,
                            int marginBottom, DialogModule.ViewCallback<DialogModule.WImageView> imageListener) {
        // The URL is handed to WImageView.setImageUrl; no drawable is passed, so the URL path is
        // taken.
        addImageView(null, url, scaleType, gravity, marginLeft, marginTop, marginRight, marginBottom, imageListener);
    }

    public void addCenteredImageUrl(@NonNull String url, DialogModule.ViewCallback<DialogModule.WImageView> imageListener) {
        addImageUrl(url, ImageView.ScaleType.FIT_CENTER, Gravity.CENTER, 0, 0, 0, 0, imageListener);

    }

    public void addImageView(Drawable drawable, String url, ImageView.ScaleType scaleType, int gravity, int marginLeft,
                             int marginTop,
                             int marginRight,
                             int marginBottom, DialogModule.ViewCallback<DialogModule.WImageView> imageListener) {
        // Nothing is queued when both drawable and URL are null; a drawable wins when both are
        // given.
        if (drawable != null || url != null) {
            DialogModule.WImageView imageView = new DialogModule.WImageView(context);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                if (url != null) {
                    imageView.setImageUrl(url);
                }
            }
            imageView.setScaleType(scaleType);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dpToPx(context, marginLeft), dpToPx(context, marginTop),
                    dpToPx(context, marginRight), dpToPx(context, marginBottom));
            lp.gravity = gravity;
            imageView.setLayoutParams(lp);
            // The callback runs before setDialog, so inside it the view has no dialog yet.
            if (imageListener != null) {
                imageListener.onGetView(imageView);
            }
            // The cast requires the builder's dialog to be a DialogModule.
            imageView.setDialog((DialogModule) dialog);
            addedViews.add(imageView);
        }
    }


    /**
     * Forwards a click from a frame view to the given listener, passing this builder's dialog
     *
     * @param listener Dialog click listener
     * @param v        The view that was clicked
     */
    private void dispatchDialogClick(DialogModule.DialogClickListener listener, DialogInterface dialogInterface, View v) {
        // The DialogInterface argument is ignored; the builder's own dialog is passed on.
        if (listener != null) {
            listener.onClick(dialog, v);
        }
    }

    public void addTextView(@NonNull String content, int textSize, @ColorInt int color, int gravity, int marginLeft,
                            int marginTop,
                            int marginRight,
                            int marginBottom, DialogModule.ViewCallback<DialogModule.WTextView> onTextListener) {
        // Null or empty content adds nothing.
        if (content != null && !content.isEmpty()) {
            DialogModule.WTextView textView = new DialogModule.WTextView(context);
            textView.setVisibility(View.VISIBLE);
            // Content is treated as HTML; newlines become <br /> because HTML rendering collapses
            // line breaks, e.g. "Line1\nLine2" shows on two lines.
            textView.setText(Html.fromHtml(content.replace("\n", "<br />")));
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            // The color is applied even when 0, unlike addDivider.
            textView.setTextColor(color);
            textView.setGravity(gravity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dpToPx(context, marginLeft),
                    dpToPx(context, marginTop),
                    dpToPx(context, marginRight),
                    dpToPx(context, marginBottom));
            textView.setLayoutParams(lp);
            // As with images, the callback runs before setDialog.
            if (onTextListener != null) {
                onTextListener.onGetView(textView);
            }
            textView.setDialog((DialogModule) dialog);
            addedViews.add(textView);
        }
    }

    public void addCenteredText(@NonNull String content, int textSize, @ColorInt int color, DialogModule.ViewCallback<DialogModule.WTextView> onTextListener) {
        // Centers the text with no margins.
        addTextView(content, textSize, color, Gravity.CENTER, 0, 0, 0, 0, onTextListener);
    }

    public void addFrameView(@NonNull DialogModule.WFrameLayout view) {
        // Centered horizontally, with no margins and no click listener.
        addFrameViewWithMargins(view, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
    }


    /**
     * These forwarders are attached only when their listener was non-null at bind time, so they
     * skip null checks; each passes the builder's dialog.
     */
    private void onFirstClick(View v) {
        firstClickListener.onClick(dialog, v);
    }

    private void onLeftClick(View v) {
        leftClickListener.onClick(dialog, v);
    }

    private void onRightClick(View v) {
        rightClickListener.onClick(dialog, v);
    }

    private void onCloseClick(DialogModule.DialogClickListener listener, View v) {
        listener.onClick(dialog, v);
    }

    private void onSecondClick(View v) {
        secondClickListener.onClick(dialog, v);
    }

    /**
     * Static, so pending messages hold no reference to the builder; the dialog that closes is the
     * DialogInterface carried as the message object.
     */
    private static final class DismissHandler extends Handler {
        private static final int MSG_DISMISS = 1;
        private static final int CODE_MINUS_ONE = -1;
        private static final int CODE_MINUS_TWO = -2;
        private WeakReference<DialogInterface> dialogRef;

        public DismissHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes, and objects that are not a DialogInterface, are ignored.
            switch (msg.what) {
                case MSG_DISMISS:
                    if (msg.obj instanceof DialogInterface) {
                        ((DialogInterface) msg.obj).dismiss();
                    }
                    break;
            }
        }
    }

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
            handler.obtainMessage(DismissHandler.MSG_DISMISS,
                    dialog).sendToTarget();
        }
    };

    /**
     * 将sp转换为px
     *
     * @param context 上下文
     * @param spValue 要转换的sp值
     */
    public static int spToPx(Context context, float spValue) {
        // SP conversion uses the user's font scale as well as the density; the result is truncated
        // toward zero, e.g. 15sp at density 2.0 and font scale 1.0 gives 30px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context 上下文
     * @param dipValue 要转换的单位值
     */
    public static int dpToPx(Context context, float dipValue) {
        // The result is truncated toward zero, e.g. 1dp at density 1.5 yields 1px and 8dp yields
        // 12px; negative values stay negative.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }
    /**
     * @return the DialogView
     */
    public View getContentView() {
        // Builds a new view on each call and moves the queued views into it, so a view returned
        // earlier loses them.
        return inflateDialogView();
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        // Only installs the freshly built view; showing the window and scheduling dismissal are
        // separate calls.
        dialog.setContentView(inflateDialogView());
    }
    /**
     * 设置TopSpace View的visible属性
     *
     * @param headTopVisible true visible false gone
     */
    public void setHeadTopVisible(boolean headTopVisible) {
        // GONE removes the space from layout, unlike INVISIBLE; the build calls this only when a
        // top icon exists, so otherwise the layout's own visibility applies.
        headTopSpace.setVisibility(headTopVisible ? View.VISIBLE : View.GONE);
    }
}
