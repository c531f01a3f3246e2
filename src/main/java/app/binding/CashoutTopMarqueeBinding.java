/*
 * Inflates or wraps the layout_cashout_top_marquee view tree and exposes its LinearLayout root
 * plus three child views: a head image and two text views. Both inflate overloads end in bind,
 * which looks up each child by id and only then calls the private constructor, so a built instance
 * never holds a null view. A missing child ends binding with a NullPointerException that names its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CircleImageView;

/**
 * 功能说明：顶部充值跑马灯 layout_cashout_top_marquee ViewBinding 类定义
 */
public final class CashoutTopMarqueeBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final CircleImageView headImage;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView rechargeRecordText;

	private CashoutTopMarqueeBinding(
			@NonNull LinearLayout rootView,
			@NonNull CircleImageView ivHead,
			@NonNull TextView tvName,
			@NonNull TextView tvRechargeRecord) {
		this.rootView = rootView;
		this.headImage = ivHead;
		this.nameText = tvName;
		this.rechargeRecordText = tvRechargeRecord;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CashoutTopMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout params from a parent and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CashoutTopMarqueeBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false so that inflate returns the inflated root itself, which
		// bind expects; the parent still supplies layout params.
		View root = inflater.inflate(R.layout.layout_cashout_top_marquee, parent, false);
		if (attachToParent) {
			// Needs a non-null parent whenever attachToParent is true, because addView is called
			// on it directly.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CashoutTopMarqueeBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores the id before its lookup, so a break leaves id naming the first child
		// not found; the later lookups are skipped.
		missingId: {
			id = R.id.iv_head;
			CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
			if (ivHead == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_recharge_record;
			TextView tvRechargeRecord = ViewBindings.findChildViewById(rootView, id);
			if (tvRechargeRecord == null) {
				break missingId;
			}

			// Reached only when all three lookups succeeded; a root that is not a LinearLayout
			// throws ClassCastException here.
			return new CashoutTopMarqueeBinding((LinearLayout) rootView, ivHead, tvName,
					tvRechargeRecord);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
