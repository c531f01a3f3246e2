/*
 * A vertical layout that takes an EditText added to it, directly or inside one of its marker
 * wrapper layouts, and moves it into a horizontal input frame followed by clear and
 * password-toggle buttons. Once the EditText arrives, setEditText hooks its focus listener,
 * attaches the end buttons and sets up both delegates. It also moves the field's background onto
 * the frame, tinting the frame by state and making the field's own background transparent. Focus
 * changes then update the frame's pressed state, its tint and the clear icon's visibility.
 * Attribute values read in the constructor are stored and used when the EditText is attached or an
 * error is set.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.rynatsa.xtrendlite.R;

@SuppressLint("RestrictedApi")
public class MTextInputLayout extends LinearLayout {
    private static final String TAG = MTextInputLayout.class.getSimpleName();
    /**
     * Set by setEditText and read by the delegates through getEditText; it stays null until an
     * EditText child is added.
     */
    EditText editText;
    private final LinearLayout inputFrame;
    private final LinearLayout endLayout;
    private final CheckableImageButton clearIconButton, passwordToggleButton;
    private boolean passwordToggleEnabled;
    private boolean clearEnabled;
    private Drawable passwordToggleIcon;
    private Drawable clearIconDrawable;
    private Drawable editTextBackground;
    private ColorStateList backgroundTintList;
    /**
     * Created lazily by the setup methods and reused on later calls.
     */
    private ClearTextDelegate clearTextDelegate;
    private PasswordToggleDelegate passwordToggleDelegate;

    private ColorStateList errorIconTintList;
    private float errorTextPadding;

    private float endIconSize;
    private final TextInputErrorDelegate errorIndicator = new TextInputErrorDelegate(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Installed on the EditText by setEditText. Pressed and focusable are set before
     * updateInputBackgroundTint so the refreshed state feeds the tint, and only then is the clear
     * icon shown or hidden.
     */
    final OnFocusChangeListener editTextFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.d(TAG, "-->  editTextFocusLis onFocusChange hasFocus:" + hasFocus);
            if (inputFrame != null) {
                inputFrame.setPressed(hasFocus);
                inputFrame.setFocusable(hasFocus);

                updateInputBackgroundTint();
            }

            if (clearTextDelegate != null) {
                clearTextDelegate.onEditTextFocusChanged(v, hasFocus);
            }

        }
    };

    public MTextInputLayout(Context context) {
        this(context, null);
    }

    public MTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, com.netease.nim.uikit.R.attr.textInputStyle);
    }

    public MTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setWillNotDraw(false);
        // Lets this layout's drawable state include its children's states, such as focus of the
        // EditText, which the delegates' getMergedDrawableState reads.
        setAddStatesFromChildren(true);

        inputFrame = new LinearLayout(context);
        inputFrame.setOrientation(LinearLayout.HORIZONTAL);
        // The frame likewise takes on its children's states, so focus in the field reaches the
        // frame's background.
        inputFrame.setAddStatesFromChildren(true);
        addView(inputFrame);


        // Holds both end buttons but is not attached here. setEditText adds it to the frame after
        // the EditText, so the buttons sit at the frame's end.
        endLayout = new LinearLayout(context);
        endLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        clearIconButton = new CheckableImageButton(getContext());
        LayoutParams clearLayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clearLayParams.gravity = Gravity.CENTER;
        clearIconButton.setLayoutParams(clearLayParams);
        clearIconButton.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        clearIconButton.setVisibility(View.VISIBLE);
        endLayout.addView(clearIconButton);

        passwordToggleButton = new CheckableImageButton(getContext());
        LayoutParams passwordLayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        passwordLayParams.gravity = Gravity.CENTER;
        passwordToggleButton.setLayoutParams(passwordLayParams);
        passwordToggleButton.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        endLayout.addView(passwordToggleButton);
        passwordToggleButton.setVisibility(View.VISIBLE);

        // Reads the theme's default EditText background, which updateEditTextBackground later
        // moves onto the input frame.
        int[] attributes = new int[] {android.R.attr.editTextBackground};
        TypedArray a = context.obtainStyledAttributes(attributes);
        editTextBackground = a.getDrawable(0);
        a.recycle();

        // The indices below read entries of the MTextInputLayout styleable by position; both
        // enable flags default to true when unset.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, res.R.styleable.MTextInputLayout, defStyleAttr, 0);

        passwordToggleEnabled = styledAttributes.getBoolean(6, true);
        if(styledAttributes.hasValue(5)) {
            passwordToggleIcon = styledAttributes.getDrawable(5);
        }

        clearEnabled = styledAttributes.getBoolean(1, true);
        if(styledAttributes.hasValue(0)) {
            clearIconDrawable = styledAttributes.getDrawable(0);
        }

        if(styledAttributes.hasValue(7)) {
            backgroundTintList = styledAttributes.getColorStateList(7);
        }

        errorIconTintList = styledAttributes.getColorStateList(3);
        errorTextPadding = styledAttributes.getDimensionPixelSize(4, 0);

        endIconSize = styledAttributes.getDimension(2, 0);

        styledAttributes.recycle();

        // Overrides only the width, so height stays wrap_content; a size of 0 or less leaves both
        // buttons at their intrinsic width.
        if(endIconSize > 0) {
            LinearLayout.LayoutParams cLayout = (LinearLayout.LayoutParams)clearIconButton.getLayoutParams();
            cLayout.width = (int)endIconSize;
            LinearLayout.LayoutParams pLayout = (LinearLayout.LayoutParams)passwordToggleButton.getLayoutParams();
            pLayout.width = (int)endIconSize;
        }

    }

    /**
     * Expects the EditText to be in the frame already, because endLayout is appended after it and
     * the delegates' updateEndIcon needs getEditText to be non-null. The password toggle is set up
     * before the clear icon.
     */
    private void setEditText(EditText edit) {
        this.editText = edit;

        edit.setOnFocusChangeListener(editTextFocusListener);
        LayoutParams endLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0.0f);
        inputFrame.addView(endLayout, endLp);
        setupPasswordToggle(this.passwordToggleEnabled);
        setupClearEndIcon(this.clearEnabled);

        updateEditTextBackground();
    }

    /**
     * The background falls back from the theme drawable to the field's own background. The tint
     * falls back from the styled attribute to the field's tint, then to the stock selector.
     * Padding is zeroed afterwards to drop the inset padding that setBackground takes from the
     * drawable.
     */
    private void updateEditTextBackground(){
        EditText editText = getEditText();
        if (editText == null){
            return;
        }

        if(inputFrame != null) {
            if(editTextBackground == null) {
                editTextBackground = editText.getBackground();
            }
            inputFrame.setBackground(editTextBackground);
            inputFrame.setPadding(0, 0, 0, 0);

            if(backgroundTintList == null) {
                backgroundTintList = editText.getBackgroundTintList();
            }

            if(backgroundTintList == null) {
                backgroundTintList = AppCompatResources.getColorStateList(getContext(), R.color.abc_text_btn_text_color_selector);
            }

            inputFrame.setBackgroundTintList(backgroundTintList);

            // The field's own background is then made transparent, so only the frame's background
            // shows, spanning both the field and its buttons.
            setEditTextBackTransparent();
        }
    }

    /**
     * Marker wrapper types: addView searches inside these for an EditText instead of adding them
     * directly.
     */
    public static class InputFrameLayout extends FrameLayout {

        public InputFrameLayout(@NonNull Context context) {
            super(context);
        }

        public InputFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public InputFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    public static class InputLinearLayout extends LinearLayout {

        public InputLinearLayout(Context context) {
            super(context);
        }

        public InputLinearLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public InputLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }


    public static class InputRelativeLayout extends RelativeLayout {

        public InputRelativeLayout(Context context) {
            super(context);
        }

        public InputRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InputRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    }

    /**
     * Depth-first search in which a later match replaces an earlier one, so the last EditText in
     * child order wins; with two fields the second is returned. Returns null for an empty group or
     * when no match is found.
     */
    private EditText findEditText(ViewGroup vg) {
        int count = vg.getChildCount();
        if (count > 0) {
            EditText edit = null;
            for (int i = 0; i < count; i++) {
                View childAt = vg.getChildAt(i);
                if (childAt instanceof EditText) {
                    edit = (EditText) childAt;
                } else if(childAt instanceof ViewGroup ){
                    EditText nested = findEditText((ViewGroup)childAt);
                    if (nested != null) {
                        edit = nested;
                    }
                }
            }

            return edit;
        }

        return null;
    }

    @Override
    public void addView(@NonNull View child, final int index, @NonNull final ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            // Zero width with weight 1 lets the field take all the frame width left after the end
            // buttons. Horizontal margins are cleared and vertical gravity is forced to center.
            LayoutParams lp = new LayoutParams(0, params.height, 1.0f);
            lp.setMargins(0, lp.topMargin, 0, lp.bottomMargin);
            lp.gravity = lp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK | Gravity.CENTER_VERTICAL;
            inputFrame.addView(child, lp);

            LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            inputFrame.setLayoutParams(lp2);
            inputFrame.setPadding(0, 0, 0, 0);

            EditText edit = (EditText) child;
            setEditText(edit);
        }else if(child instanceof InputFrameLayout
                || child instanceof InputLinearLayout
                || child instanceof InputRelativeLayout){

            EditText edit = findEditText((ViewGroup)child);

            if(edit != null) {
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
                lp.gravity = lp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK | Gravity.CENTER_VERTICAL;
                params.width = LayoutParams.MATCH_PARENT;
                inputFrame.addView(child, lp);
                inputFrame.setPadding(0, 0, 0, 0);

                setEditText(edit);
            }else{
                // A wrapper with no EditText inside is added to this layout like any other child.
                super.addView(child, index, params);
            }

        } else {
            super.addView(child, index, params);
        }

    }

    public void logViewState(View view, String noteStr){
        boolean enabled = view.isEnabled();
        boolean focused = view.isFocused();
        boolean pressed = view.isPressed();
        Log.i(TAG, "获取当前背景状态 "+noteStr+" \n enabled：" + enabled + "\n focused：" + focused + "\n pressed：" + pressed);
    }

    /**
     * Snaps the background to its current state without a transition and refreshes the frame's
     * state. It then resolves one color from the EditText's drawable state, not the frame's, and
     * applies it as a fixed tint. It returns early when the frame has no background or the tint
     * list is null or not stateful.
     */
    public void updateInputBackgroundTint() {
        if(inputFrame == null){
            return;
        }

        Drawable drawable2 = inputFrame.getBackground();
        if (drawable2 != null) {
            DrawableCompat.jumpToCurrentState(drawable2);
        }

        inputFrame.refreshDrawableState();

        Drawable background = inputFrame.getBackground();
        if (background == null) {
            return;
        }

        ColorStateList colorStateList = backgroundTintList;
        if(colorStateList == null || !colorStateList.isStateful()){
            return;
        }


        logViewState(editText, "editText");
        logViewState(inputFrame, "inputLayout");

        int selectedColor = colorStateList.getColorForState(editText.getDrawableState(), colorStateList.getDefaultColor());
        background = DrawableCompat.wrap(background).mutate();
        DrawableCompat.setTintList(background, ColorStateList.valueOf(selectedColor));

        inputFrame.setBackground(background);
    }

    public ClearTextDelegate getClearTextDelegate() {
        return clearTextDelegate;
    }

    /**
     * The attribute drawable is set after setupEndIcon and before updateEndIcon, so it replaces
     * the default icon; callers may keep the returned delegate for later changes.
     */
    public ClearTextDelegate setupClearEndIcon(boolean enabled) {
        if(clearTextDelegate == null) {
            clearTextDelegate = new ClearTextDelegate(this);
        }

        clearTextDelegate.setupEndIcon(enabled, this.clearIconButton);

        if(this.clearIconDrawable != null) {
            this.clearIconButton.setImageDrawable(this.clearIconDrawable);
        }

        clearTextDelegate.updateEndIcon();

        return clearTextDelegate;
    }

    /**
     * Follows the same order as setupClearEndIcon: store the button, apply any attribute icon,
     * then update.
     */
    public PasswordToggleDelegate setupPasswordToggle(boolean passwordToggleEnabled) {
        if(passwordToggleDelegate == null) {
            passwordToggleDelegate = new PasswordToggleDelegate(this);
        }

        passwordToggleDelegate.setToggleView(passwordToggleEnabled, this.passwordToggleButton);

        if(this.passwordToggleIcon != null) {
            this.passwordToggleButton.setImageDrawable(this.passwordToggleIcon);
        }

        passwordToggleDelegate.updateEndIcon();

        return passwordToggleDelegate;
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    @NonNull
    public LinearLayout getInputFrame() {
        return inputFrame;
    }

    /**
     * Tints the field's own background transparent instead of removing it, so the drawable and its
     * padding stay. setBackground runs only if wrapping produced a new object.
     */
    public void setEditTextBackTransparent(){
        EditText editText = getEditText();
        if (editText == null){
            return;
        }

        Drawable editBackground = editText.getBackground();
        if(editBackground != null) {
            editBackground = DrawableCompat.wrap(editBackground).mutate();
            DrawableCompat.setTintList(editBackground, AppCompatResources.getColorStateList(getContext(), android.R.color.transparent));
        }
        if (editText.getBackground() != editBackground) {
            editText.setBackground(editBackground);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        EditText editText = getEditText();
        if(editText != null) {
            editText.setEnabled(enabled);

            if(enabled == false && inputFrame != null){
                inputFrame.setFocusable(false);
                inputFrame.setPressed(false);
            }
        }


        super.setEnabled(enabled);
        updateInputBackgroundTint();
    }

    /**
     * Empty text while errors are off is ignored, non-empty text turns errors on and shows the
     * message, and empty text while errors are on hides it. The tint and errorTextPadding, passed
     * as the text size, reach the indicator only when errorIconTintList is set.
     */
    public void setError(@Nullable final CharSequence errorText) {
        TextInputErrorDelegate indicator = this.errorIndicator;
        if(indicator == null) return;

        ColorStateList iconTint = this.errorIconTintList;
        if(iconTint != null) {
            indicator.setErrorTintList(iconTint);
            indicator.setErrorTextSize(this.errorTextPadding);
        }

        if (!indicator.isErrorEnabled()) {
            if (TextUtils.isEmpty(errorText)) {
                // If error isn't enabled, and the error is empty, just return
                return;
            }
            // Else, we'll assume that they want to enable the error functionality
            indicator.setErrorEnabled(true);
        }

        if (!TextUtils.isEmpty(errorText)) {
            indicator.showError(errorText);
        } else {
            indicator.hideError();
        }
    }

    /**
     * Tints the clear icon and changes nothing when the icon has no drawable. Passing null stores
     * null and clears the drawable's tint.
     */
    public void setErrorIconTintList(@Nullable ColorStateList errorIconTint) {
        this.errorIconTintList = errorIconTint;

        Drawable drawable = this.clearIconButton.getDrawable();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, errorIconTint);
        }
        if (this.clearIconButton.getDrawable() != drawable) {
            clearIconButton.setImageDrawable(drawable);
        }
    }

    /**
     * With false, the current frame background is tinted transparent. With true, a fresh theme
     * background is loaded, which carries no state tint until updateInputBackgroundTint runs, for
     * example on the next focus change.
     */
    public void setInputBackEnableTransparent(boolean enable){
        if (inputFrame == null){
            return;
        }

        if (!enable) {
            Drawable background = inputFrame.getBackground();
            if(background != null) {
                background = DrawableCompat.wrap(background).mutate();
                DrawableCompat.setTintList(background, AppCompatResources.getColorStateList(getContext(), android.R.color.transparent));
            }

            inputFrame.setBackground(background);
        }else{
            int[] attributes = new int[] {android.R.attr.editTextBackground};
            TypedArray a = getContext().obtainStyledAttributes(attributes);
            editTextBackground = a.getDrawable(0);
            a.recycle();
            inputFrame.setBackground(editTextBackground);
        }
    }

}
