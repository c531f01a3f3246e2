/*
 * Binds the views of the frag_product_notice_fluctuation layout, whose root is a NestedScrollView,
 * to typed fields. Both inflate methods lead into bind, which looks up each required child by id
 * in a fixed order, wraps the two included layouts in their own binding objects, and hands the
 * results to the private constructor. If any view is missing, bind throws a NullPointerException
 * naming the first absent id instead of returning an incomplete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProductNoticeFluctuationBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Binding of the include with id incl_add, built by NoticeAddSubtractBinding.bind; inclSend
     * below follows the same pattern with incl_send and NoticeSendWayBinding.
     */
    @NonNull
    public final NoticeAddSubtractBinding inclAdd;

    @NonNull
    public final NoticeSendWayBinding inclSend;

    @NonNull
    public final AppTextView ivFluctuationDescribe;

    /**
     * Bound to the view with id rb_1; radioButton2 likewise comes from rb_2 and rangeGroup from
     * rg_pn_range, so these field names differ from their layout ids.
     */
    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioGroup rangeGroup;

    @NonNull
    public final Switch switchPush;

    @NonNull
    public final TextView tvNoticeMp;

    @NonNull
    public final TextView tvNoticeMpTitle;

    @NonNull
    public final AppTextView tvRemindLimitTime;

    @NonNull
    public final AppTextView tvSwitchPush;

    /**
     * Parameters rb1, rb2 and rgPnRange feed the fields radioButton1, radioButton2 and rangeGroup;
     * only bind calls this constructor, after every view has been found.
     */
    private ProductNoticeFluctuationBinding(@NonNull NestedScrollView rootView,
            @NonNull NoticeAddSubtractBinding inclAdd, @NonNull NoticeSendWayBinding inclSend,
            @NonNull AppTextView ivFluctuationDescribe, @NonNull RadioButton rb1,
            @NonNull RadioButton rb2, @NonNull RadioGroup rgPnRange,
            @NonNull Switch switchPush, @NonNull TextView tvNoticeMp,
            @NonNull TextView tvNoticeMpTitle, @NonNull AppTextView tvRemindLimitTime,
            @NonNull AppTextView tvSwitchPush) {
        this.rootView = rootView;
        this.inclAdd = inclAdd;
        this.inclSend = inclSend;
        this.ivFluctuationDescribe = ivFluctuationDescribe;
        this.radioButton1 = rb1;
        this.radioButton2 = rb2;
        this.rangeGroup = rgPnRange;
        this.switchPush = switchPush;
        this.tvNoticeMp = tvNoticeMp;
        this.tvNoticeMpTitle = tvNoticeMpTitle;
        this.tvRemindLimitTime = tvRemindLimitTime;
        this.tvSwitchPush = tvSwitchPush;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductNoticeFluctuationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductNoticeFluctuationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added to parent by hand, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_product_notice_fluctuation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductNoticeFluctuationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        // If incl_add is missing, the method throws at once, and a bind on an include runs only
        // when that include exists.
        missingId: {
            id = R.id.incl_add;
            View inclAdd = ViewBindings.findChildViewById(rootView, id);
            if (inclAdd == null) {
                break missingId;
            }
            NoticeAddSubtractBinding inclAddBinding = NoticeAddSubtractBinding.bind(inclAdd);

            id = R.id.incl_send;
            View inclSend = ViewBindings.findChildViewById(rootView, id);
            if (inclSend == null) {
                break missingId;
            }
            NoticeSendWayBinding inclSendBinding = NoticeSendWayBinding.bind(inclSend);

            id = R.id.iv_fluctuation_describe;
            // The view is assigned as AppTextView, so a view with this id but a different class
            // fails with ClassCastException here rather than with the missing-view message.
            AppTextView ivFluctuationDescribe = ViewBindings.findChildViewById(rootView, id);
            if (ivFluctuationDescribe == null) {
                break missingId;
            }

            id = R.id.rb_1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.rb_2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.rg_pn_range;
            RadioGroup rangeGroup = ViewBindings.findChildViewById(rootView, id);
            if (rangeGroup == null) {
                break missingId;
            }

            id = R.id.switch_push;
            Switch switchPush = ViewBindings.findChildViewById(rootView, id);
            if (switchPush == null) {
                break missingId;
            }

            id = R.id.tv_notice_mp;
            TextView tvNoticeMp = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeMp == null) {
                break missingId;
            }

            id = R.id.tv_notice_mp_title;
            TextView tvNoticeMpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeMpTitle == null) {
                break missingId;
            }

            id = R.id.tv_remind_limit_time;
            AppTextView tvRemindLimitTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindLimitTime == null) {
                break missingId;
            }

            id = R.id.tv_switch_push;
            AppTextView tvSwitchPush = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchPush == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only here, so a root of another type fails
            // after every child lookup has succeeded.
            return new ProductNoticeFluctuationBinding((NestedScrollView) rootView, inclAddBinding,
                    inclSendBinding, ivFluctuationDescribe, radioButton1, radioButton2, rangeGroup,
                    switchPush, tvNoticeMp, tvNoticeMpTitle, tvRemindLimitTime, tvSwitchPush);
        }
        // The full resource name of the failing id, for example one ending in id/tv_switch_push,
        // goes into the message so the absent view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
