/*
 * KeyboardView that replaces the platform key drawing, since onDraw paints only what drawKeys
 * produces. For each key it draws a background, then either the delete icon or a label centered in
 * the key. Background, text size, color and typeface come from the keyboard's
 * NumberKeyboard.KeyStyle when it supplies them, and from the defaults set in initAttributes
 * otherwise. The attached keyboard must be a NumberKeyboard, since drawKeys casts it.
 */
package com.brilaria.xtrendlite.moudle.cashin.keyboard;

import android.annotation.TargetApi;
import android.content.Context;

import com.brilaria.xtrendlite.view.badge.DensityUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;

import java.util.List;

public class NumberKeyboardView extends KeyboardView {
	private static final String TAG = "BaseKeyboardView";

	private Drawable keyDrawable;

	/**
	 * Replaced by 24dp in pixels in initAttributes, which every constructor calls.
	 */
	private float keyTextSize = 22;
	private int keyTextColor = Color.BLACK;

	public NumberKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0,0);
	}

	public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr,0);
	}

	@TargetApi(21)
	public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Loads the shared key background, the default text size and the default text color; the style
	 * arguments are not read.
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		keyDrawable = getResources().getDrawable(R.drawable.bg_cashin_key);
		keyTextSize = DensityUtils.dp2px(context, 24);
		keyTextColor = ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf);
	}

	/**
	 * When the keyboard is shifted, labels shorter than three characters that start with a
	 * lowercase letter are upper-cased: "a" becomes "A", while "abc" stays as is.
	 */
	private CharSequence toDisplayLabel(CharSequence label) {
		if (getKeyboard().isShifted() && label != null && label.length() < 3
				&& Character.isLowerCase(label.charAt(0))) {
			return label.toString().toUpperCase();
		}
		return label;
	}

	private void drawKeys(Canvas canvas) {
		Keyboard keyboard = getKeyboard();
		if (keyboard == null) {
			return;
		}
		TextPaint textPaint = new TextPaint();
		// Never filled, so every padding offset below is zero and content spans the whole key.
		Rect paddingRect = new Rect();
		textPaint.setAntiAlias(true);
		textPaint.setColor(keyTextColor);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		NumberKeyboard.KeyStyle style = ((NumberKeyboard) getKeyboard()).getKeyStyle();

		List<Keyboard.Key> keys = getKeyboard().getKeys();
		if (keys == null || keys.size() <= 0) {
			return;
		}

		for (Keyboard.Key key : keys) {

			// A style icon replaces the shared background; keys without one all reuse the same
			// drawable.
			Drawable dr = style.getIcon(key);
			if (dr == null) {
				dr = keyDrawable;
			}
			dr.setState(key.getCurrentDrawableState());
			Rect bounds = dr.getBounds();
			// Bounds change only when the key's size differs, so equal-sized keys sharing the
			// drawable are not reset each time.
			if (key.width != bounds.right ||
					key.height != bounds.bottom) {
				dr.setBounds(0, 0, key.width, key.height);
			}
			// Key coordinates are relative to the view's padding; this translation is undone at
			// the end of the loop, so each key starts from the same origin.
			canvas.translate(key.x + left, key.y + top);
			dr.draw(canvas);

			// The delete key draws its own icon and no label, so it must define one.
			if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
				int lt = key.width - paddingRect.left - paddingRect.right
						- key.icon.getIntrinsicWidth();
				int tp = key.height - paddingRect.top - paddingRect.bottom
						- key.icon.getIntrinsicHeight();
				// Centers the icon: a 120 by 90 px key with a 48 by 48 icon gives offsets of 36
				// and 21.
				int l = lt / 2 + paddingRect.left;
				int t = tp / 2 + paddingRect.top;
				canvas.translate(l, t);
				key.icon.setBounds(0, 0, key.icon.getIntrinsicWidth(),
						key.icon.getIntrinsicHeight());
				key.icon.draw(canvas);
				canvas.translate(-l, -t);

			} else {
				int primaryCode = key.codes[0];
				CharSequence keyLabel = style.getLabel(key);
				if (keyLabel == null) {
					keyLabel = key.label;
				}
				String label = keyLabel == null ? null : toDisplayLabel(
						keyLabel).toString();

				if (label != null) {
					// The paint is shared across keys, so size, color and typeface are set for
					// every key, falling back to defaults, keeping one key's style from leaking
					// into the next.
					Float size = style.getTextSize(key);
					if (size != null) {
						textPaint.setTextSize(size);
					} else {
						textPaint.setTextSize(keyTextSize);
					}

					Integer textColor = style.getTextColor(key);
					if (textColor != null) {
						textPaint.setColor(textColor);
					} else {
						textPaint.setColor(keyTextColor);
					}

					Typeface font = style.getTypeface(key);
					if (font != null) {
						textPaint.setTypeface(font);
					} else {
						textPaint.setTypeface(Typeface.DEFAULT);
					}

					float labelHeight;
					textPaint.measureText(label);
					Rect lableRect = new Rect(0, 0, key.width - paddingRect.left
							- paddingRect.right, key.height
							- paddingRect.top - paddingRect.bottom);
					// Laid out at the full key width with centered alignment and 4px extra line
					// spacing.
					StaticLayout mModesLayout = new StaticLayout(label, textPaint, lableRect.width(),Layout.Alignment.ALIGN_CENTER, 1.0f, 4.0f, false);
					labelHeight = mModesLayout.getHeight();
					float labelX = 0;
					// Centers vertically: a 100 px key with a 40 px tall layout starts the text 30
					// px down.
					float labelY = (lableRect.height() - labelHeight) / 2;
					canvas.save();
					canvas.translate(lableRect.left + labelX, lableRect.top + labelY);
					mModesLayout.draw(canvas);
					canvas.restore();
					// Clears any shadow so it cannot carry over to later keys.
					textPaint.setShadowLayer(0, 0, 0, 0);
				}
			}

			canvas.translate(-key.x - left, -key.y - top);

		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawKeys(canvas);
	}
}
