/*
 * Binds the market notice notification layout, whose RelativeLayout root contains an icon, a star
 * container and four text views. inflate loads the layout and calls bind. bind resolves each child
 * in a fixed order and throws NullPointerException with the resource name of the first child that
 * is absent. The root is exposed twice, through getRoot() and as clRootLayout, and both refer to
 * the same RelativeLayout instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class MarketNoticeNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    // 根布局
    @NonNull
    public final RelativeLayout clRootLayout;
    // 图标
    @NonNull
    public final ImageView ivIcon;
    // 星星布局
    @NonNull
    public final LinearLayout layoutRecommendStar;
    // 内容
    @NonNull
    public final TextView tvContent;
    // 值
    @NonNull
    public final TextView tvContentAmount;
    // 详情
    @NonNull
    public final AppTextView tvDetail;
    // 标题
    @NonNull
    public final TextView tvTitle;

    private MarketNoticeNotificationBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout clRootLayout, @NonNull ImageView ivIcon, @NonNull LinearLayout layoutRecommendStar,
                                            @NonNull TextView tvContent, @NonNull TextView tvContentAmount, @NonNull AppTextView tvDetail,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        // clRootLayout receives the same object as rootView, so changes made through either field
        // affect the one root view.
        this.clRootLayout = clRootLayout;
        this.ivIcon = ivIcon;
        this.layoutRecommendStar = layoutRecommendStar;
        this.tvContent = tvContent;
        this.tvContentAmount = tvContentAmount;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketNoticeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketNoticeNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only shapes the layout params here,
        // and attaching is done below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_market_notice_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketNoticeNotificationBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // A labeled block lets every failed lookup break to the shared throw below with id still
        // set to the view that was not found.
        missingId: {
            // The root is taken by cast rather than by id lookup, since findChildViewById searches
            // only the root's descendants; a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout clRootLayout = (RelativeLayout) rootView;
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_recommend_star;
            LinearLayout layoutRecommendStar = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommendStar == null) {
                break missingId;
            }

            // tv_content and tv_title resolve through a library module's R class rather than the
            // app's, so the layout must carry those exact ids from that module.
            id = com.netease.nim.uikit.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_amount;
            TextView tvContentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvContentAmount == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MarketNoticeNotificationBinding((RelativeLayout) rootView, clRootLayout, ivIcon,
                layoutRecommendStar, tvContent, tvContentAmount, tvDetail, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // identifies the missing view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
