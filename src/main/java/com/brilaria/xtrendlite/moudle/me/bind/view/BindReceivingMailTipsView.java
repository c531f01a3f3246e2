/*
 * Shows a fixed tips text, filled from an HTML-formatted string resource, inside this FrameLayout.
 * The text is centered or left-aligned depending on a boolean styleable attribute. Each
 * constructor hands its attributes to initAttrs, which reads the flag, inflates the layout into
 * this view and sets the text and gravity.
 */
package com.brilaria.xtrendlite.moudle.me.bind.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;


public class BindReceivingMailTipsView extends FrameLayout {

    private boolean centered = true;


    public BindReceivingMailTipsView(@NonNull Context context) {
        super(context);
        // No attribute set here, so initAttrs keeps its default and the text is centered.
        initAttrs(context,null);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        boolean isCenter = true;
        if(attrs!=null){
            // Index 0 of the BindReceivingMailTipsView styleable is read as the alignment flag; if
            // the attribute is absent the default true keeps the text centered.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, res.R.styleable.BindReceivingMailTipsView);
            isCenter = typedArray.getBoolean(0 ,true);
            // recycle must follow the last read, because the TypedArray may not be used after it.
            typedArray.recycle();
        }

        // Passing this as root attaches the inflated layout as a child, so the returned view is
        // this and the lookup below searches inside it.
        View view = LayoutInflater.from(context).inflate(com.rynatsa.xtrendlite.R.layout.view_bind_receiving_mail_tips,this);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(context.getString(com.rynatsa.xtrendlite.R.string.s16_179)));
        if(isCenter){
            tv_content.setGravity(Gravity.CENTER);
        }else {
            tv_content.setGravity(Gravity.LEFT);
        }
    }


    public BindReceivingMailTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public BindReceivingMailTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    public BindReceivingMailTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context,attrs);
    }

}
