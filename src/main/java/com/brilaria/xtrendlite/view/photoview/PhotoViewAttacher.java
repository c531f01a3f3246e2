/*
 * Keeps three matrices: baseMatrix fits the image into the view, suppMatrix holds the user's zoom
 * and pan, and drawMatrix is base followed by supp, set on the ImageView. Pinch, drag and double
 * tap change only suppMatrix, then applyMatrix clamps it with checkBounds, draws it and reports
 * the display rectangle. A layout change with different bounds refits the image and drops the zoom
 * through updateBaseMatrix. getScale reads the zoom from suppMatrix alone, so 1 means the fitted
 * size.
 */
package com.brilaria.xtrendlite.view.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the image first fits the view, then pinch zooms (1x to 3x),
 * dragging moves a zoomed image, and a double tap switches between 1x and 2x. A tap on the image
 * is reported with its position as fractions of the image size; every change of the shown
 * rectangle is reported too.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** Told of a tap on the image; x and y are fractions (0 to 1) of the image's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** Told when the rectangle the image is shown in changes. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Only ever reset, postScale'd or postTranslate'd, so it holds no rotation.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array reused by getScale to avoid allocating per call.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnMatrixChangedListener matrixChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Degenerate factors from the detector are ignored rather than scaling by them.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Example: zoom 2.8 and factor 1.2 give 3.36, clamped to 3, so suppMatrix is
                // scaled by 3/2.8 about the fingers' focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning while a pinch is running.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The detector gives old minus new position, hence the negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // A zoomed image keeps the drag until it reaches its edge; then the parent (a pager) may take it.
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    // One pixel of slack: a left edge at -0.5 already counts as reached.
                    boolean atEdge = rect == null || rect.left >= -1 || rect.right <= PhotoViewAttacher.this.imageView.getWidth() + 1;
                    // The parent may intercept when the image is not zoomed or has hit a side
                    // edge.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE && !atEdge);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: zoom 1.5 goes to 2; zoom 2 or more goes back to 1, about the tapped
                // point.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }
        });
        updateBaseMatrix();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** The current zoom, 1 when the image just fits. */
    public float getScale() {
        suppMatrix.getValues(values);
        // Length of the matrix's first column; with no rotation present it equals the x scale.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Where the image is drawn in the view, or null without an image. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Rebuilt from both matrices here, so the result is current even before applyMatrix runs.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        // The same RectF is returned every call, so holders see it change.
        return displayRect;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without an image the touches are not consumed and go elsewhere.
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the ||, so it sees every event even when the scale
        // detector handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A zoom that ended below 1 is dropped back to the plain fit.
            if (getScale() < MIN_SCALE) {
                suppMatrix.reset();
                applyMatrix();
            }
        }
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout passes with unchanged bounds keep the user's zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix();
        }
    }

    /** Fits the image into the view, centred, and drops any zoom. */
    private void updateBaseMatrix() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // A view not yet laid out, or a drawable without intrinsic size, leaves baseMatrix as
        // identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // Fits whole and centred keeping the aspect ratio: 2000x1000 into 1000x1000 scales by
            // 0.5 to 1000x500 and shifts it down 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the image on screen: centred when smaller than the view, edge to edge otherwise. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            // Example: width 600 in a 1000 px view with left at 50 gives dx 150, so left becomes
            // 200.
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // A larger image never leaves a gap at its left.
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            // Nor at its right.
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // Post-applied, so the shift is in view pixels after all zoom.
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Clamped before composing, so the drawn matrix is already in bounds.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
        RectF rect = getDisplayRect();
        if (matrixChangeListener != null && rect != null) {
            // A copy, because displayRect is reused by the next call.
            matrixChangeListener.onMatrixChanged(new RectF(rect));
        }
    }
}
