/*
 * Binds the layout_productnotice_notify tree: a LinearLayout root with two AppButton views and
 * five TextView views, all required. Either inflate overload builds the tree detached and hands it
 * to bind. bind finds the seven children in a fixed order and passes them to the private
 * constructor in that same order. The first child not found aborts binding with a
 * NullPointerException naming its id.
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

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * 功能说明：商品系统通知 layout_productnotice_notify ViewBinding 类定义
 */
public final class ProductNoticeNotifyBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final AppButton optionalButton;

	@NonNull
	public final AppButton orderButton;

	@NonNull
	public final TextView knowText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView rateText;

	@NonNull
	public final TextView timeText;

	/**
	 * Private, so instances come only from bind. Parameters keep the layout id names while fields
	 * use shorter ones; each goes to the field in the same position, for example textPnnIknow
	 * becomes knowText.
	 */
	private ProductNoticeNotifyBinding(
			@NonNull LinearLayout rootView,
			@NonNull AppButton textPnnGooptional,
			@NonNull AppButton textPnnGoorder,
			@NonNull TextView textPnnIknow,
			@NonNull TextView textPnnName,
			@NonNull TextView textPnnPrice,
			@NonNull TextView textPnnRate,
			@NonNull TextView textPnnTime) {
		this.rootView = rootView;
		this.optionalButton = textPnnGooptional;
		this.orderButton = textPnnGoorder;
		this.knowText = textPnnIknow;
		this.nameText = textPnnName;
		this.priceText = textPnnPrice;
		this.rateText = textPnnRate;
		this.timeText = textPnnTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ProductNoticeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
		// Convenience overload: no parent layout params and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ProductNoticeNotifyBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated with attachToRoot false regardless of the flag, so inflate returns the
		// LinearLayout root, not the parent, and bind receives the right view.
		View root = inflater.inflate(R.layout.layout_productnotice_notify, parent, false);
		if (attachToParent) {
			// Needs a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ProductNoticeNotifyBinding bind(@NonNull View rootView) {
		int id;
		// A null result breaks out of this block with id still holding the id that was just
		// searched, so only the first missing view is reported.
		missingId: {
			id = R.id.text_pnn_gooptional;
			// findChildViewById is generic, so the result is cast to AppButton on assignment; a
			// view with this id but another class throws ClassCastException rather than breaking
			// out.
			AppButton textPnnGooptional = ViewBindings.findChildViewById(rootView, id);
			if (textPnnGooptional == null) {
				break missingId;
			}

			id = R.id.text_pnn_goorder;
			AppButton textPnnGoorder = ViewBindings.findChildViewById(rootView, id);
			if (textPnnGoorder == null) {
				break missingId;
			}

			id = R.id.text_pnn_iknow;
			// text_pnn_iknow is looked up as a plain TextView, unlike the two AppButton lookups
			// before it.
			TextView textPnnIknow = ViewBindings.findChildViewById(rootView, id);
			if (textPnnIknow == null) {
				break missingId;
			}

			id = R.id.text_pnn_name;
			TextView textPnnName = ViewBindings.findChildViewById(rootView, id);
			if (textPnnName == null) {
				break missingId;
			}

			id = R.id.text_pnn_price;
			TextView textPnnPrice = ViewBindings.findChildViewById(rootView, id);
			if (textPnnPrice == null) {
				break missingId;
			}

			id = R.id.text_pnn_rate;
			TextView textPnnRate = ViewBindings.findChildViewById(rootView, id);
			if (textPnnRate == null) {
				break missingId;
			}

			id = R.id.text_pnn_time;
			TextView textPnnTime = ViewBindings.findChildViewById(rootView, id);
			if (textPnnTime == null) {
				break missingId;
			}

			// Reached only when all seven lookups returned views, which is what keeps every field
			// non-null. The root cast fails with ClassCastException if the layout root is not a
			// LinearLayout.
			return new ProductNoticeNotifyBinding((LinearLayout) rootView, textPnnGooptional,
					textPnnGoorder, textPnnIknow, textPnnName, textPnnPrice, textPnnRate,
					textPnnTime);
		}
		// getResourceName gives the readable package:type/entry name of the id that failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
