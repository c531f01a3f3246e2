/*
 * An empty-state panel that inflates its own layout into itself and exposes setters for the hint
 * text, icon, invite text, background, colour and visibility, plus a click callback. Each setter
 * returns this so calls can be chained, and each relies on the views cached by initViews during
 * construction.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.click.DebouncedClickListener;

public class MyInviteUserEmptyView extends RelativeLayout {
    private TextView hintText;
    private TextView inviteText;
    private ImageView iconView;

    private View floatingView;
    private View inviteLayout;

    public MyInviteUserEmptyView(Context context) {
        this(context, null);
    }

    public MyInviteUserEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyInviteUserEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so initViews must come after it to find the children by id.
        inflate(context, R.layout.layout_view_my_invite_user_empty, this);
        initViews();
    }

    private void initViews() {
        hintText = (TextView) findViewById(R.id.tv_empty_hint);
        inviteText = (TextView) findViewById(R.id.tv_invite_friends);
        iconView = (ImageView) findViewById(R.id.iv_empty_icon);
        floatingView = findViewById(R.id.view_floating);
        inviteLayout = findViewById(R.id.rlt_invite_friends);
    }

    public MyInviteUserEmptyView setInviteBackground(Drawable drawable) {
        inviteText.setBackground(drawable);
        return this;
    }

    public MyInviteUserEmptyView setOnInviteClickListener(OnInviteClickListener listener) {
        // The handler sits on the whole invite container, not just the text. Each call replaces
        // the previous handler, and a null listener fails only when clicked.
        inviteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onInviteClick();
            }
        });
        return this;
    }

    /**
     * 设置邀请按钮文字
     */
    public MyInviteUserEmptyView setInviteText(String text) {
        inviteText.setText(StringUtils2.formatText(text));
        return this;
    }

    public MyInviteUserEmptyView setIconResource(int resourceId) {
        // Takes a drawable resource id and sets it as the background, not the image source.
        iconView.setBackground(getResources().getDrawable(resourceId));
        return this;
    }

    public MyInviteUserEmptyView setHintText(String text) {
        hintText.setText(StringUtils2.formatText(text));
        return this;
    }

    /**
     * 提示内容颜色
     */
    public MyInviteUserEmptyView setHintColor(int color) {
        // Expects a colour resource id, which is resolved here, not a colour value.
        hintText.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; only the invite container changes.
     */
    public MyInviteUserEmptyView setInviteVisibility(int visibility) {
        inviteLayout.setVisibility(visibility);
        return this;
    }

    public MyInviteUserEmptyView setFloatingVisibility(int visibility) {
        floatingView.setVisibility(visibility);
        return this;
    }

    public interface OnInviteClickListener {
        void onInviteClick();
    }
}
