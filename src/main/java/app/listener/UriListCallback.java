/*
 * Single-method callback that hands a list of Uri results to its implementer.
 */
package app.listener;

import android.net.Uri;

import java.util.List;

/**
 * 回调返回多个Uri
 */
public interface UriListCallback {
    void onUrisReceived(List<Uri> uris);
}
