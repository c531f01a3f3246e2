/*
 * Binds the dialog_pop_title_des layout: a LinearLayoutCompat root that is also exposed as
 * lineRoot, two AppTextViews for title and content, and a close ImageView. The layout and the
 * close id come from the app's R class, while the title and content ids come from the imported
 * com.netease.nim.uikit.R. bind builds the object only once all three children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.netease.nim.uikit.R;

public final class PopTitleDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat lineRoot;

    @NonNull
    public final AppTextView tvContent;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final ImageView viewClose;

    private PopTitleDescBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat lineRoot, @NonNull AppTextView tvContent,
            @NonNull AppTextView tvTitle, @NonNull ImageView viewClose) {
        this.rootView = rootView;
        this.lineRoot = lineRoot;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PopTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopTitleDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Fully qualified R, because the R imported in this file is the uikit one.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_pop_title_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopTitleDescBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a LinearLayoutCompat fails
            // with ClassCastException even when every child exists.
            LinearLayoutCompat lineRoot = (LinearLayoutCompat) rootView;

            // tv_content and tv_title resolve through the imported uikit R class, while view_close
            // below uses the app's R.
            id = R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.view_close;
            ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            return new PopTitleDescBinding((LinearLayoutCompat) rootView, lineRoot, tvContent,
                    tvTitle, viewClose);
        }
        // id holds whichever of the three ids was assigned last before the break. For example,
        // when tv_title is found but view_close is not, the message names view_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
