/*
 * Binds a layout whose only required child is a RecyclerView. The inflate overloads inflate
 * frag_notice_switch and pass its root to bind, which finds rv_market_notice_list and wraps it
 * together with the root cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoticeSwitchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * rv_market_notice_list
     */
    @NonNull
    public final RecyclerView noticeList;

    /**
     * The parameter keeps the layout-ID name, while the field is named noticeList.
     */
    private NoticeSwitchBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvMarketNoticeList) {
        this.rootView = rootView;
        this.noticeList = rvMarketNoticeList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeSwitchBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent only supplies layout params, and attaching happens below. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_notice_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeSwitchBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rv_market_notice_list;
            RecyclerView rvMarketNoticeList = ViewBindings.findChildViewById(rootView, id);
            if (rvMarketNoticeList == null) {
                break missingId;
            }

            // The cast comes after the lookup, so an absent list is reported before a root that is
            // not a RelativeLayout raises ClassCastException.
            return new NoticeSwitchBinding((RelativeLayout) rootView, rvMarketNoticeList);
        }
        // Reached only through the break, with id still set to rv_market_notice_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
