/*
 * Binds the trade notice item layout: a RelativeLayout root holding an image, a left LinearLayout,
 * a top view and five text views for title, content, time, profit/loss and unit. inflate loads the
 * layout and passes the root to bind. bind looks the children up in declaration order, then either
 * constructs the binding or throws NullPointerException naming the first absent id. The root
 * serves both as getRoot() and as rightLayout.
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

public final class NoticeItemTradeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    // 图片
    @NonNull
    public final ImageView iv;
    // 左侧布局
    @NonNull
    public final LinearLayout leftLayout;
    // 右侧布局（即根布局）
    @NonNull
    public final RelativeLayout rightLayout;
    // 内容
    @NonNull
    public final TextView contentText;
    // 盈亏
    @NonNull
    public final AppTextView profitLossText;
    // 时间
    @NonNull
    public final TextView timeText;
    // 标题
    @NonNull
    public final AppTextView titleText;
    // 单位
    @NonNull
    public final AppTextView unitText;
    // 顶部视图
    @NonNull
    public final View topView;

    /**
     * Parameter names follow the layout ids while the fields use longer names; each parameter is
     * assigned to the field in the same position, and llRight is the root itself.
     */
    private NoticeItemTradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
                                   @NonNull LinearLayout llLeft, @NonNull RelativeLayout llRight, @NonNull TextView tvContent,
                                   @NonNull AppTextView tvProfitloss, @NonNull TextView tvTime, @NonNull AppTextView tvTitle,
                                   @NonNull AppTextView tvUnit, @NonNull View viewTop) {
        this.rootView = rootView;
        this.iv = iv;
        this.leftLayout = llLeft;
        this.rightLayout = llRight;
        this.contentText = tvContent;
        this.profitLossText = tvProfitloss;
        this.timeText = tvTime;
        this.titleText = tvTitle;
        this.unitText = tvUnit;
        this.topView = viewTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeItemTradeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent fixed at false gives layout params suited
        // to parent without adding the view; the explicit addView below then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.notice_item_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeItemTradeBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // Every lookup writes its id into id before searching, so when any result is null the
        // break carries that id to the exception. Earlier ids are checked first, so with both iv
        // and tv_time absent the message names iv.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            // rightLayout is the root cast to RelativeLayout, not a child, because
            // findChildViewById only searches below the root; this cast throws ClassCastException
            // if the layout's root is another type.
            RelativeLayout llRight = (RelativeLayout) rootView;

            // tv_content and, further down, tv_title come from a library module's R class rather
            // than the app's, so the layout must use the ids declared there.
            id = com.netease.nim.uikit.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_profitloss;
            AppTextView tvProfitloss = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitloss == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = com.netease.nim.uikit.R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.view_top;
            // view_top is bound as a plain View, so a view of any type with this id satisfies the
            // lookup.
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new NoticeItemTradeBinding((RelativeLayout) rootView, iv, llLeft, llRight,
                tvContent, tvProfitloss, tvTime, tvTitle, tvUnit, viewTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
