/*
 * Typed holder for the index search list item: a linear root with a content row, an image and
 * three text views. inflate builds the item from its layout resource and passes it to bind. bind
 * resolves the five children once, in order, and throws a NullPointerException naming the first
 * absent id. Callers then read the public fields directly instead of searching by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for the index search item layout.
 */
public final class IndexSearchItemBinding implements ViewBinding {
    /**
     * Only getRoot exposes the root; this binding has no public field that repeats it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlIndexItemContent;

    @NonNull
    public final ImageView swIndexEnable;

    @NonNull
    public final AppCompatTextView tvIndexDescribe;

    @NonNull
    public final AppCompatTextView tvIndexName;

    @NonNull
    public final AppCompatTextView tvIndexTitle;

    /**
     * Private, and reachable only through bind once all five lookups succeed.
     */
    private IndexSearchItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull RelativeLayout rlIndexItemContent,
                                   @NonNull ImageView swIndexEnable,
                                   @NonNull AppCompatTextView tvIndexDescribe,
                                   @NonNull AppCompatTextView tvIndexName,
                                   @NonNull AppCompatTextView tvIndexTitle) {
        this.rootView = rootView;
        this.rlIndexItemContent = rlIndexItemContent;
        this.swIndexEnable = swIndexEnable;
        this.tvIndexDescribe = tvIndexDescribe;
        this.tvIndexName = tvIndexName;
        this.tvIndexTitle = tvIndexTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexSearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated unattached, so the parent, if given, only supplies layout parameters. Attaching
        // happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.index_search_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexSearchItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup leaves id on that view and skips construction.
        missingId:
        {
            id = R.id.rl_index_item_content;
            // Searches only the root's descendants and returns null if none matches or if the root
            // is not a ViewGroup.
            RelativeLayout rlIndexItemContent = ViewBindings.findChildViewById(rootView, id);
            if (rlIndexItemContent == null) {
                break missingId;
            }

            id = R.id.sw_index_enable;
            ImageView swIndexEnable = ViewBindings.findChildViewById(rootView, id);
            if (swIndexEnable == null) {
                break missingId;
            }

            id = R.id.tv_index_describe;
            // A view of another class under this id throws ClassCastException rather than taking
            // the break.
            AppCompatTextView tvIndexDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexDescribe == null) {
                break missingId;
            }

            id = R.id.tv_index_name;
            AppCompatTextView tvIndexName = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexName == null) {
                break missingId;
            }

            id = R.id.tv_index_title;
            AppCompatTextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the child search never returns it; it must
            // be a LinearLayout.
            return new IndexSearchItemBinding((LinearLayout) rootView, rlIndexItemContent,
                    swIndexEnable, tvIndexDescribe, tvIndexName, tvIndexTitle);
        }
        // Reached only through a break; the resource name replaces the bare integer in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
