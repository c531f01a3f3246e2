/*
 * Compound view that inflates the number-keyboard layout into itself and hands its keyboard,
 * container, keyboard area, recommendation list and rate label to subclasses through protected
 * getters. Every constructor calls super first and then initViews, so the child references are set
 * before any getter can be used.
 */
package com.brilaria.xtrendlite.moudle.cashin.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

public class CashinKeyboardView extends LinearLayout {
    private KeyboardView keyboardView;
    private LinearLayout keyboardContainer;
    private LinearLayout keyboardArea;
    private RecyclerView recommendList;
    private TextView rateText;

    public CashinKeyboardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The layout is attached to this LinearLayout, so inflate returns this view and the lookups
     * search its new children; an id missing from the layout leaves the matching field null.
     */
    private void initViews(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_keyboard_number_view, this, true);
        keyboardView = view.findViewById(R.id.keyboard_view);
        keyboardContainer = view.findViewById(R.id.keyboard_container);
        recommendList = view.findViewById(R.id.keyboard_recommend);
        rateText = view.findViewById(R.id.tv_keyboard_rate);
        keyboardArea = view.findViewById(R.id.keyboard_area);
    }

    public CashinKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CashinKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CashinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Protected, so only subclasses and classes in this package reach the inner views.
     */
    protected KeyboardView getKeyboardView() {
        return keyboardView;
    }

    protected LinearLayout getKeyboardContainer() {
        return keyboardContainer;
    }

    protected LinearLayout getKeyboardArea() {
        return keyboardArea;
    }

    protected TextView getRateText() {
        return rateText;
    }

    protected RecyclerView getRecommendList() {
        return recommendList;
    }
}
