/*
 * Paints a credit tips banner over one row of a RecyclerView after the rows themselves are drawn.
 * The target row is the adapter position in topSelectPosition, set by the constructor or by
 * setTopSelectPosition. On each draw pass, onDrawOver scans the attached children. For the child
 * that matches, it inflates the banner layout, sets its currency icon, measures it, lays it out at
 * screen width and draws it onto the canvas, shifted to that child's top.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ListUtils;

/**
 * Draws the credit tips layout over the item at the selected adapter position.
 */
public class CreditTipsDecoration extends RecyclerView.ItemDecoration {
    /**
     * Adapter position of the row that gets the banner; if that row is not attached, nothing is
     * drawn.
     */
    private int topSelectPosition;


    public CreditTipsDecoration(int topSelectPosition) {
        this.topSelectPosition = topSelectPosition;

    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Only attached children are checked, so the banner shows only while the target row is on
        // screen.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // A child that is being removed reports NO_POSITION (-1), which cannot match a
            // non-negative target.
            final int position = parent.getChildAdapterPosition(child);
            if (topSelectPosition == position) {

                // The banner width is the screen width, not the width of the RecyclerView.
                int width = ListUtils.getScreenWidth(parent.getContext());
                // The save count is restored after drawing, so the translate below does not shift
                // anything drawn later on this canvas.
                int saveCount = c.save();
                // The banner is inflated again on every draw pass for the matching row and is
                // never attached to the parent.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trade_hold_credit_tips, parent, false);
                ImageView iv_close = headerView.findViewById(com.landaria.echatsdk.R.id.iv_close);
                TextView tvCreditIcon = headerView.findViewById(R.id.tv_credit_icon);
                if (tvCreditIcon != null) {
                    Drawable drawable = ContextCompat.getDrawable(tvCreditIcon.getContext(), CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    if (drawable != null) {
                        // setCompoundDrawables draws with the bounds the drawable already has, so
                        // the bounds are set first from its minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCreditIcon.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                        LogUtil2.debug("Log", "这里要关闭奖励金提示蒙版");
                    }
                });
                LogUtil2.debug("Log", ">>>> " + headerView.getWidth() + " " + headerView.getHeight() + "  " + headerView.getMeasuredWidth() + "  " + headerView.getMeasuredHeight());
                // Both specs are UNSPECIFIED, so the screen width is only a hint and the view
                // picks its own measured size; the height spec also uses the width value.
                int specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
                int specHeight = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
                headerView.measure(specWidth, specHeight);
                LogUtil2.info("Log", ">>>> " + headerView.getWidth() + " " + headerView.getHeight() + "  " + headerView.getMeasuredWidth() + "  " + headerView.getMeasuredHeight());
                // measure and then layout give the view a real size. Width is fixed to the screen
                // width and height to the measured height, so draw paints a view with that size.
                headerView.layout(0, 0, width, headerView.getMeasuredHeight());
                LogUtil2.debug("Log", ">>>> 2 " + headerView.getWidth() + " " + headerView.getHeight() + "  " + headerView.getMeasuredWidth() + "  " + headerView.getMeasuredHeight());
                LogUtil2.debug("Log", ">>>> 3 " + c.getWidth());
                // This moves the canvas origin to the matching child's top edge at x = 0, so the
                // banner covers that row from its top.
                c.translate(0, (float) child.getTop());
                headerView.draw(c);
                c.restoreToCount(saveCount);
            }
        }
    }

    /**
     * The new position is used on the next draw pass; this method does not request one itself.
     */
    public void setTopSelectPosition(int topSelectPosition) {
        this.topSelectPosition = topSelectPosition;
    }
}
