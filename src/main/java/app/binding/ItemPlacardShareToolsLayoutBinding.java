/*
 * Binds item_placard_share_tools_layout, a ConstraintLayout root holding an AppCompatImageView
 * icon and an AppCompatTextView name. bind finds iv_shar_icon and tv_shar_name beneath the root
 * and throws NullPointerException naming the first missing id. It exposes the root twice: through
 * getRoot and as the public field rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class ItemPlacardShareToolsLayoutBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSharIcon;

    /**
     * Same instance as rootView, kept as a public field so callers can reach the root without
     * calling getRoot.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSharName;

    /**
     * The first parameter, rootView_, fills the private rootView field, while the parameter named
     * rootView fills rootLayout; bind passes the same view for both.
     */
    private ItemPlacardShareToolsLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView_, @NonNull androidx.appcompat.widget.AppCompatImageView ivSharIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView tvSharName) {
        this.rootView = rootView_;
        this.ivSharIcon = ivSharIcon;
        this.rootLayout = rootView;
        this.tvSharName = tvSharName;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlacardShareToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlacardShareToolsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_placard_share_tools_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPlacardShareToolsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_shar_icon;
            androidx.appcompat.widget.AppCompatImageView ivSharIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSharIcon == null) {
                break missingId;
            }

            // Obtained by cast because findChildViewById does not match the root itself. The cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // id is reset here, so a failure on the name view is not reported as iv_shar_icon.
            id = R.id.tv_shar_name;
            androidx.appcompat.widget.AppCompatTextView tvSharName = ViewBindings.findChildViewById(rootView, id);
            if (tvSharName == null) {
                break missingId;
            }

            return new ItemPlacardShareToolsLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivSharIcon, rootLayout, tvSharName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
