/*
 * Process-wide mutable static text and Uri values, shared without synchronization.
 */
package app.model2;

import android.net.Uri;

public class Globals {
    public static String firstText, secondText, thirdText;

    public static Uri uriValue;
}
