/*
 * Binds layout_custom_media_controller, a LinearLayout holding five controls: two TextViews for
 * current and end time, a SeekBar, an ImageButton and an ImageView. Both inflate overloads
 * delegate to bind. bind looks the five controls up in that order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LayoutCustomMediaControllerBinding implements ViewBinding {
    @NonNull
    public final TextView controllerCurrentTime;
    @NonNull
    public final TextView controllerEndTime;
    @NonNull
    public final SeekBar controllerProgressBar;
    @NonNull
    public final ImageButton controllerStopPlay;
    @NonNull
    public final ImageView fullScreenImage;
    /**
     * Returned by getRoot as a LinearLayout, so callers get the concrete type without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    private LayoutCustomMediaControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView controllerCurrentTime, @NonNull TextView controllerEndTime, @NonNull SeekBar controllerProgressBar, @NonNull ImageButton controllerStopPlay, @NonNull ImageView fullScreenImage) {
        this.rootView = rootView;
        this.controllerCurrentTime = controllerCurrentTime;
        this.controllerEndTime = controllerEndTime;
        this.controllerProgressBar = controllerProgressBar;
        this.controllerStopPlay = controllerStopPlay;
        this.fullScreenImage = fullScreenImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, with parent used only for layout params, and is attached
        // manually when asked. A null parent in that case fails in addView.
        View root = inflater.inflate(R.layout.layout_custom_media_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomMediaControllerBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. Example: if both time views are found
        // but controller_progress_bar is absent, i equals R.id.controller_progress_bar at the
        // throw.
        int i = R.id.controller_current_time;
        TextView controllerCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (controllerCurrentTime != null) {
            i = R.id.controller_end_time;
            TextView controllerEndTime = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (controllerEndTime != null) {
                i = R.id.controller_progress_bar;
                // A view with this id that is not a SeekBar throws ClassCastException here instead
                // of the missing-view exception.
                SeekBar controllerProgressBar = (SeekBar) ViewBindings.findChildViewById(rootView, i);
                if (controllerProgressBar != null) {
                    i = R.id.controller_stop_play;
                    ImageButton controllerStopPlay = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                    if (controllerStopPlay != null) {
                        i = R.id.full_screen_image;
                        ImageView fullScreenImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (fullScreenImage != null) {
                            // Built only after all five lookups succeed. The root is cast to
                            // LinearLayout, so a root of another type throws ClassCastException.
                            return new LayoutCustomMediaControllerBinding((LinearLayout) rootView, controllerCurrentTime, controllerEndTime, controllerProgressBar, controllerStopPlay, fullScreenImage);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of the id left
        // in i.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
