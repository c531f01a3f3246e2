/*
 * Methods a rounded view exposes so its corner radii, stroke width and color, circle mode and
 * canvas clipping can be set and read from code. RoundedDrawableHelper.updateStrokeColor acts only
 * on views that implement it and sends the resolved state color through setStrokeColor.
 */
package shape;

/**
 * 描述：圆角View需实现的接口
 */

public interface RoundedViewDelegate {

    /**
     * 设置View圆角半径
     */
    void setRadius(int radius);

    /**
     * 获取View圆角半径
     */
    int getRadius();

    /**
     * 设置View顶部左边的圆角半径
     */
    void setTopLeftRadius(int radius);

    /**
     * 设置View顶部右边的圆角半径
     */
    void setTopRightRadius(int radius);

    /**
     * 设置View底部左边的圆角半径
     */
    void setBottomLeftRadius(int radius);

    /**
     * 设置View底部右边的圆角半径
     */
    void setBottomRightRadius(int radius);

    /**
     * 设置View的边框宽度，单位px
     */
    void setStrokeWidth(int width);

    /**
     * Border width in px, as last set through setStrokeWidth.
     */
    int getStrokeWidth();

    /**
     * 边框颜色
     */
    void setStrokeColor(int color);

    /**
     * 设置View是否使用圆形边框，设置为true后即为圆形边框
     */
    void setRoundAsCircle(boolean isCircle);

    boolean isRoundAsCircle();

    /**
     * 是否需要对View在canvas中裁剪
     *
     * @param clip 默认为false不裁剪
     */
    void setClipBackground(boolean clip);

    boolean isClipBackground();

    /**
     * Alpha, progress and centre are read-only values that each implementing view supplies.
     */
    float getAlpha();

    float getProgress();

    float getCenterX();

    float getCenterY();

}
