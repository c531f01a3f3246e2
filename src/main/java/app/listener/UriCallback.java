/*
 * Single-method callback that hands one Uri result to its implementer.
 */
package app.listener;

import android.net.Uri;

/**
 * 回调返回一个Uri
 */
public interface UriCallback {
    void onResult(Uri uri);
}
