/*
 * Binds the view_layout_encryption_address_select layout: a RelativeLayout root with a single
 * RecyclerView under id rvw_address_list. Both inflate methods create the hierarchy and pass it to
 * bind. bind checks for the list and casts the root, throwing with the id named when the list is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLayoutEncryptionAddressSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Exposed under a different name than its resource id rvw_address_list. Code that finds this
     * view by id must use the resource name, not the field name.
     */
    @NonNull
    public final RecyclerView addressList;

    private ViewLayoutEncryptionAddressSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvwAddressList) {
        this.rootView = rootView;
        this.addressList = rvwAddressList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLayoutEncryptionAddressSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLayoutEncryptionAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the RelativeLayout root rather than the
        // parent. The parent only contributes layout params, and attachment is left to the check
        // below.
        View root = inflater.inflate(R.layout.view_layout_encryption_address_select, parent,
                false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLayoutEncryptionAddressSelectBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // With a single lookup, the error path can only ever report rvw_address_list.
        missingId: {
            id = R.id.rvw_address_list;
            RecyclerView rvwAddressList = ViewBindings.findChildViewById(rootView, id);
            if (rvwAddressList == null) {
                break missingId;
            }

            // The cast happens only after the list is found, so a wrong root type with the list
            // present gives ClassCastException rather than the missing-view error.
            return new ViewLayoutEncryptionAddressSelectBinding((RelativeLayout) rootView, rvwAddressList);
        }
        // getResourceName maps the stored int back to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
