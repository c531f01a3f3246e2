/*
 * Builds a titled input row from an inflated layout: a label, a text field, an optional tag, an
 * error icon, an arrow and a divider line. The constructor reads the title, three colours and the
 * tag from styled attributes before initView runs, so initView can apply them to the newly found
 * children. An error is shown by replacing the label text and tinting the label and divider with
 * the error colour. clearError restores the stored title and normal colours, and it also runs
 * whenever the field receives non-blank text.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;


/**
 * 文本输入框，带标题，输入框旁有错误标识的提示
 */
public class CashOutAddCardTextView extends LinearLayout {
	/**
	 * Child views are looked up in initView and stay null until the constructor has called it, so
	 * the methods that touch them depend on construction having finished.
	 */
	TextView label,editInput,tagView;
	ImageView errorIcon,arrowView;
	View divider;
	
	/**
	 * Fallback colours; the constructor overwrites them with styled values, using the same hex
	 * defaults when an attribute is absent.
	 */
	private int normalColor = Color.parseColor("#88A0C2");
	private int errorColor = Color.parseColor("#FF445A");
	private int dividerColor = Color.parseColor("#E0E2F0");
	/**
	 * title is what clearError puts back on the label after an error message has replaced it.
	 */
	private String title;
	private String tag;
	
	private void initView(Context context) {
		View view = View.inflate(context, R.layout.view_cashout_addcard_text, this);
		label  = (TextView) view.findViewById(R.id.text_input_lable);
		editInput  = (TextView) view.findViewById(R.id.edit_input);
		errorIcon  = (ImageView) view.findViewById(R.id.img_input_error);
		divider =  view.findViewById(R.id.view_spilt);
		tagView =  view.findViewById(R.id.tv_input_tag);
		arrowView =  view.findViewById(R.id.iv_to_details);
		label.setTextColor(normalColor);
		label.setText(title);
		divider.setBackgroundColor(dividerColor);
		// The tag shows only when non-empty; a null or empty tag hides its view with GONE, so it
		// takes no space.
		if(StringUtils2.isNotEmpty(tag)){
			tagView.setVisibility(VISIBLE);
			tagView.setText(tag);
		}else{
			tagView.setVisibility(GONE);
		}
		
		// 编辑框文字变化监听，错误状态时，当用户编辑输入后，恢复起始状态
		editInput.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
							int arg3) {
					}
					
					@Override
					public void afterTextChanged(Editable arg0) {
						// Whitespace-only input does not count, so typing spaces leaves an error
						// visible.
						if(arg0.toString().trim().length() > 0) {
							clearError();
						}	
					}
		});
		
	}
	
	public void disableInput() {
		editInput.setEnabled(false);
		editInput.setFocusable(false);
	}
	
	public CashOutAddCardTextView(Context context) {
		this(context, null);
	}

	/**
	 * seprate line properties
	 */
	public CashOutAddCardTextView setBottomLineVisible(boolean showBottomLine){
		// Uses INVISIBLE rather than GONE, so a hidden divider still keeps its space and the row
		// height does not change; returning this lets calls be chained.
		if(showBottomLine){
			divider.setVisibility(VISIBLE);
		}else{
			divider.setVisibility(INVISIBLE);
		}
		return this;
	}
	
	/**
	 * Takes a string resource id; the error text replaces the title on the label itself, so there
	 * is no separate error line.
	 */
	public void showErrorResId(int errorInfo) {
		label.setText(errorInfo);
		label.setTextColor(errorColor);
		errorIcon.setVisibility(View.VISIBLE);
		divider.setBackgroundColor(errorColor);
	}
	
	public void showErrorMessage(String errorInfo) {
		label.setText(errorInfo);
		label.setTextColor(errorColor);
		errorIcon.setVisibility(View.VISIBLE);
		divider.setBackgroundColor(errorColor);
	}
	/**
	 * Restores title, which is null when neither the attribute nor setTitle supplied one.
	 */
	public void clearError() {
		label.setText(title);
		label.setTextColor(normalColor);
		errorIcon.setVisibility(View.GONE);
		divider.setBackgroundColor(dividerColor);
	}
	
	public void setTitle(String title) {
		this.title = title;
		label.setText(this.title);
	}

	/**
	 * Marks the field as required by forcing the tag to an asterisk and showing it, replacing any
	 * tag read from attributes.
	 */
	public void setTitleMust(String title) {
		this.title = title;
		this.tag = "*";
		tagView.setText("*");
		tagView.setVisibility(View.VISIBLE);
		label.setText(this.title);
	}
	
	public CashOutAddCardTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}

	public CashOutAddCardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attribute index 0 gives the title, 1 the normal colour, 2 the error colour, 5 the
		// divider colour and 4 the tag. The array is recycled before initView, which uses only the
		// copied fields.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, res.R.styleable.CashOutAddCardInputView, defStyleAttr, 0);
		title = typedArray.getString(0);
		normalColor = typedArray.getColor(1, Color.parseColor("#88A0C2"));
		errorColor = typedArray.getColor(2, Color.parseColor("#FF445A"));
		dividerColor = typedArray.getColor(5, Color.parseColor("#E0E2F0"));
		tag = typedArray.getString(4);
		typedArray.recycle();
		// initView must come after the fields are read, because it applies title, tag and colours
		// once at inflation time.
		initView(context);
	}

	/**
	 * Trims surrounding whitespace, so a field holding only spaces returns an empty string.
	 */
	public String getInputText() {
		return editInput.getText().toString().trim();
	}

    /**
     * The whole row, not just the field, reacts to clicks; each click passes a new empty Message
     * to the callback and ignores its return value.
     */
    public void setClickHandler(final Handler.Callback callback) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.handleMessage(new Message());
            }
        });
    }

    /**
     * Hides the arrow with INVISIBLE, so its space stays reserved.
     */
    public void setArrowGone() {
	    arrowView.setVisibility(INVISIBLE);
    }

    public void setArrowVisible() {
        arrowView.setVisibility(VISIBLE);
    }

	/**
	 * Setting text triggers the same TextWatcher, so non-blank content also clears any error that
	 * is showing.
	 */
	public void setEditInput(String content) {
		editInput.setText(content);
	}
}
