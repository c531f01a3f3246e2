/*
 * Keeps the shape state for a rounded or circular view and does its drawing. loadAttributes must
 * run first: it reads the styled attributes and allocates bounds, path, clipRegion and paint, and
 * the other methods use these without null checks. onSizeChanged records the size and rebuilds the
 * path. drawBorder then uses that path to paint the stroke and mask everything outside the shape.
 * updateStrokeColor picks a stroke color from the view's current state flags and pushes it back
 * through RoundedViewDelegate.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

/**
 * 描述：圆角实现
 *
 */

public class RoundedDrawableHelper {

    /**
     * 圆角半径<br />
     * <p>
     * 8个值，每两个值表示1个角：左上角、右上角、右下角、左下角 x , y 半径
     */
    public float[] radii = new float[8];
    /**
     * 边框宽度，单位px
     */
    public int strokeWidth;
    /**
     * 边框颜色<br />
     * <p>
     * 未设置时为白色{@link Color#WHITE}
     */
    public int strokeColor;
    /**
     * 是否用圆形边框<br />
     * <p>
     * 圆形模式时，{@link #radii}的值将失效
     */
    public boolean roundAsCircle = false;
    /**
     * 是否需要在View中裁剪出圆角形状的canvas
     */
    public boolean clipBackground;
    /**
     * Fallback color for getColorForState: the color list's default, or white when no list is set.
     */
    public int defaultStrokeColor;

    public boolean holdState;
    /**
     * View size set by onSizeChanged, with its origin at 0,0. updatePath and drawBorder read its
     * width and height.
     */
    public RectF bounds;
    public ColorStateList strokeColors;
    public OnCheckedChangeListener listener;
    public Paint paint;
    public Path path;
    /**
     * Area of path limited to the padding box, rebuilt by each updatePath.
     */
    public Region clipRegion;

    /**
     * Builds an Android state set from the view's flags and resolves strokeColors against it. For
     * example, an enabled, pressed view gives {state_enabled, state_pressed}, so a pressed entry
     * in the list matches. Views that do not implement RoundedViewDelegate are ignored.
     */
    public void updateStrokeColor(View view) {
        if (!(view instanceof RoundedViewDelegate)) {
            return;
        }
        ArrayList<Integer> statusList = new ArrayList<>();
        // state_checkable is added only for Checkable views, and state_checked only when such a
        // view is checked.
        if (view instanceof Checkable) {
            statusList.add(android.R.attr.state_checkable);
            Checkable vi = (Checkable) view;
            if (vi.isChecked()) {
                statusList.add(android.R.attr.state_checked);
            }
        }
        if (view.isEnabled()) {
            statusList.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            statusList.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            statusList.add(android.R.attr.state_pressed);
        }
        if (view.isHovered()) {
            statusList.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            statusList.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            statusList.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            statusList.add(android.R.attr.state_window_focused);
        }
        // With no color list, or one that is not stateful, nothing is pushed and the current
        // stroke color stays.
        if (strokeColors != null && strokeColors.isStateful()) {
            int[] state = new int[statusList.size()];
            for (int i = 0; i < statusList.size(); i++) {
                state[i] = statusList.get(i);
            }
            int color = strokeColors.getColorForState(state, defaultStrokeColor);
            ((RoundedViewDelegate) view).setStrokeColor(color);
        }
    }

    /**
     * Each index is a position in the RCAttrs styleable. Per-corner sizes default to the radius at
     * index 2. For example, radius 8px with only top-left set to 16px gives radii
     * 16,16,8,8,8,8,8,8.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, res.R.styleable.RCAttrs);

        roundAsCircle = ta.getBoolean(1, false);

        strokeColors = ta.getColorStateList(7);
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = ta.getDimensionPixelSize(8, 0);
        clipBackground = ta.getBoolean(0, false);

        int radius = ta.getDimensionPixelSize(2, 0);
        int topLeftRadius = ta.getDimensionPixelSize(5, radius);
        int topRightRadius = ta.getDimensionPixelSize(6, radius);
        int bottomLeftRadius = ta.getDimensionPixelSize(3, radius);
        int bottomRightRadius = ta.getDimensionPixelSize(4, radius);
        // Recycled only after every read, because a TypedArray cannot be read after recycle.
        ta.recycle();

        // Each corner gets equal x and y radii, so every corner is a circular arc, ordered
        // clockwise from top-left.
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        // These are allocated only here, so onSizeChanged, updatePath or drawBorder would fail
        // with a null reference if loadAttributes had not run.
        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();

        // 抗锯齿画笔
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * 绘制View边框
     */
    public void drawBorder(Canvas canvas) {

        // The first pass erases a band of 2×strokeWidth centred on the path edge. The second pass
        // paints the stroke color at that same doubled width over the cleared band. After the
        // outside of the shape is masked below, only the inner strokeWidth pixels remain visible.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);// 画笔宽度加倍，在后面才好抠出去内边缘的一半
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // The stroke width is still the doubled value set above.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // Masking runs even when strokeWidth is 0, so content is always cut to the shape.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // On API 27 and below, DST_IN with the filled path keeps only the pixels inside the path.
        // Newer versions instead erase the view rectangle minus the path with DST_OUT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // 抠掉内部圆角区域范围外的图
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path outPath = new Path();
            // A new Path is built on each draw. Its rectangle covers the whole view, and
            // subtracting the path leaves just the corners or the area outside the circle.
            outPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);//整个View区域
            outPath.op(path, Path.Op.DIFFERENCE);//得到圆角区域以外的部分
            canvas.drawPath(outPath, paint);
        }
    }

    /**
     * 尺寸变化时更新区域
     */
    public void onSizeChanged(View view, int w, int h) {
        // Must run before drawBorder, because path stays empty until the first updatePath.
        bounds.set(0, 0, w, h);

        updatePath(view);
    }

    /**
     * The clip rectangle is the view bounds inset by padding. For example, a 200×100 view with
     * 10px padding gives a clip of 180×80, a circle radius of 40 and a centre at (100,50).
     */
    public void updatePath(View view) {

        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF clip = new RectF();
        clip.left = view.getPaddingLeft();
        clip.top = view.getPaddingTop();
        clip.right = width - view.getPaddingRight();
        clip.bottom = height - view.getPaddingBottom();

        path.reset();
        if (roundAsCircle) {
            float minWH = clip.width() >= clip.height() ? clip.height() : clip.width();
            float r = minWH / 2;
            // The centre comes from the full view size using int division, not from the clip, so
            // uneven padding moves the circle off the clip's centre. An odd width such as 201
            // gives x = 100.
            PointF centerPoint = new PointF(width / 2, height / 2);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(centerPoint.x, centerPoint.y, r, Path.Direction.CW);
                // These move-only points after the circle add no drawn segment.
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                // addCircle starts its own contour, so this move draws nothing.
                path.moveTo(clip.left, centerPoint.y - r);
                path.addCircle(centerPoint.x, centerPoint.y, r, Path.Direction.CW);
            }
        } else {
            // Uses radii as loaded or set. Circle mode ignores them.
            path.addRoundRect(clip, radii, Path.Direction.CW);
        }
        // 以裁剪区域为边界设定Region
        Region region = new Region((int) clip.left, (int) clip.top, (int) clip.right, (int) clip.bottom);
        clipRegion.setPath(path, region);
    }

    /**
     * Callback type for checked-state changes, which a view can keep in the listener field.
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked state of a compound button has changed.
         *
         * @param buttonView The compound button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(View buttonView, boolean isChecked);
    }
}
