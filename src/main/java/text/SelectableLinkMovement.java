/*
 * Link movement method that handles taps outside the laid-out text differently. On ACTION_DOWN or
 * ACTION_UP it maps the touch point into layout coordinates. If the point is above or below the
 * text, or beside the text of its line, it clears the selection and passes the event to plain
 * Touch handling instead of link handling. One instance is created lazily and shared.
 */
package text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.annotation.Nullable;
import androidx.core.os.BuildCompat;

/**
 * 继承{@link LinkMovementMethod}，触摸位置超出文字范围时不处理Span点击
 */
public class SelectableLinkMovement extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and reused after that. The private constructor leaves
     * this as the only way to get one.
     */
    private static SelectableLinkMovement instance;

    /**
     * 获取单例
     */
    @NonNull
    public static SelectableLinkMovement getInstance() {
        if (instance == null) {
            instance = new SelectableLinkMovement();
        }
        return instance;
    }

    @OptIn(markerClass = BuildCompat.PrereleaseSdkCheck.class)
    @Override
    public boolean onTouchEvent(@Nullable TextView widget, @Nullable Spannable buffer,
                                @Nullable MotionEvent event) {
        // The out-of-bounds check runs only when BuildCompat.isAtLeastU() returns false. Otherwise every
        // event goes straight to LinkMovementMethod.
        if (!BuildCompat.isAtLeastU()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates. For example, a touch at y = 50
                // with 20px top padding and scrollY 100 gives layout y = 130.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();

                //当触摸位置超出layout大小范围时,关闭掉选中状态(即不让点击)
                boolean touchOutOfBounds = y < 0 || y > layout.getHeight();
                if (!touchOutOfBounds) {
                    int line = layout.getLineForVertical(y);
                    // Checks the horizontal extent of the text on the touched line, so blank space
                    // to the right of a short line counts as outside.
                    touchOutOfBounds = x < layout.getLineLeft(line)
                            || x > layout.getLineRight(line);
                }
                if (touchOutOfBounds) {
                    Selection.removeSelection(buffer);
                    // Touch.onTouchEvent handles only scrolling, so no link span receives the
                    // click.
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }
        }

        // Other actions such as move and cancel, and touches within the text, keep the normal link
        // behaviour.
        return super.onTouchEvent(widget, buffer, event);
    }

    private SelectableLinkMovement() {}

}
