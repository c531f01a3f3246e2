/*
 * Stores the settings unchecked, and forResult publishes them in the static current for
 * MatisseActivity to read. The picker reads only the filters, the size limit, the per-type maxima,
 * the limit listener and the original flag. The theme, grid size, thumbnail scale, capture,
 * orientation, toolbar, image engine, countable and mediaTypeExclusive settings are kept but have
 * no effect.
 */
package com.echat.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.echat.matisse.engine.ImageEngine;
import com.echat.matisse.filter.Filter;
import com.echat.matisse.internal.entity.CaptureStrategy;
import com.echat.matisse.ui.MatisseActivity;
import com.landaria.echatsdk.sdk.pro.MatisseLimits;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Stand-in for the Matisse media picker bundled with the eChat SDK (com.echat.matisse, not served by Maven Central here): the picker's settings, gathered before forResult opens it. */
public final class SelectionCreator {
    /** The settings of the picker being shown; the picker reads them when it opens. */
    static SelectionCreator current;

    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    final boolean mediaTypeExclusive;
    final List<Filter> filters = new ArrayList<>();
    int themeId;
    boolean countable;
    boolean capture;
    CaptureStrategy captureStrategy;
    int gridExpectedSize;
    float thumbnailScale = 0.5f;
    int orientation = -1;
    boolean originalEnable;
    boolean autoHideToolbar;
    ImageEngine imageEngine;
    long maxOriginalSize;
    MatisseLimits.MatisseLimitListener limitListener;
    int maxImageSelectable = 1;
    int maxVideoSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public static SelectionCreator getCurrent() {
        return current;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public int getMaxImageSelectable() {
        return maxImageSelectable;
    }

    public int getMaxVideoSelectable() {
        return maxVideoSelectable;
    }

    public long getMaxOriginalSize() {
        return maxOriginalSize;
    }

    public MatisseLimits.MatisseLimitListener getLimitListener() {
        return limitListener;
    }

    public boolean isOriginalEnable() {
        return originalEnable;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Items larger than this many bytes are refused (0: no limit), reported to the limit listener. */
    public SelectionCreator maxOriginalSize(long bytes) {
        maxOriginalSize = bytes;
        return this;
    }

    /**
     * Matisse throws for a maximum below 1, but here any value is stored. A 0 then lets no item of
     * that type through the picker.
     */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator setOnLimitListener(MatisseLimits.MatisseLimitListener listener) {
        limitListener = listener;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    /** Opens the picker; its result comes back under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        current = this;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
