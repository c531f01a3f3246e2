/*
 * Draws a tip bubble below one RecyclerView row and records where its close area sits, so a touch
 * listener can hit-test it. A caller picks the row with setTip and can hide the bubble with
 * setShowTip. On every pass, onDrawOver inflates the tip layout and points its arrow at the row's
 * tv_price_diff view. It then paints the bubble and stores a Rect in RecyclerView coordinates,
 * which getTipBounds hands out. Spacing between grid items comes from GridSpacingDecoration.
 */
package com.brilaria.xtrendlite.moudle.market.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration;

public class CreditTipsDecoration extends GridSpacingDecoration {

    private String tipText;
    /**
     * Adapter position of the row that gets the tip; it stays -1 until setTip is called.
     */
    private int tipPosition = -1;

    private Rect tipBounds = null;
    private boolean showTip = true;

    /**
     * When true, the bubble and its hit area end at the row's width instead of the screen width.
     */
    private boolean fullWidth = false;

    public CreditTipsDecoration(int space, int left, boolean fullWidth) {
        super(space, left);
        this.fullWidth = fullWidth;
    }

    public CreditTipsDecoration(int space, int left) {
        super(space, left);
    }

    public void setTip(int tipPosition, String tip) {
        this.tipPosition = tipPosition;
        tipText = tip;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (tipPosition == position && showTip) {
                int screenWidth = ListUtils.getScreenWidth(parent.getContext());
                TintTextView tvPriceDiff  = child.findViewById(R.id.tv_price_diff);

                int[] location = new int[2];
                tvPriceDiff.getLocationOnScreen(location);

                int price_diffWith = tvPriceDiff.getMeasuredWidth();
                LogUtil2.error("CreditTipsItemDecoration", "price_diffWith=" + price_diffWith + "=location=" + location[0]);

                // save and restoreToCount confine the translate below to this bubble, so later
                // drawing keeps the original origin.
                int layer = c.save();
                View tips_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_credit_itemdecoration_tips, null, true);

                // AT_MOST with the screen width lets the layout size itself to its content while
                // capping both sides, which gives the arrow a measured width for the margin math
                // below.
                tips_layout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST));

                ImageView iv_top_arrow = tips_layout.findViewById(R.id.iv_top_arrow);

                // Puts the arrow's centre under the centre of tv_price_diff: the distance from
                // that centre to the right screen edge, less 16dp and half the arrow. Example with
                // a 1080px screen, text at x=700 and 200px wide, 16dp=48px and a 40px arrow:
                // 1080-700-100-48-20 = 212px right margin.
                int rightMargin = screenWidth - location[0] - price_diffWith / 2 - child.getResources().getDimensionPixelOffset(R.dimen.margin_16dp) - iv_top_arrow.getMeasuredWidth() / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_top_arrow.getLayoutParams();
                layoutParams.rightMargin = rightMargin;

                iv_top_arrow.setLayoutParams(layoutParams);
                tips_layout.layout(0, 0, fullWidth ? child.getMeasuredWidth() : screenWidth, tips_layout.getMeasuredHeight());

                // Moves the origin to 24dp above the row's bottom edge, so the bubble overlaps the
                // row's lower part; x stays 0 because the bubble starts at the left edge.
                c.translate(0, child.getBottom() - child.getResources().getDimensionPixelOffset(R.dimen.margin_24dp));
                tips_layout.draw(c);

                c.restoreToCount(layer);

                if (tipBounds == null)
                    tipBounds = new Rect();

                int left,right,top,bottom;
                // The hit area is the 48dp strip at the right end of the bubble, from 16dp above
                // the row's bottom down to the bubble's bottom edge. child.getBottom() is relative
                // to the RecyclerView, so the Rect matches the MotionEvent coordinates an item
                // touch listener receives.
                left = fullWidth ? child.getMeasuredWidth() - child.getResources().getDimensionPixelSize(R.dimen.margin_48dp) : screenWidth -  child.getResources().getDimensionPixelSize(R.dimen.margin_48dp);
                right = fullWidth ? child.getMeasuredWidth() : screenWidth;
                top = child.getBottom() - tips_layout.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp);
                bottom = child.getBottom() - tips_layout.getContext().getResources().getDimensionPixelSize(R.dimen.margin_24dp) + tips_layout.getMeasuredHeight();
                LogUtil2.error("CreditTipsItemDecoration", "=left=" + left + "=right=" + right + "=top=" + top + "=bottom=" + bottom);

                tipBounds.set(left, top, right, bottom);

            }
        }
    }

    /**
     * Null until the tip has been drawn once; after that it holds the bounds from the latest draw.
     */
    public Rect getTipBounds() {
        return tipBounds;
    }

    public void setShowTip(boolean shotNewMsg) {
        showTip = shotNewMsg;
    }
}
