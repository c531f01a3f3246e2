/*
 * Draws an ImageView's picture clipped to a circle with an optional ring border, or to a rounded
 * rectangle over the whole view. Every image setter converts its input to a Bitmap and calls
 * updateShader. updateShader wraps the bitmap in a BitmapShader, derives the image and border
 * radii from the current view size, and asks updateMatrix to scale and centre the bitmap like a
 * centre crop. onSizeChanged repeats that work once the view has real dimensions. Setup requested
 * before the constructor body runs is deferred through pendingSetup and replayed once isReady is
 * set.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;


public class CircleImageView extends ImageView {

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;
    private static final int DEFAULT_BORDER_WIDTH = 0;

    private static final int SHAPE_ROUND_RECT = 1;

    /**
     * imageRect is the area inside the border that the bitmap is scaled into; viewRect is the full
     * view.
     */
    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    /**
     * 0 draws a circle; any other value draws a rounded rectangle with roundRadius.
     */
    private int shapeType = 0;


    private Bitmap image;

    private BitmapShader shader;

    private int imageWidth;
    private int imageHeight;

    private float circleRadius;
    private float borderRadius;

    /**
     * isReady turns true only at the end of the constructor; a call to updateShader before that
     * only raises pendingSetup.
     */
    private boolean isReady;
    private boolean pendingSetup;
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
            Paint.FILTER_BITMAP_FLAG);

    // 圆角的半径
    private int roundRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    /**
     * Returns a BitmapDrawable's own bitmap, renders other drawables into a new bitmap, and
     * returns null for a null drawable or when allocation runs out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A colour needs only one pixel, because the shader's CLAMP tiling stretches it
                // over the whole shape.
                bitmap = Bitmap.createBitmap(1, 1, DEFAULT_BITMAP_CONFIG);
            } else {
                // Intrinsic sizes can be -1 for drawables without one, so each side is raised to
                // at least 1 pixel.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), DEFAULT_BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        // The ImageView constructor can apply a source drawable through the overridden setters
        // before this class's constructor body has run, so the work is deferred instead of using
        // unset state.
        if (!isReady) {
            pendingSetup = true;
            return;
        }

        // With no bitmap the paints and geometry are left untouched.
        if (image == null) {
            return;
        }

        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        imageHeight = image.getHeight();
        imageWidth = image.getWidth();

        // Before layout the size is 0, which makes the radii zero or negative; onSizeChanged calls
        // this again with the real size.
        viewRect.set(0, 0, getWidth(), getHeight());

        // The stroke is centred on its path, so subtracting the full border width keeps the ring
        // inside the view. For example, a 100x100 view with border 4 gives borderRadius 48.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

        // Continuing the example, imageRect spans 4 to 96, which is 92 pixels, so circleRadius is
        // 46 and the picture meets the inner edge of the ring.
        circleRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios without dividing. A relatively wider image is scaled to fill the
        // height and shifted left by half the overflow; a taller one fills the width and shifts
        // up.
        if (imageWidth * imageRect.height() > imageRect.width() * imageHeight) {
            scale = imageRect.height() / (float) imageHeight;
            dx = (imageRect.width() - imageWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) imageWidth;
            dy = (imageRect.height() - imageHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Example: a 200x100 bitmap in the 92x92 rect scales by 0.92 to 184x92, so dx is -46;
        // (int)(-45.5) truncates to -45, and adding border 4 gives an x offset of -41.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Whether anything is drawn depends on getDrawable, not on the image field.
        if (getDrawable() == null) {
            return;
        }
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        if (shapeType == 0){
            // The circle is centred using integer halves of the view size, so a 101-pixel width
            // centres at 50.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
            if (borderWidth > 0 && borderRadius > 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            }
        } else {
            // The rounded-rectangle branch covers the full view bounds and draws no border.
            Rect bitmapBounds = new Rect(0, 0, getWidth(), getHeight());
            RectF rectF = new RectF(bitmapBounds);
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, imagePaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Only the paint colour changes; the geometry does not depend on colour, so the shader is not
     * rebuilt.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Width affects both radii and the matrix offset, so the full setup is rerun.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        updateShader();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        image = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        image = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        image = drawableToBitmap(getDrawable());
        updateShader();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, res.R.styleable.CircleImageview, defStyleAttr, 0);
        borderWidth = array.getDimensionPixelSize(2, DEFAULT_BORDER_WIDTH);
        borderColor = array.getColor(1, DEFAULT_BORDER_COLOR);
        shapeType = array.getInt(4, 0);
        // Corner radius defaults to 3 pixels when the attribute is absent.
        roundRadius = array.getDimensionPixelSize(8, 3);
        array.recycle();
        isReady = true;
        // Replays a setup requested during super construction, such as a source drawable given in
        // XML.
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

}
