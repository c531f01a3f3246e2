/*
 * Static helpers that set a menu item's content description or tooltip text by calling the
 * same-named setter on the given SupportMenuItem and returning that call's result; a null item
 * throws NullPointerException.
 */
package app.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompat {

    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem item, @Nullable CharSequence contentDescription) {
        return  item.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem item, @Nullable CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }



}
