package com.echat.matisse.filter;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the Matisse media picker bundled with the eChat SDK (com.echat.matisse, not served by Maven Central here): a check every picked item must pass. */
public abstract class Filter {
    /** Null when the item at uri may be picked, else the reason, shown to the user, why not. */
    public abstract String filter(Context context, Uri uri);
}
