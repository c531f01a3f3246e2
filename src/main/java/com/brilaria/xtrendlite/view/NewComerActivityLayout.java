/*
 * A compact entry-point widget that inflates a binding holding an activity icon, a close icon and
 * two bubble containers, one on each side, and forwards their debounced clicks to an optional
 * listener. Bubble text and side can come from XML attributes or from setIconBubble and
 * setBubbleShowModel. setIconBubble loads the icon and writes the text into both bubbles, and
 * setBubbleShowModel picks a side and asks for a refresh. That refresh makes one bubble visible
 * only when the hidden flag is clear and the text is non-empty. hideBubble sets the flag, and only
 * setShowBubbleStatus clears it, so that call must come before the bubble can reappear.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.binding.NewcomerActivityBinding;

public class NewComerActivityLayout extends ConstraintLayout {

    private static final String TAG = NewComerActivityLayout.class.getSimpleName();
    private NewcomerActivityBinding binding;
    private int bubbleShowModel; //默认 0：左侧显示；1 右侧显示；
    private String bubbleContent = "";
    /**
     * Set by hideBubble, including the automatic hide on empty text; cleared only by
     * setShowBubbleStatus. While true, refreshBubbleStatus keeps both bubbles gone.
     */
    private boolean hidden;

    /**
     * May stay null; every click handler checks it, so clicks before setNewComerClickCallback are
     * dropped.
     */
    private NewComerClickListener clickListener;


    /**
     * Both bubble containers report through onBubbleClick, the close icon through
     * onSecondaryActionClick and the activity icon through onPrimaryActionClick.
     */
    public interface NewComerClickListener {
        void onBubbleClick(View v);

        void onSecondaryActionClick(View v);

        void onPrimaryActionClick(View v);
    }

    /**
     * Source-only holder for the two side values; the field and setters use them as plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BubbleSide {
        int SIDE_LEFT = 0;
        int SIDE_RIGHT = 1;
    }

    public NewComerActivityLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public NewComerActivityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the XML attributes before inflating, so bubbleContent may already hold text, but
     * nothing is displayed until setIconBubble or a refresh runs.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, res.R.styleable.NewComerBubbleIcon);
            // Attributes are read by index in the styleable: index 1 is the side, defaulting to
            // left, and index 0 is the text, which TypedArray returns as null when it is absent.
            bubbleShowModel = attr.getInt(1, NewComerActivityLayout.BubbleSide.SIDE_LEFT);
            bubbleContent = attr.getString(0);
            attr.recycle();
        }

        // Attaches the inflated views directly to this layout, so the binding's views are this
        // view's children.
        binding = NewcomerActivityBinding.inflate(LayoutInflater.from(getContext()), this, true);

        bindClickListeners();
    }

    /**
     * The left and right bubbles share one callback, so the listener gets the clicked View to tell
     * them apart.
     */
    private void bindClickListeners() {

        binding.llLeftBubble.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onBubbleClick(v);
                }
            }
        });
        binding.llRightBubble.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onBubbleClick(v);
                }
            }
        });

        binding.imgNewcomerClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onSecondaryActionClick(v);
                }
            }
        });
        binding.imgNewcomerActivity.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onPrimaryActionClick(v);
                }
            }
        });
    }

    /**
     * The same text goes into both bubbles so a later side switch needs no rewrite. Empty text
     * clears both and hides them, which also sets hidden without touching AppSettings.
     */
    private void updateBubbleContent() {
        LogUtil2.debug("DragLayoutAutoSide", "setBubbleContent  bubbleContent=" + bubbleContent + ";bubbleShowModel=" + bubbleShowModel);
        if (StringUtils2.isNotEmpty(bubbleContent)) {
            binding.tvLeftBubble.setText(bubbleContent);
            binding.tvRightBubble.setText(bubbleContent);
        } else {
            binding.tvLeftBubble.setText("");
            binding.tvRightBubble.setText("");
            hideBubble(false);
        }
    }

    /**
     * Hidden wins over content: a hidden bubble is forced gone again, and empty text leaves the
     * current visibility as it is.
     */
    private void refreshBubbleStatus(int delay) {
        if (hidden) {
            hideBubble(false);
            return;
        }
        if (StringUtils2.isEmpty(bubbleContent)) return;

        showBubbleDelayed();
    }

    /**
     * Pass true only for a user-initiated dismissal; that also stores the hide flag in
     * AppSettings, while false only changes this view's state.
     */
    public void hideBubble(boolean actionHide) {
        binding.llRightBubble.setVisibility(GONE);
        binding.llLeftBubble.setVisibility(GONE);
        hidden = true;
        if (actionHide) {
            AppSettings.getInstance().setHideNewComerBubble(true);
        }
    }

    /**
     * The bubble goes on the side opposite the one named: true, meaning the view sits on the
     * right, selects SIDE_LEFT, and false selects SIDE_RIGHT.
     */
    public void setBubbleShowModel(boolean isRightView) {
        if (isRightView) {
            bubbleShowModel = NewComerActivityLayout.BubbleSide.SIDE_LEFT;
        } else {
            bubbleShowModel = NewComerActivityLayout.BubbleSide.SIDE_RIGHT;
        }
        refreshBubbleStatus(0);
    }

    /**
     * Stores the text before the binding check, so it survives an early return and the next
     * refresh uses it. The icon shows the built-in drawable as a placeholder while the URL loads.
     */
    public void setIconBubble(String iconUrl, String contentString) {
        bubbleContent = contentString;
        if (binding == null) {
            return;
        }
        // 加载图片
        GlideLoader.getInstance()
                .setPlaceholderImage(R.drawable.icon_newcomer_activity)
                .loadDefault(binding.getRoot().getContext(), iconUrl, binding.imgNewcomerActivity);
        updateBubbleContent();
    }


    /**
     * Posting to the bubble's view queue applies the change on a later UI-thread turn rather than
     * inside the caller. The logs record the visibility and widths at that moment.
     */
    private void showBubbleDelayed() {

        binding.tvRightBubble.post(new Runnable() {
            @Override
            public void run() {
                if (bubbleShowModel == NewComerActivityLayout.BubbleSide.SIDE_LEFT) {
                    binding.llLeftBubble.setVisibility(VISIBLE);
                    binding.llRightBubble.setVisibility(GONE);
                } else {
                    binding.llLeftBubble.setVisibility(GONE);
                    binding.llRightBubble.setVisibility(VISIBLE);
                }
                LogUtil2.debug("DragLayoutAutoSide", "setBubbleShowStatus  left=" + binding.llLeftBubble.getVisibility() + ";right=" + binding.llRightBubble.getVisibility());
                LogUtil2.debug("DragLayoutAutoSide", "setBubbleShowStatus  left-width=" + binding.llLeftBubble.getWidth() + ";right-width=" + binding.llRightBubble.getWidth());

            }
        });
    }

    /**
     * Reads the actual view visibility, so it stays false until the runnable posted by
     * showBubbleDelayed has run.
     */
    public boolean isBubbleVisible() {
        return binding.llRightBubble.getVisibility() == View.VISIBLE || binding.llLeftBubble.getVisibility() == View.VISIBLE;
    }

    public void setNewComerClickCallback(NewComerClickListener newComerClick) {
        clickListener = newComerClick;
    }


    /**
     * Only clears the hidden flag; nothing becomes visible until a later setBubbleShowModel call
     * refreshes.
     */
    public void setShowBubbleStatus() {
        hidden = false;
    }
}
