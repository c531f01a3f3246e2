/*
 * Builds a message tip bubble: a LinearLayout that inflates its own content views and styles them
 * from XML attributes or from later setter calls. Construction reads the styled attributes into
 * fields, inflates the binding into this layout, and then runs applyViewState once. That pass maps
 * the fields onto the views: which arrow shows, arrow gravity and margins, colour theme, widths,
 * texts and click routing. Public setters change a field and, for text, gravity, margin, drawable
 * and width, update the matching views directly. Clicks on the title, "more", close and body are
 * passed to a single MsgTipCallback, and the plain View click listener is refused.
 */
package com.brilaria.xtrendlite.view.tips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.binding.MsgTipBubbleBinding;

import app.click.DebouncedClickListener;

/**
 * description:消息提示框控件
 */
public class MsgTipBubbleLayout extends LinearLayout {

    // 消息框模式：
    private int tipMode;
    // 消息框位置：
    private int tipLayoutGravity;
    // 箭头位置：
    private int tipArrowPosition;
    // 标题左右位置：
    private int titleGravity;
    // 消息框宽度：
    private int tipWidth;
    // 水平跟随移动的偏差
    private int tipMargin;
    /**
     * Only the value 1 changes anything in applyViewState; any other value keeps the colours and
     * backgrounds defined in the inflated layout.
     */
    private int colorTheme;
    // 默认消息监听文案：
    private String msgTitle = "";
    // 是否显示“更多”按钮功能：
    private boolean showMore;
    // “更多”文案：
    private String  tipMsgMore = "";
    // 是否显示“更多”按钮之后的箭头
    private boolean showMoreArrow;
    // 是否显示“关闭”按钮功能：
    private boolean showClose;
    // 是否显示加粗标题
    private boolean showBoldTitle;
    // “默认消息监听文案”设置缩放的drawable
    private Drawable titleDrawable;
    // “关闭”文案：
    private String  tipMsgClose = "";
    // padding:
    private int tipPadding;

    /**
     * Bold title text; it is written to the view only when non-empty, so an empty value leaves the
     * text from the layout in place.
     */
    private String msgBoldTitle = "";

    /**
     * Minimum title width in pixels; applyViewState applies it only when it is above zero and the
     * title is non-empty.
     */
    private int titleMinWidth;
    /**
     * Created once in initAttributes; the inflated views are attached as children of this layout,
     * and every setter goes through it.
     */
    private MsgTipBubbleBinding binding;
    /**
     * Null until setMsgTipCallback is called; until then every click on the bubble is ignored.
     */
    private MsgTipCallback msgTipCallback;

