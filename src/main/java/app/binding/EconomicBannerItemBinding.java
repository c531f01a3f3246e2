/*
 * Wraps the inflated banner item layout so callers reach its two images, its content text and its
 * root row through typed fields instead of repeated id lookups. The inflate methods build the view
 * tree from the layout resource and pass it to bind. bind resolves each required child once and
 * throws a NullPointerException naming the first absent id; otherwise it builds the holder, whose
 * fields never change afterwards. The root LinearLayout is exposed twice, through getRoot and as
 * llRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for the economic banner item layout.
 */
public final class EconomicBannerItemBinding implements ViewBinding {
    /**
     * This is the same object as llRoot, because bind casts the one root view for both fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBannerAllow;

    @NonNull
    public final ImageView imgBannerIcon;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvBannerContent;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every view
     * has been found.
     */
    private EconomicBannerItemBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView imgBannerAllow,
                                      @NonNull ImageView imgBannerIcon,
                                      @NonNull LinearLayout llRoot,
                                      @NonNull TextView tvBannerContent) {
        this.rootView = rootView;
        this.imgBannerAllow = imgBannerAllow;
        this.imgBannerIcon = imgBannerIcon;
        this.llRoot = llRoot;
        this.tvBannerContent = tvBannerContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EconomicBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attach set to false even when asked to attach, so the parent only supplies
        // layout parameters. Attaching happens below, and a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.economic_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so a break out of this block leaves it naming the
        // view that was not found.
        missingId:
        {
            id = R.id.img_banner_allow;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when the root is not a ViewGroup. A view found under this id but of
            // another class fails here with ClassCastException.
            ImageView imgBannerAllow = ViewBindings.findChildViewById(rootView, id);
            if (imgBannerAllow == null) {
                break missingId;
            }

            id = R.id.img_banner_icon;
            ImageView imgBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgBannerIcon == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup because the child search never
            // matches the root. A root that is not a LinearLayout throws ClassCastException.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_banner_content;
            TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerContent == null) {
                break missingId;
            }

            return new EconomicBannerItemBinding((LinearLayout) rootView, imgBannerAllow,
                    imgBannerIcon, llRoot, tvBannerContent);
        }
        // Reached only by a break; it turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
