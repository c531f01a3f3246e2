/*
 * Reserves space under the last adapter item of a RecyclerView and paints an inflated footer
 * layout into it. getItemOffsets adds bottomHeight as the bottom inset of the last item, and
 * onDraw calls drawVertical. drawVertical inflates, measures and lays out the footer on every
 * pass, moves the canvas to the last item's bottom and draws the footer there. In option mode a
 * different footer layout is used, and the area of its add-product button is stored in decorRect
 * for getDecorRect. drawBottomView controls both the offsets and the drawing.
 */
package com.brilaria.xtrendlite.moudle.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.DensityUtils;

/**
 * ItemDecoration 在RecyclerView.ItemDecoration中，提供了3个空方法供子类覆写。
 * getItemOffsets：用于设置Item的偏移量。
 * onDraw：这里的会在Item draw之前绘制，绘制内容在Item底部之下，所以有可能被Item View自身给覆盖。
 * onDrawOver：在Item被draw完成之后再绘制，所以绘制内容一定在Item View自身之上。
 *
 *
 * Canvas是画布。在RecyclerView的对应回调方法中可以通过Canvas的绘制方法实现自定义"画面"的需求。
 *
 * Paint是画笔。用它来确定画什么内容，是空心圆，还是实心圆，是多粗的线，什么颜色的线等等。一句话：告诉Canvas我要画的形状是怎么画。
 *
 * Rect用来定义区域，该类有四个字段，left、right、top、bottom，可以这样认为，它的位置就是参与绘制的元素的位置，这个很好玩，因为可以用math的方式来确定坐标。：）
 *
 */
public class BottomFooterDecoration extends RecyclerView.ItemDecoration {


    /**
     * drawBottomView
     * ① 先获取该列表是否存在[绘制底部view]
     * 存在则绘制
     * 不存在则停止绘制
     */
    boolean drawBottomView = false;
    /**
     *目前是否是选修模式
     */
    boolean option = false;

    private static final String TAG = "a";
    /**
     * Minimum footer height in pixels, which is also the inset given to the last item. The option
     * constructor and setHeightForClear replace it with dimension resources.
     */
    int bottomHeight = DensityUtils.dpToPx(142);
    /**
     * Set only through setHeightForClear and read back by getCleared.
     */
    boolean cleared = false;
    private Context context;
    /**
     * Created lazily on the first footer draw and overwritten only in option mode, so it stays
     * null until the last item has been drawn at least once.
     */
    private Rect decorRect = null;
    /**
     * Created only by the option constructor.
     */
    private Paint paint = null;

    /**
     * Leaves context null, so this instance must not be used with option turned on.
     */
    public BottomFooterDecoration(boolean drawBottomView) {
        this.drawBottomView = drawBottomView;
    }

