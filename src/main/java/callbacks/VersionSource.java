/*
 * Exposes two values: a Uri from highVersion and a String from lowVersion.
 */
package callbacks;

import android.net.Uri;

public interface VersionSource {
    Uri highVersion();

    String lowVersion();
}
