/*
 * Looks up Android displays through the system DisplayManager service, fetching that service from
 * the wrapped Context on every call instead of holding it. Instances come only from create,
 * because the constructor is private.
 */
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @ClassName: DisplayHelper
 */
public final class DisplayHelper {

    /**
     * Set once at construction and used for every service lookup.
     */
    private final Context context;

    private DisplayHelper(Context context) {
        this.context = context;
    }

    @Nullable

    public Display getDisplay2(int displayId) {
        // DisplayManager returns null when no display has this id, hence the Nullable marker.
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId);
    }

    @NonNull
    public static DisplayHelper create(@NonNull Context context) {
        return new DisplayHelper(context);
    }

    public static final String PRESENTATION_CATEGORY = "android.hardware.display.category.PRESENTATION";

    @NonNull

    public Display[] getDisplays2() {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                .getDisplays();
    }

    /**
     * The category is not passed on; all displays are returned.
     */
    @NonNull

    public Display[] getDisplaysByCategory(@Nullable String category) {
        return ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                .getDisplays();
    }
}