    /**
     * With no attributes, every field keeps its Java default. tipMode 0 hides all arrows,
     * showClose is false so the close button is hidden (the XML default is true), and tipMsgMore
     * is "" so the "more" label falls back to a string resource.
     */
    public MsgTipBubbleLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * XML constructor. Attributes are read by index from the styleable, and each index goes into
     * the field it is assigned to below.
     */
    public MsgTipBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Must fill the fields before the binding is inflated and applyViewState runs, because that
     * pass reads only the fields. The TypedArray is recycled once all reads are done.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, res.R.styleable.MagTipBubble);
            tipMode = a.getInt(3, 0);
            tipLayoutGravity = a.getInt(1, 0);
            tipArrowPosition = a.getInt(17, 0);
            titleGravity = a.getInt(6, 0);
            tipWidth = a.getInt(16, 0);
            colorTheme = a.getInt(15, 0);
            tipMargin = a.getDimensionPixelSize(2, 0);
            showBoldTitle = a.getBoolean(11, false);
            showMore = a.getBoolean(13, false);
            showMoreArrow = a.getBoolean(14, false);
            // TypedArray.getString returns null for an attribute that is not set, so these four
            // text fields can become null here, replacing their "" initialisers.
            msgTitle = a.getString(8);
            msgBoldTitle = a.getString(4);
            tipMsgMore = a.getString(7);
            tipMsgClose = a.getString(5);
            tipPadding = a.getDimensionPixelSize(0,0);
            // Here the close button defaults to visible, unlike the code-only constructor.
            showClose = a.getBoolean(12, true);
            titleMinWidth = a.getDimensionPixelSize(10, 0);
            titleDrawable = a.getDrawable(9);
            a.recycle(); // 释放 TypedArray 资源
        }
        // attachToParent is true, so the inflated views become children of this LinearLayout
        // rather than a detached tree.
        binding = MsgTipBubbleBinding.inflate(LayoutInflater.from(getContext()), this, true);
        applyViewState();
    }

    /**
     * Runs only from initAttributes, once per instance. setShowMore, setTipMode,
     * setTipMsgBoldTitle and setTipMsgTitle only store values, so their effect depends on later
     * code reading the fields. The public text, gravity, margin, drawable and width setters update
     * views themselves.
     */
    private void applyViewState() {
        // Exactly one arrow is shown per mode: 1 up, 2 down, 3 left, 4 right. Mode 0, or any other
        // value, hides all four.
        if (tipMode == TipMode.MODE_TITLE) {
            binding.triangleUp.setVisibility(View.VISIBLE);
            binding.triangleDown.setVisibility(View.GONE);
            binding.triangleLeft.setVisibility(View.GONE);
            binding.triangleRight.setVisibility(View.GONE);
        } else if (tipMode == TipMode.MODE_MORE) {
            binding.triangleUp.setVisibility(View.GONE);
            binding.triangleDown.setVisibility(View.VISIBLE);
            binding.triangleLeft.setVisibility(View.GONE);
            binding.triangleRight.setVisibility(View.GONE);
        } else if (tipMode == TipMode.MODE_BOLD_TITLE) {
            binding.triangleUp.setVisibility(GONE);
            binding.triangleDown.setVisibility(GONE);
            binding.triangleLeft.setVisibility(VISIBLE);
            binding.triangleRight.setVisibility(GONE);
            // 箭头位置：1 顶部，2 底部
            switch (tipArrowPosition) {
                case 1:
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) binding.triangleLeft.getLayoutParams();
                    topParams.gravity = Gravity.TOP;
                    topParams.setMargins(0, tipMargin, 0, 0);
                    binding.triangleLeft.setLayoutParams(topParams);
                    break;
                case 2:
                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) binding.triangleLeft.getLayoutParams();
                    bottomParams.gravity = Gravity.BOTTOM;
                    bottomParams.setMargins(0, 0, 0, tipMargin);
                    binding.triangleLeft.setLayoutParams(bottomParams);
                    break;
            }
        } else if (tipMode == TipMode.MODE_CLOSE) {
            binding.triangleUp.setVisibility(View.GONE);
            binding.triangleDown.setVisibility(View.GONE);
            binding.triangleLeft.setVisibility(View.GONE);
            binding.triangleRight.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
            marginParams.setMargins(tipMargin, 0, 0, 0);
            // Same 1/2 rule for the right arrow: 1 gives gravity LEFT with tipMargin as the top
            // margin, and 2 gives gravity BOTTOM with tipMargin as the bottom margin.
            switch (tipArrowPosition) {
                case 1:
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) binding.triangleRight.getLayoutParams();
                    topParams.gravity = Gravity.LEFT;
                    topParams.setMargins(0, tipMargin, 0,0);
                    binding.triangleRight.setLayoutParams(topParams);

                    break;
                case 2:
                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) binding.triangleRight.getLayoutParams();
                    bottomParams.gravity = Gravity.BOTTOM;
                    bottomParams.setMargins(0,0, 0,tipMargin);
                    binding.triangleRight.setLayoutParams(bottomParams);
                    break;
            }
        } else {
            binding.triangleUp.setVisibility(View.GONE);
            binding.triangleDown.setVisibility(View.GONE);
            binding.triangleLeft.setVisibility(View.GONE);
            binding.triangleRight.setVisibility(View.GONE);
        }

        //主題風格
        if (colorTheme == 1) {
            binding.triangleUp.setColor(ContextCompat.getColor(getContext(), R.color.color_E6EFFF));
            binding.triangleDown.setColor(ContextCompat.getColor(getContext(),R.color.color_E6EFFF));
            binding.triangleLeft.setColor(ContextCompat.getColor(getContext(),R.color.color_E6EFFF));
            binding.triangleRight.setColor(ContextCompat.getColor(getContext(),R.color.color_E6EFFF));
            binding.rlTipBody.setBackgroundResource(R.drawable.msg_tip_bubble_bg_1);
            binding.tvTipTitle.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_252C58));
            binding.tvTipBoldTitle.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_252C58));
            binding.tvTipsMore.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0D5DE4));
            binding.tvTipsClose.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0D5DE4));
            // The top margin is set only when the close view's params support margins; the cast is
            // guarded by the instanceof check.
            ViewGroup.LayoutParams params = binding.tvTipsClose.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_12dp);
            }
            // Reassigning the params, even when they are unchanged, makes the view request a new
            // layout.
            binding.tvTipsClose.setLayoutParams(params);
        }

        // The horizontal arrow offset applies only to the up and down arrows. START sets tipMargin
        // as their left margin and END as their right margin. For example, START with tipMargin 24
        // puts the arrow 24px in from the left. Any other value centres the content and leaves the
        // margins alone.
        if (tipLayoutGravity == TipLayoutGravity.GRAVITY_START) {
            binding.llTipRoot.setGravity(Gravity.START);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
            params.setMargins(tipMargin, 0, 0, 0);
            params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
            params.setMargins(tipMargin, 0, 0, 0);
        } else if (tipLayoutGravity == TipLayoutGravity.GRAVITY_END) {
            binding.llTipRoot.setGravity(Gravity.END);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
            params.setMargins(0, 0, tipMargin, 0);
            params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
            params.setMargins(0, 0, tipMargin, 0);
        } else {
            binding.llTipRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Values other than 0, 1 and 2 leave the title's gravity as inflated.
        if (titleGravity == TitleGravity.TITLE_GRAVITY_START) {
            binding.tvTipTitle.setGravity(Gravity.START);
        } else if (titleGravity == TitleGravity.TITLE_GRAVITY_END) {
            binding.tvTipTitle.setGravity(Gravity.END);
        } else if (titleGravity == TitleGravity.TITLE_GRAVITY_CENTER) {
            binding.tvTipTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Only WIDTH_WRAP wraps; every other value, including WIDTH_OTHER, matches the parent. The
        // params are changed in place, which takes effect at the first layout because this runs
        // during construction.
        if(tipWidth == TipWidthMode.WIDTH_WRAP){
            binding.llTipRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.clTipTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            binding.llTipRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.clTipTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (showMore) {
            binding.tvTipsMore.setVisibility(View.VISIBLE);
        } else {
            binding.tvTipsMore.setVisibility(View.GONE);
        }

        if(showBoldTitle){
            binding.tvTipBoldTitle.setVisibility(View.VISIBLE);
        }else{
            binding.tvTipBoldTitle.setVisibility(View.GONE);
        }

        // A null or empty bold title leaves the inflated text. Its visibility is controlled
        // separately by showBoldTitle above.
        if (StringUtils2.isNotEmpty(msgBoldTitle)) {
            binding.tvTipBoldTitle.setText(msgBoldTitle);
        }

        // Min width and the leading drawable are applied only when there is title text. The
        // drawable sits at the start side with a 4dp gap; a null drawable clears any drawable set
        // in the layout.
        if (StringUtils2.isNotEmpty(msgTitle)) {
            if (titleMinWidth > 0) {
                binding.tvTipTitle.setMinWidth(titleMinWidth);
            }
            binding.tvTipTitle.setText(msgTitle);
            if (titleDrawable != null) {
                binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
                binding.tvTipTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_4dp));
            } else {
                binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
        // With showMoreArrow, a ">" is appended. For example, "More" becomes "More>".
        if (StringUtils2.isNotEmpty(tipMsgMore)) {
            if(showMoreArrow){
                binding.tvTipsMore.setText(tipMsgMore + ">");
            }else{
                binding.tvTipsMore.setText(tipMsgMore);
            }
        }else{
            // The fallback is stored back into the field, so getTipMsgMore returns the resource
            // text after construction, not "".
            tipMsgMore = getResources().getString(R.string.s2_33);
            if(showMoreArrow){
                binding.tvTipsMore.setText(tipMsgMore + ">");
            }else{
                binding.tvTipsMore.setText(tipMsgMore);
            }
        }
        // An empty close label keeps the layout's text, but the button can still be shown by
        // showClose.
        if (StringUtils2.isNotEmpty(tipMsgClose)) {
            binding.tvTipsClose.setText(tipMsgClose);
        }
        if (showClose) {
            binding.tvTipsClose.setVisibility(View.VISIBLE);
        } else {
            binding.tvTipsClose.setVisibility(View.GONE);
        }

        // Each listener reads msgTipCallback when the click happens, not when it is attached, so
        // the callback can be set any time after construction.
        binding.tvTipsMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (msgTipCallback != null) {
                    msgTipCallback.onMoreClick(v);
                }
            }
        });
        binding.tvTipsClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (msgTipCallback != null) {
                    msgTipCallback.onCloseClick(v);
                }
            }
        });
        binding.tvTipTitle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (msgTipCallback != null) {
                    msgTipCallback.onTitleClick(v);
                }
            }
        });
        // Clicks on the body go to onBubbleClick. Taps on the clickable title, "more" and close
        // children are handled by their own listeners instead.
        binding.llTipRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (msgTipCallback != null) {
                    msgTipCallback.onBubbleClick(v);
                }
            }
        });
    }

    /**
     * Both fields are stored even when empty, but each view is updated only for non-empty text. An
     * empty argument therefore clears the field while the old text stays on screen.
     */
    public void setMsgBoldTitleText(String boldTitleText, String msgStr) {
        this.msgTitle = msgStr;
        this.msgBoldTitle = boldTitleText;
        if (StringUtils2.isNotEmpty(boldTitleText)) {
            if (binding != null) {
                binding.tvTipBoldTitle.setText(msgBoldTitle);
            }
        }
        if (StringUtils2.isNotEmpty(msgTitle)) {
            if (binding != null) {
                binding.tvTipTitle.setText(msgTitle);
                if (titleDrawable != null) {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
                    binding.tvTipTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_4dp));
                } else {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    /**
     * Reapplies the current titleDrawable along with the text, matching what applyViewState does.
     */
    public void setMsgTitleText(String msgStr){
        this.msgTitle = msgStr;
        if (StringUtils2.isNotEmpty(msgStr)) {
            if (binding != null) {
                binding.tvTipTitle.setText(msgTitle);
                if (titleDrawable != null) {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
                    binding.tvTipTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_4dp));
                } else {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    /**
     * The field keeps the raw markup, so getMsgTitle returns the HTML source, not the rendered
     * text.
     */
    public void setMsgTitleTextHtml(String msgStr){
        this.msgTitle = msgStr;
        if (StringUtils2.isNotEmpty(msgStr)) {
            if (binding != null) {
                binding.tvTipTitle.setText(Html.fromHtml(msgTitle));
                if (titleDrawable != null) {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
                    binding.tvTipTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_4dp));
                } else {
                    binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    /**
     * Uses the current tipMargin, so setTipMargin and this method give the same result whichever
     * is called first.
     */
    public void setTipLayoutGravity(int tipLayoutGravity) {
        this.tipLayoutGravity = tipLayoutGravity;
        if (binding != null) {
            if (tipLayoutGravity == TipLayoutGravity.GRAVITY_START) {
                binding.llTipRoot.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
            } else if (tipLayoutGravity == TipLayoutGravity.GRAVITY_END) {
                binding.llTipRoot.setGravity(Gravity.END);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
            } else {
                binding.llTipRoot.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Reapplies tipMargin under the current layout gravity. Under centre gravity the value is
     * stored but no arrow margin changes.
     */
    public void setTipMargin(int tipMargin) {
        this.tipMargin = tipMargin;
        if (binding != null) {
            if (tipLayoutGravity == TipLayoutGravity.GRAVITY_START) {
                binding.llTipRoot.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
            } else if (tipLayoutGravity == TipLayoutGravity.GRAVITY_END) {
                binding.llTipRoot.setGravity(Gravity.END);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
            } else {
                binding.llTipRoot.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Points the up/down arrow at the centre of an anchor view using screen coordinates, so the
     * bubble is assumed to start near the screen's left edge for START, or end at the visible
     * frame's right edge for END. A null view or centre gravity leaves tipMargin unchanged.
     */
    public void setTipMargin(View v, int marginOffset) {
        if (binding != null && v != null) {
            if (tipLayoutGravity == TipLayoutGravity.GRAVITY_START) {
                int[] anchorPosition = new int[2];
                v.getLocationOnScreen(anchorPosition);
                // Anchor centre x plus the offset. For example, an anchor at x=100, width 40,
                // offset 5 gives 100+20+5=125px of left margin.
                tipMargin = anchorPosition[0] + (v.getWidth() / 2) + marginOffset;
                binding.llTipRoot.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
            } else if (tipLayoutGravity == TipLayoutGravity.GRAVITY_END) {
                // The right edge comes from the window's visible display frame, so the margin is
                // measured from that edge, not from the screen width.
                Rect outRect = new Rect();
                int[] anchorPosition = new int[2];
                v.getLocationOnScreen(anchorPosition);
                v.getWindowVisibleDisplayFrame(outRect);
                // For example, right=1080, anchor at x=900, width 60, offset 0 gives
                // 1080-(900+30)=150px of right margin.
                tipMargin = outRect.right - (anchorPosition[0] + (v.getWidth() / 2)) + marginOffset;
                binding.llTipRoot.setGravity(Gravity.END);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(0, 0, tipMargin, 0);
            } else {
                binding.llTipRoot.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Only START gravity does anything; under any other gravity the call is a no-op. v must not be
     * null here, as it is dereferenced without the check the View overload has.
     */
    public void setTipMarginTV(TextView v, int marginOffset) {
        if (binding != null) {
            if (tipLayoutGravity == TipLayoutGravity.GRAVITY_START) {
                String str = v.getText().toString();
                float textWidth = v.getPaint().measureText(str);
                // The width of the whole text in v's paint, plus the offset, truncated. For
                // example, 52.7 + 10 gives a 62px left margin.
                tipMargin = (int) (textWidth + marginOffset);
                binding.llTipRoot.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.triangleUp.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
                params = (LinearLayout.LayoutParams) binding.triangleDown.getLayoutParams();
                params.setMargins(tipMargin, 0, 0, 0);
            }
        }
    }

    /**
     * The field takes any value, but the view changes only for non-empty text.
     */
    public void setTipMsgClose(String tipMsgClose) {
        this.tipMsgClose = tipMsgClose;
        if (StringUtils2.isNotEmpty(tipMsgClose)) {
            if (binding != null) {
                binding.tvTipsClose.setText(tipMsgClose);
            }
        }
    }

    /**
     * Unlike construction, no ">" is appended even when showMoreArrow is set, and an empty value
     * does not restore the resource fallback.
     */
    public void setTipMsgMore(String tipMsgMore) {
        this.tipMsgMore = tipMsgMore;
        if (StringUtils2.isNotEmpty(tipMsgMore)) {
            if (binding != null) {
                binding.tvTipsMore.setText(tipMsgMore);
            }
        }
    }

    /**
     * A null drawable clears the title's compound drawables; a non-null one is placed at the start
     * with a 4dp gap.
     */
    public void setTipMsgTitleDrawable(Drawable tipMsgTitleDrawable) {
        this.titleDrawable = tipMsgTitleDrawable;
        if (binding != null) {
            if (tipMsgTitleDrawable != null) {
                binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(tipMsgTitleDrawable, null, null, null);
                binding.tvTipTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_4dp));
            } else {
                binding.tvTipTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * Same rule as construction: only WIDTH_WRAP wraps. The params are changed in place, so the
     * new width shows once the views are next laid out.
     */
    public void setTipWidth(int tipWidth) {
        this.tipWidth = tipWidth;
        if (binding != null) {
            if(tipWidth == TipWidthMode.WIDTH_WRAP){
                binding.llTipRoot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.clTipTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else{
                binding.llTipRoot.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.clTipTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Gives callers direct access to the child views. Changes made through it bypass the fields
     * that the getters report.
     */
    public MsgTipBubbleBinding getBinding() {
        return binding;
    }

    public int getTipLayoutGravity() {
        return tipLayoutGravity;
    }

    public int getTipMargin() {
        return tipMargin;
    }

    public int getTipMode() {
        return tipMode;
    }

    public String getMsgBoldTitle() {
        return msgBoldTitle;
    }

    public String getTipMsgClose() {
        return tipMsgClose;
    }

    /**
     * After construction this is never the initial "", because applyViewState stores the fallback
     * when no text was given.
     */
    public String getTipMsgMore() {
        return tipMsgMore;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Drawable getTipMsgTitleDrawable() {
        return titleDrawable;
    }

    public int getTipWidth(){
        return tipWidth;
    }

    public boolean getShowMore(){
        return showMore;
    }

    /**
     * Pass null to stop forwarding clicks; the listeners check for null on every click.
     */
    public void setMsgTipCallback(MsgTipCallback msgTipCallback) {
        this.msgTipCallback = msgTipCallback;
    }
    /**
     * The plain click listener is refused so that all clicks go through MsgTipCallback. Any call,
     * including a null one, throws.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        throw new RuntimeException("消息监听用 setMsgTipCallback(MsgTipCallback msgTipCallback) ");
    }

    /**
     * Stores the flag only; the "more" view's visibility is not changed by this call.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Stores the mode only; the arrow visibility set at construction stays as it was.
     */
    public void setTipMode(int tipMode) {
        this.tipMode = tipMode;
    }

    /**
     * Unlike setMsgBoldTitleText, the bold title view is not updated.
     */
    public void setTipMsgBoldTitle(String tipMsgBoldTitle) {
        this.msgBoldTitle = tipMsgBoldTitle;
    }

    /**
     * Unlike setMsgTitleText, the title view and its drawable are not updated.
     */
    public void setTipMsgTitle(String tipMsgTitle) {
        this.msgTitle = tipMsgTitle;
    }

    /**
     * Each method receives the view that was clicked: the body, title, "more" or close view.
     */
    public interface MsgTipCallback {
        void onBubbleClick(View v);

        void onTitleClick(View v);

        //查看更多
        void onMoreClick(View v);

        //关闭监听
        void onCloseClick(View v);
    }

    /**
     * SOURCE retention means these constants exist only for compile-time checks; tipMode is
     * compared against the plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipMode {
        // 默认模式
        int MODE_DEFAULT = 0;
        int MODE_TITLE = 1;
        int MODE_MORE = 2;
        int MODE_BOLD_TITLE = 3;
        int MODE_CLOSE = 4;
    }

    /**
     * Any value other than these two centres the content in applyViewState and the gravity/margin
     * setters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipLayoutGravity {
        int GRAVITY_START = 0; // 靠左
        int GRAVITY_END = 1; // 靠右
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleGravity {
        int TITLE_GRAVITY_START = 0; // 居左
        int TITLE_GRAVITY_END = 1; // 居右
        int TITLE_GRAVITY_CENTER = 2; // 居中
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ArrowSide {
        int SIDE_TOP = 0;
        int SIDE_BOTTOM = 1;
    }

    /**
     * Only WIDTH_WRAP is tested anywhere in this class; WIDTH_MATCH and WIDTH_OTHER both end up as
     * MATCH_PARENT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipWidthMode {
        int WIDTH_WRAP = 0;
        int WIDTH_MATCH = 1;
        int WIDTH_OTHER = 2;
    }
}