    /**
     * 是否为选修模式
     */
    public BottomFooterDecoration(Context context, boolean drawBottomView,boolean option) {
        this.context = context;
        this.drawBottomView = drawBottomView;
        this.option = option;
        // Option mode uses the taller 214dp height from the start, so the inset matches the
        // optional footer.
        if(option){
            bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.margin_214dp);
            paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);
        }
    }


    public void setHeightForClear(Context context, boolean cleared) {
        this.cleared = cleared;
        // Only a true value recalculates the height. Passing false records the flag but keeps the
        // current bottomHeight.
        if (cleared) {
            if(option){
                bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.margin_214dp);
            } else {
                bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.margin_142dp);
            }
        }
    }

    /**
     * 可以给每个item加上分割线
     * parent.getChildAdapterPosition(view) 获取的是item在adapter中的总位置
     * parent. getChildAt(index) 获取的是item在RecyclerView中的可见位置
     * @param outRect 根据outRect设置Item与Item之间的间隔
     * @param view 当前item
     * @param parent recycleView
     * @param state
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // When drawing is off, outRect keeps whatever the superclass set, so no inset is added.
        if (drawBottomView) {
            // Compares the view's adapter position with the last index. With 10 items, only the
            // view at position 9 gets the bottomHeight inset.
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                outRect.set(0, 0, 0, bottomHeight);
            } else {
                // Every other item gets a zero inset, which clears any value left over from a
                // recycled view.
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The footer is drawn in onDraw, that is, beneath the item views.
        if (parent.getLayoutManager() != null && drawBottomView) {
            drawVertical(c, parent);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * 在列表最后一个item下方绘制footer view
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Only attached children are scanned, so nothing is drawn unless the last item is on
        // screen.
        final int childCount = parent.getChildCount();//当前recyclerView 可见item个数
        final int totalCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;//adapter的数据总个数
        int remainHeight = parent.getMeasuredHeight(); //RV的总高度
        int height = bottomHeight;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i); //根据索引获取当前item
            final int pos = parent.getChildAdapterPosition(child); //获取当前item在Adapter中的位置

            child.getMeasuredHeight();

            if (totalCount - 1 == pos) {//当前是列表最后一个item，则绘制
                //bottomHeight计算
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager != null){
                    View view = layoutManager.findViewByPosition(pos);
                    if (view != null) {
                        final int viewHeight = view.getHeight();
                        final int top = view.getTop();
                        final int bottom = view.getBottom();

                        // Space left below the last item. With an RV height of 2000, a bottom of
                        // 1500 and a bottomHeight of 426, tempHeight is 500, so the footer grows
                        // to 500. With a bottom of 1800, tempHeight is 200 and the height stays
                        // 426.
                        final int tempHeight = remainHeight - bottom;//剩余高度 = 父布局总高度 - childView最底部距离 RV 最顶部的高度
                        if (tempHeight > bottomHeight)  // 剩余高度大于最小高度时 填充全部高度
                            height = tempHeight;
                        Log.e(TAG, "RecycleView " + "getTop:" + top + " getBottom:" + bottom + " itemHeight:" + viewHeight + " minHeight:" + bottomHeight);
                        final int measuredWidth = parent.getWidth();//父布局宽度
                        // Saving and restoring around the translate keeps the shifted origin from
                        // affecting later drawing on the same canvas.
                        final int count = canvas.save();  //保存当前画布状态，绘制完毕后恢复画布
                        View footerView = null;
                        if (option) {
                            // Inflated with a null parent, so layout params from the root are not
                            // applied. It is inflated again on every draw.
                            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_pinxuan_optional_view, null, true);
                        } else {
                            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_pinxuan_view, null, true);
                        }
                        // AT_MOST caps the footer at the RV's width and full height, but the
                        // layout call below still forces the chosen height.
                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(remainHeight, View.MeasureSpec.AT_MOST);
                        footerView.measure(widthMeasureSpec, heightMeasureSpec);
                        footerView.layout(0, 0, measuredWidth, height);

                        // Moves the origin to the last item's bottom, so the footer's top edge
                        // lines up with the bottom of that item.
                        canvas.translate(0, bottom);//将画布移动到最后一个item底部，下面绘制在此区域
                        footerView.draw(canvas);
                        canvas.restoreToCount(count);//恢复画布
                        if (decorRect == null){
                            decorRect = new Rect();
                        }
                        if (option){
                            //记录footer中添加按钮的区域
                            AppTextView textView = footerView.findViewById(R.id.tv_add_product);
                            // Centres the button area horizontally. With a width of 1080 and a
                            // text width of 300, offsetX is 390 and the rect runs from 390 to 690.
                            int offsetX = (measuredWidth - textView.getMeasuredWidth())/2;
                            // The last item's bottom, plus any extra height beyond the 214dp
                            // footer, plus the button's top within its parent (bottom minus
                            // height). For example, 1500 + (700 − 642) + 100 = 1658. The formula
                            // treats the extra height as lying above the button.
                            int offsetY = bottom +(height - context.getResources().getDimensionPixelSize(R.dimen.margin_214dp))+(textView.getBottom() - textView.getHeight());
                            // The rect is 40dp tall, measured from offsetY and not from the
                            // button's own height.
                            decorRect.set(offsetX, offsetY, measuredWidth-offsetX, offsetY+ com.brilaria.xtrendlite.view.badge.DensityUtils.dpToPx(context,40));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null until a footer has been drawn, and is updated only in option mode.
     */
    public Rect getDecorRect() {
        return decorRect;
    }

    public boolean getCleared() {
        return this.cleared;
    }

    public boolean getDrawBottomView() {
        return drawBottomView;
    }

    public boolean getOption(){
        return this.option;
    }

    public void setDrawBottomView(boolean drawBottomView) {
        this.drawBottomView = drawBottomView;
    }

    /**
     * Changes the inflated layout and decorRect handling but not bottomHeight. The option branch
     * of drawVertical reads context, which only the three-argument constructor sets.
     */
    public void setOption(boolean option){
        this.option = option;
    }
}
