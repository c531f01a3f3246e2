/*
 * Reports capture results: a still bitmap, or a recording url with a cover bitmap.
 */
package callbacks;

import android.graphics.Bitmap;

public interface CaptureCallback {
    void captureSuccess(Bitmap bitmap);
    void recordSuccess(String url, Bitmap cover);
}
