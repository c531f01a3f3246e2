/*
 * An ArrayAdapter renders closed trade orders as history rows and grows or replaces its rows
 * through appendOrders. getView reuses or inflates a row, then fills it from the order at that
 * position. It sets the direction colour, the credit, copy and entrust badges, prices and close
 * time, and the signed profit or loss, chosen by the net-mode setting. A voucher loss line is
 * shown only for zero-result credit orders, and a credit banner opens a web page explaining
 * credit.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import static com.brilaria.xtrendlite.tools.ViewUtils3.findViewCached;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

public class TradeHistoryAdapter extends ArrayAdapter<TradeOrder> {

	/**
	 * This is the same list object passed to super, so changes made through appendOrders are what
	 * ArrayAdapter counts and shows.
	 */
	List<TradeOrder> orders;
	Context context;

	public TradeHistoryAdapter(Context context, int resource, List<TradeOrder> objects) {
		super(context, resource, objects);
		this.context = context;
		orders = objects;
	}

	/**
	 * When clear is true, the batch replaces the rows; otherwise it is appended after them. In
	 * both cases the list is refreshed once.
	 */
	public void appendOrders(List<TradeOrder> list, boolean clear) {
		// A null or empty batch still clears the current rows when clear is set, then returns.
		if (list == null || list.size() == 0) {
			if (clear) {
				this.orders.clear();
				notifyDataSetChanged();
			}
			return;
		}
		
		if (clear) {
			this.orders.clear();
		}
		
		this.orders.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// prepare
		if (convertView == null) {
			// A new row is inflated only when none is recycled; on both paths every view is looked
			// up and every field is rewritten below, so nothing stale from a recycled row stays
			// visible.
			convertView = View.inflate(context, R.layout.item_trade_history, null);
		}
		
		View rootView = findViewCached(convertView, R.id.root_view);
		TextView tv_product = (TextView) findViewCached(convertView, R.id.tv_product);
		TextView tv_typeBuy = (TextView) findViewCached(convertView, R.id.tv_typeBuy);
		TextView tv_buy_count = (TextView) findViewCached(convertView, R.id.tv_buyCount);
		ImageView iv_credit = (ImageView) findViewCached(convertView, R.id.iv_credit);
		ImageView iv_entrust = (ImageView) findViewCached(convertView, R.id.iv_entrust);
		TextView tv_time = (TextView) findViewCached(convertView, R.id.tv_time);
		TextView tv_buyPrice = (TextView) findViewCached(convertView, R.id.tv_buyPrice);
		TextView tv_closePrice = (TextView) findViewCached(convertView, R.id.tv_closePrice);
		TextView tv_makeMoney = (TextView) findViewCached(convertView, R.id.tv_makeMoney);
		TextView tv_message = (TextView) findViewCached(convertView, R.id.tv_safe_msg);
		View voucherLayout = findViewCached(convertView, R.id.layout_voucher_profitLoss);
		TextView tvVoucherValue = (TextView) findViewCached(convertView, R.id.tv_voucher_profitLoss);

		LinearLayout llCreditBanner = (LinearLayout) findViewCached(convertView, R.id.ll_credit_banner);
		AppTextView tvCreditTips = (AppTextView) findViewCached(convertView, R.id.tv_credit_tips);
		// fill in data
		TradeOrder order = orders.get(position);
		String type = NumberUtils.stringOrDefault(order.getType(), "");
		
		tv_typeBuy.setText(order.getTypeName());
		// Type "2" is coloured trade_up; any other value, including a missing type that defaults
		// to "", is coloured trade_down.
		tv_typeBuy.setTextColor("2".equals(type) ? context.getResources().getColor(R.color.trade_up) : context.getResources().getColor(R.color.trade_down));
		
		if (TextUtils.isEmpty(order.getIncomeProtectionMessage())){
			tv_message.setVisibility(View.GONE);
		}else{
			tv_message.setText(order.getIncomeProtectionMessage());
			tv_message.setVisibility(View.VISIBLE);
		}
		
		// Credit orders show the currency icon and hide the entrust badge; their banner is set
		// further down.
		if ("1".equals(order.getIsJuan())) {
			iv_credit.setVisibility(View.VISIBLE);
			iv_credit.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
			iv_entrust.setVisibility(View.GONE);
		} else {
			llCreditBanner.setVisibility(View.GONE);
			if (order.isShowHorn() || order.getIsSelf()==1) {
				iv_credit.setVisibility(View.VISIBLE);
				iv_credit.setImageResource(R.drawable.entrust_ic_pub_copy);
			} else {
				iv_credit.setVisibility(View.GONE);
			}
			// A positive copyId takes precedence over the entrust flag; the copy badge is grey
			// when the relation is closed or overdue.
			if (order.getCopyId() > 0) {
				iv_entrust.setVisibility(View.VISIBLE);
				if (order.isCloseRel() || order.isOverdueStatus()) {
					iv_entrust.setImageResource(R.drawable.entrust_ic_copy_gray);
				} else {
					iv_entrust.setImageResource(R.drawable.entrust_ic_copy);
				}
			} else {
				if (order.getIsEntrust() == 1) {
					iv_entrust.setVisibility(View.VISIBLE);
					iv_entrust.setImageResource(R.drawable.ic_entrust);
				} else {
					iv_entrust.setVisibility(View.GONE);
				}
			}
		}

		tv_product.setText(NumberUtils.stringOrDefault(order.getProductName(), ""));
		tv_buy_count.setText(order.getOrderNumber() + context.getString(R.string.s5_72));
		tv_buyPrice.setText(NumberUtils.stringOrDefault(order.getCreatePrice(), ""));
		tv_closePrice.setText(NumberUtils.stringOrDefault(order.getClosePrice(), ""));

		// Background and zero side margins are reset on each bind; the cast requires root_view's
		// layout params to be LinearLayout.LayoutParams.
		rootView.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
		lp.leftMargin = 0;
		lp.rightMargin = 0;
		rootView.setLayoutParams(lp);

		tv_time.setText(DateUtils.formatTime(context, order.getCloseTime()));
		
		// Commas are stripped before parsing, so "1,234.50" becomes 1234.5. A null or unparsable
		// string is caught by the catch block and leaves plValue at 0.
		double plValue = 0;
		String plStr = TradeSettingVM.Companion.isNetMode() ? order.getPlFeeAmount() : order.getProfitLoss();
		try {
			plValue = Double.parseDouble(plStr.replace(",", ""));
		} catch(Exception e) {
			e.printStackTrace();
		}

		// 亏钱
		voucherLayout.setVisibility(View.GONE);
		// A loss is negated before formatting and prefixed with "-": for example, -12.5 is
		// formatted as 12.5 with the currency symbol and shown as "-" plus that text.
		if (plValue < 0) {
			String amountStr = CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(DecimalUtils.doubleToPlainString(-plValue)));
			tv_makeMoney.setText("-" + amountStr);
			tv_makeMoney.setTextColor(context.getResources().getColor(R.color.trade_down));
		} else {
			// 赚钱

			if (plValue == 0 && "1".equals(order.getIsJuan())) {
				// The voucher line appears only when plValue is exactly 0 and the order is a
				// credit order; if the voucher amount cannot be parsed, the default 0 keeps the
				// line hidden.
				double voucherValue = NumberUtils.parseDoubleOrDefault(order.getVoucherProfitLoss().replace(",", ""), 0);
				if (voucherValue < 0) {
					// A voucher value of -3 is shown as "-" followed by 3 formatted with the
					// currency symbol.
					String vAmountStr = CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(DecimalUtils.doubleToPlainString(Math.abs(voucherValue))));
					tvVoucherValue.setText("-" + vAmountStr);
					voucherLayout.setVisibility(View.VISIBLE);
				} else {
					voucherLayout.setVisibility(View.GONE);
				}
			} else {
				voucherLayout.setVisibility(View.GONE);
			}

			// 真实盈利值
			if (plValue == 0) {
				// Zero is shown as "+0", without the currency symbol or amount formatting.
				tv_makeMoney.setText("+0");
			} else {
				String amountStr = CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(DecimalUtils.doubleToPlainString(plValue)));
				tv_makeMoney.setText(String.format("+%s", amountStr));
			}
			// Both zero and positive results use trade_up.
			tv_makeMoney.setTextColor(context.getResources().getColor(R.color.trade_up));
		}

		if ("1".equals(order.getIsJuan())) {
			// The show event is logged on every bind of a credit row, including rebinding while
			// the list scrolls.
			AnalyticsTracker.logEvent2(context, "show_history_list_credit_banner");
			llCreditBanner.setVisibility(View.VISIBLE);
			// With no reward text, the tip is cleared.
			if (StringUtils2.hasText(order.getRewardGoldText())) {
				tvCreditTips.setText(order.getRewardGoldText());
			} else {
				tvCreditTips.setText("");
			}
		} else {
			llCreditBanner.setVisibility(View.GONE);
		}

		// The click listener is set on every bind, even when the banner is hidden, and replaces
		// the previous one on a recycled row.
		llCreditBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				AnalyticsTracker.logEvent2(context, "click_history_list_credit_banner");
				// Opens ApiConfig.URL_WHAT_IS_CREDIT_PAGE in WebActivity, with an empty string as
				// the first argument.
				WebActivity.startWithUrl(context, "", ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
			}
		});

		return convertView;
	}
}
