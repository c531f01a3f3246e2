/*
 * Shows a read-only detail popup for one option trade order. The constructor inflates the history
 * layout into a translucent Dialog, sets its window width, fills every view from the order through
 * bindOrder, and turns off cancelling. Callers then call show, which attaches an optional dismiss
 * listener and runs the WindowUtils steps around dialog.show(). Orders whose isTest is 2 hide the
 * consult entry and the order number. All other orders get a consult button that logs an analytics
 * event and opens a chat carrying the order. The popup closes only through the close icon.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;

import app.click.DebouncedClickListener;

public class OrderDetailDialog2 {
    /**
     * Used for resources, strings, Glide, analytics and the chat call, so it must stay a live
     * activity while the dialog is shown.
     */
    BaseActivity activity;
    /**
     * Created once in the constructor and reused by show; every view lookup in bindOrder resolves
     * against this dialog.
     */
    Dialog dialog;

    private ImageView iconImage;//图标
    private TextView nameText;//合约名称
    private ImageView closeImage;//关闭图片
    private ImageView juanImage;

    private TextView priceText;//盈亏
    private TextView directionText;
    private TextView investmentText;
    private TextView serviceChargeText;

    private TextView positionPriceText;
    private TextView positionTimeText;
    private TextView closingMethodText;
    private TextView closePriceText;
    private TextView closeTimeText;

    private TextView testTipsText;//提示信息--看试玩单内容
    private TextView labelNumberText;//订单号
    private TextView orderNumberText;//订单编号
    private View serviceLayout;
    private View servicePromptView;
    private TextView safeMsgText;
    private View bottomSpaceView;

    public OrderDetailDialog2(BaseActivity activity, OptionTradeOrder order) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog_Translucent_NoTitle);
        // The content view must be set before bindOrder runs, because each findViewById there
        // looks inside this inflated layout.
        View view = View.inflate(activity, com.rynatsa.xtrendlite.R.layout.dialog_option_trade_history, null);
        dialog.setContentView(view);
        DialogUtils.setWindowWidth(dialog.getWindow(), com.rynatsa.xtrendlite.R.dimen.margin_400dp);

        // Binding happens at construction, so the views already hold the order's values before
        // show is ever called.
        bindOrder(dialog, order);
        // With cancelling off, the back key and outside taps leave the dialog open; the close
        // icon's listener is the way out.
        dialog.setCancelable(false);
    }

    /**
     * Logs the "fast_Consult_click" event first, then opens the chat with an empty string and the
     * order that was bound, which the click lambda captured.
     */
    private void onConsultClick(OptionTradeOrder order, View view) {
        AnalyticsUtils.logEvent(activity, "fast_Consult_click");
        EchatHelper.getInstance().openEchatWithOrder(activity, "", order);
    }

    /**
     * Looks up every view, then fills each one from the order. The close icon id comes from the
     * echatsdk R class, while the other ids come from the app's R class. Views whose branch sets
     * nothing keep their layout defaults.
     */
    @SuppressLint("StringFormatInvalid")
    private void bindOrder(Dialog dialog, OptionTradeOrder order) {
        iconImage = dialog.findViewById(com.rynatsa.xtrendlite.R.id.iv_icon);
        nameText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_name);
        closeImage = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
        juanImage = dialog.findViewById(com.rynatsa.xtrendlite.R.id.iv_isJuan);
        priceText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_price);
        directionText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_direction);
        investmentText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_investment);
        serviceChargeText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_service_charges);
        positionPriceText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_position_building_price);
        positionTimeText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_position_building_time);
        closingMethodText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_closing_method);
        closePriceText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_close_price);
        closeTimeText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_close_time);
        testTipsText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_test_order_tips);
        labelNumberText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_label_number);
        orderNumberText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_order_number);
        serviceLayout = dialog.findViewById(com.rynatsa.xtrendlite.R.id.layout_goto_service);
        servicePromptView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_service_prompt);
        bottomSpaceView = dialog.findViewById(com.rynatsa.xtrendlite.R.id.view_bottom_space);
        safeMsgText = dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_safe_msg);

        // Glide loads the icon asynchronously, so the image can appear after the dialog is already
        // visible.
        Glide.with(activity).load(order.getIcon()).into(iconImage);
        nameText.setText(order.getContractName());

        // One symbol is read here and reused for the profit, investment and fee amounts, so all
        // three show the same currency.
        String symbol = AppSettings.getInstance().getCurrencySymbol();

        // isTest 2 hides the consult prompt and its entry and shows a bottom spacer instead. Every
        // other value, including the unset default 0, does the reverse. The same test at the
        // order-number block hides the number too.
        if(order.getIsTest() == 2) {
            servicePromptView.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            bottomSpaceView.setVisibility(View.VISIBLE);
        } else {
            servicePromptView.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.VISIBLE);
            bottomSpaceView.setVisibility(View.GONE);
        }

        // Any "-" in profitLoss marks a loss. For example, "-12.5" is formatted as is and shown in
        // red, while "12.5" or "0" gets a "+" prefix and green. profitLoss must not be null, since
        // contains is called on it directly.
        if(order.getProfitLoss().contains("-")) {
            String amount = CurrencyUtil.INSTANCE.formatSignedAmount(symbol, order.getProfitLoss());
            priceText.setText(amount);
            priceText.setTextColor(activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_FF4063));
        } else {
            String amount = "+" + CurrencyUtil.INSTANCE.formatSignedAmount(symbol, order.getProfitLoss());
            priceText.setText(amount);
            priceText.setTextColor(activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_00be7c));
        }
        // The message view is only made visible here; when the message is empty or null, its
        // visibility stays as the layout defines it.
        if(!TextUtils.isEmpty(order.getIncomeProtectionMessage())) {
            safeMsgText.setVisibility(View.VISIBLE);
            safeMsgText.setText(order.getIncomeProtectionMessage());
        }

        // Only buyType "1" takes the red triangle, the red color and string s3_46. Any other
        // value, null included, falls to the green branch. "1".equals keeps a null buyType from
        // throwing.
        if("1".equals(order.getBuyType())) {
            directionText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(com.rynatsa.xtrendlite.R.drawable.red_triangle_v1), null, null, null);
            directionText.setTextColor(activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_FF4063));
            directionText.setText(activity.getString(com.rynatsa.xtrendlite.R.string.s3_46));
        } else {
            directionText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(com.rynatsa.xtrendlite.R.drawable.green_triangle_v1), null, null, null);
            directionText.setTextColor(activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_00be7c));
            directionText.setText(activity.getString(com.rynatsa.xtrendlite.R.string.s3_45));
        }

        investmentText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(symbol, order.getAmount()));
        // Type 4 shows s6_216, type 5 shows s6_233, and type 3 shows the description sent with the
        // order. For types 0, 1, 2 or any other value, the text is left untouched.
        if(order.getCloseType() == 4){
            closingMethodText.setText(activity.getString(com.rynatsa.xtrendlite.R.string.s6_216));
        } else if(order.getCloseType() == OptionTradeOrder.CLOSE_TYPE_5){
            closingMethodText.setText(activity.getString(com.rynatsa.xtrendlite.R.string.s6_233));
        } else if(order.getCloseType() == OptionTradeOrder.CLOSE_TYPE_3) {
            closingMethodText.setText(order.getCloseTypeDse());
        }
        // The lambda keeps a reference to this order, so the consult click sends the same object
        // that was bound.
        serviceLayout.setOnClickListener((view) -> onConsultClick(order, view));
        serviceChargeText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(symbol, order.getFee()));
        positionPriceText.setText(order.getCreatePrice());
        positionTimeText.setText(DateUtils.formatDateTime(activity, order.getCreateTime()));
        closePriceText.setText(order.getClosePrice());
        closeTimeText.setText(DateUtils.formatDateTime(activity, order.getCloseTime()));

        // The isTest 2 check repeats here to hide both the label and the number. All other orders
        // show orderNum.
        if(order.getIsTest() == 2) {
            labelNumberText.setVisibility(View.GONE);
            orderNumberText.setVisibility(View.GONE);
        } else {
            labelNumberText.setVisibility(View.VISIBLE);
            orderNumberText.setVisibility(View.VISIBLE);
            orderNumberText.setText(order.getOrderNum());
        }
        // Only the exact string "1" shows the marker image; null or any other value hides it.
        if("1".equals(order.getIsJuan())) {
            juanImage.setVisibility(View.VISIBLE);
        } else {
            juanImage.setVisibility(View.GONE);
        }

        closeImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This dialog is the method parameter captured by the listener; dismissing it
                // fires any listener that show attached.
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A null listener leaves any previously set one in place. The three WindowUtils calls keep
     * their positions: setup runs before dialog.show(), and layout and finish run after it.
     */
    public void show(DialogInterface.OnDismissListener onDismissListener){
        if(onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        WindowUtils.setupWindow(dialog.getWindow());

        // 显示弹窗
        dialog.show();

        WindowUtils.layoutWindow(dialog.getWindow());

        WindowUtils.finishWindow(dialog.getWindow());
    }
}
