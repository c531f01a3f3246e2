package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.SmsCodeHelpBinding;

/**
 * The "did not get the code?" help under a code input. It shows the help text it was given
 * (showHelp) and keeps what the screen told it about the code: whether a voice call can deliver
 * it, the phone's country code, the code length and the attempt limit. When the help appears, the
 * screen's scroll view is moved so it can be seen.
 */
public class SmsCodeHelpViewGroup extends FrameLayout {

    private final SmsCodeHelpBinding binding;
    private boolean supportVoice;
    private String telCode;
    private View rootView;
    private View scrollView;
    private int mode;
    private int codeLength;
    private int maxCount;

    public SmsCodeHelpViewGroup(Context context) {
        this(context, null);
    }

    public SmsCodeHelpViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeHelpViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SmsCodeHelpBinding.inflate(LayoutInflater.from(context), this, true);
        binding.helpTips.setVisibility(GONE);
    }

    /** Whether the code can also come by a voice call for this number. */
    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public boolean isVoiceEnabled() {
        return supportVoice;
    }

    public SmsCodeHelpViewGroup setTelCode(String telCode) {
        this.telCode = telCode;
        return this;
    }

    public String getTelCode() {
        return telCode;
    }

    /** The screen's root, which the help keeps in view; returns this for chaining. */
    public SmsCodeHelpViewGroup attachTo(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public SmsCodeHelpViewGroup bindRootView(View rootView) {
        return attachTo(rootView);
    }

    /** The scroll view that is moved to show the help. */
    public SmsCodeHelpViewGroup attachScrollView(View scrollView) {
        this.scrollView = scrollView;
        return this;
    }

    public SmsCodeHelpViewGroup setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public SmsCodeHelpViewGroup setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        return this;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public SmsCodeHelpViewGroup setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** Shows the help text (hides the help when it is empty) and brings it into view. */
    public void showHelp(CharSequence helpInfo) {
        if (TextUtils.isEmpty(helpInfo)) {
            binding.helpTips.setVisibility(GONE);
            return;
        }
        binding.helpTips.setText(helpInfo);
        binding.helpTips.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                // Scroll parents (the attached scroll view among them) move the help into sight.
                requestRectangleOnScreen(new Rect(0, 0, getWidth(), getHeight()), scrollView == null && rootView == null);
            }
        });
    }
}
