/*
 * Adds a tip bubble with a time string over one selected adapter position, on top of the spacing
 * handled by GridSpacingDecoration. setTipData stores the position and text. onDrawOver then draws
 * the bubble over the list whenever that item is on screen and the text is non-empty.
 */
package com.brilaria.xtrendlite.moudle.home.view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration;

public class EconomicTipsDecoration extends GridSpacingDecoration {
    /**
     * With the empty showTime default, nothing is drawn until setTipData supplies text.
     */
    private int selectedPosition = -1;
    private String showTime = "";

    public EconomicTipsDecoration(int mHorizontalSpacing, int mVerticalSpacing) {
        super(mHorizontalSpacing, mVerticalSpacing);
    }

    /**
     * Does not redraw the list; the new tip shows on the next draw pass.
     */
    public void setTipData(int topSelectPosition,String showTime){
        this.showTime = showTime;
        this.selectedPosition = topSelectPosition;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i=0;i<childCount;i++){
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (selectedPosition == position && !showTime.isEmpty()){
                int viewWidth = ListUtils.getScreenWidth(parent.getContext());
                int checkpoint = c.save();
                // The tip view has no parent, so it is inflated, measured up to the screen width
                // and laid out anew on every matching draw.
                View tips = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_economics_tips,null,true);
                ((TextView)tips.findViewById(R.id.tv_calendar_time)).setText(showTime);
                tips.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(viewWidth,View.MeasureSpec.AT_MOST));
                tips.layout(0,0,viewWidth,tips.getMeasuredHeight());
                // Places the tip's top margin_10dp above the item's top, at x 0. For example, top
                // 200 and a 30-pixel margin draw it at 170. restoreToCount afterwards keeps this
                // shift from reaching later drawing.
                c.translate(0,view.getTop() - view.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
                tips.draw(c);
                c.restoreToCount(checkpoint);
            }
        }
    }
}
